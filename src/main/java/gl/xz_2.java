package gl;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import i.runlibrary.app.wl;

import java.io.File;

/**
 * Downloads a file into a folder under the external storage root (through the runtime's wl.xz) and tells the user how it went.
 */
public class xz_2 {
	public static void download(String dir, String fileName, final String url, final Activity a) {
		final File file = new File(new File(Environment.getExternalStorageDirectory(), dir), fileName);
		new Thread(() -> {
			String path = new wl(a).xz(url, file.getPath(), true, null, "utf-8", null, true, null);
			if (path == null) file.delete();
			final String text = path != null ? "下载完成：" + path : "下载失败：" + url;
			a.runOnUiThread(() -> Toast.makeText(a, text, Toast.LENGTH_LONG).show());
		}).start();
	}
}
