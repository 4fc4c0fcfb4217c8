package gl;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import i.runlibrary.app.wl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a file into a folder under the external storage root and tells the user how it went.
 */
public class xz_2 {
	public static void download(String dir, String fileName, final String url, final Activity a) {
		final File file = new File(new File(Environment.getExternalStorageDirectory(), dir), fileName);
		new Thread(() -> {
			String msg;
			try {
				file.getParentFile().mkdirs();
				try (InputStream in = new URL(wl.map(url)).openStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[16384];
					int n;
					while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
				}
				msg = "下载完成：" + file.getPath();
			} catch (IOException e) {
				file.delete();
				msg = "下载失败：" + e.getMessage();
			}
			final String text = msg;
			a.runOnUiThread(() -> Toast.makeText(a, text, Toast.LENGTH_LONG).show());
		}).start();
	}
}
