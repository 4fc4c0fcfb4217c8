// Stands in for the IDE runtime's system helper i.runlibrary.app.xt: status bar, dates, clipboard, device id, picker, permissions.
package i.runlibrary.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class xt {
    private final Activity a;

    public xt(Activity a) { this.a = a; }

    public pm pm() { return new pm(); }

    /** Form 2 is the date "yyyy-MM-dd" (safe in a file name). */
    public String sj(int f) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()); }

    /** The time in a String.format pattern such as "%1$tH". */
    public String sj(String f) { return String.format(Locale.US, f, new Date()); }

    public void jqbxr(Object t) {
        ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", String.valueOf(t)));
    }

    public sbxx sbxx() { return new sbxx(); }

    public xt$gn gn() { return new xt$gn(a); }

    public qxgl qxgl() { return new qxgl(); }

    /** The status bar: ztl is its height in px. */
    public class pm {
        public final int ztl;

        pm() {
            int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ztl = id == 0 ? 0 : a.getResources().getDimensionPixelSize(id);
        }

        /** Sets its colour; mode 1 lets the screen draw under it. */
        public void ztl(String c, int mode) {
            Window w = a.getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.parseColor(c));
            w.getDecorView().setSystemUiVisibility(mode == 1 ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0);
        }
    }

    public class sbxx {
        /** The device's id (Android gives apps no IMEI). */
        public String imei() { return Settings.Secure.getString(a.getContentResolver(), Settings.Secure.ANDROID_ID); }
    }

    public class qxgl {
        public boolean qx(String p) { return a.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED; }
    }
}
