// Stands in for the IDE runtime's i.runlibrary.app.gj: threads, toasts, starting and closing screens, log, sleep, sound, animations.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class gj {
    private final Activity a;

    public gj(Activity a) { this.a = a; }

    public void xc(Thread t) { t.start(); }

    public void jmxc(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public void ts(Object o) { ts(String.valueOf(o), Toast.LENGTH_SHORT); }

    public void ts(String s, int c) { a.runOnUiThread(() -> Toast.makeText(a, s, c).show()); }

    public void tz(Class<?> c) { tz(c, null, null); }

    public void tz(Class<?> c, String[] k, Object[] v) {
        Intent i = new Intent(a, c);
        for (int n = 0; k != null && n < k.length; n++) i.putExtra(k[n], v[n] == null ? null : String.valueOf(v[n]));
        a.startActivity(i);
    }

    public void tz(String c, String[] k, Object[] v) {
        try {
            tz(Class.forName(a.getPackageName() + "." + c), k, v);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(c, e);
        }
    }

    public void gb() { a.finish(); }

    public void sc(Object o) { Log.i("gj", o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o)); }

    public void zt(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public mtbf mtbf(int raw) { return new mtbf(MediaPlayer.create(a, raw)); }

    public gj$Animationx dh() { return new gj$Animationx(); }

    /** A raw sound, played by ks (none when it can't be loaded). */
    public static class mtbf {
        private final MediaPlayer p;

        mtbf(MediaPlayer p) { this.p = p; }

        public void ks() {
            if (p == null) return;
            p.setOnCompletionListener(MediaPlayer::release);
            p.start();
        }
    }
}
