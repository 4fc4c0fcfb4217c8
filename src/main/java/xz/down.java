/*
 * Streams one URL to a file on a background thread. It posts throttled progress and a final
 * completion to the listener on the main looper. Call setondown before downFile, because every
 * post calls the listener directly.
 */
package xz;

import android.os.Handler;
import android.os.Looper;

import i.runlibrary.app.wj;
import i.runlibrary.app.wl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one file in the background; progress and the end are reported on the UI thread.
 */
public class down {
	/**
	 * Both callbacks run on the main thread through the ui handler.
	 */
	public interface ondown {
		void downing(int total, int downloaded);

		void downok(String path);
	}

	private final Handler ui = new Handler(Looper.getMainLooper());
	private ondown listener;

	public void setondown(ondown l) {
		listener = l;
	}

	public void downFile(final String url, String path) {
		// The destination path is resolved through wj.hqml before the file is opened.
		final File file = new File(new wj(null).hqml(path));
		new Thread(() -> {
			try {
				URLConnection c = new URL(wl.map(url)).openConnection();
				// getContentLength returns -1 when the server sends no length; report() copes with
				// this case.
				int total = c.getContentLength(), done = 0, n;
				long last = 0;
				file.getParentFile().mkdirs();
				try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[16384];
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
						done += n;
						// Throttles progress posts to at most one per 100 ms, so a fast download
						// does not flood the main thread.
						if (System.currentTimeMillis() - last > 100) {
							last = System.currentTimeMillis();
							report(total, done);
						}
					}
				}
				// A final report is sent after the streams close, so the listener sees the full
				// count even when the last chunk fell inside the 100 ms window.
				report(total, done);
				ui.post(() -> listener.downok(file.getPath()));
			} catch (IOException e) {
				// On IOException the partial file is deleted and the listener is not called.
				file.delete();
				e.printStackTrace();
			}
		}).start();
	}

	private void report(int total, int done) {
		// With an unknown length, total is -1; for example, -1 and 5000 bytes give 5000/5000. A
		// body longer than the advertised length also raises total to the count.
		int all = Math.max(total, done);
		ui.post(() -> listener.downing(all, done));
	}
}
