// Stands in for the IDE runtime's data helper i.runlibrary.app.sj: extras, picked files, converters, list rows.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class sj {
    private final Activity a;

    public sj(Activity a) { this.a = a; }

    /** The screen's extra k as a String. */
    public String hqtz(String k) {
        Bundle b = a.getIntent().getExtras();
        Object o = b == null ? null : b.get(k);
        return o == null ? null : String.valueOf(o);
    }

    /** The path of the file in a picker result ("" for none); other than file: URIs are copied to the cache. */
    public String hquri(Intent d) {
        Uri u = d == null ? null : d.getData();
        if (u == null) return "";
        if ("file".equals(u.getScheme())) return u.getPath();
        File f = new File(a.getCacheDir(), "pick" + System.currentTimeMillis());
        try (InputStream in = a.getContentResolver().openInputStream(u)) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return f.getPath();
        } catch (Exception e) {
            return "";
        }
    }

    public zh zh() { return new zh(null); }

    public zh zh(Object o) { return new zh(o); }

    public sj$lb lb(View v) { return new sj$lb(v); }

    /** Converts one value. */
    public class zh {
        private final Object o;

        zh(Object o) { this.o = o; }

        /** px to dp. */
        public int pxzdp() { return Math.round(Float.parseFloat(String.valueOf(o)) / a.getResources().getDisplayMetrics().density); }

        /** The value as an int, or d when it is none. */
        public int zint(int d) {
            try {
                return Integer.parseInt(String.valueOf(o).trim());
            } catch (NumberFormatException e) {
                return d;
            }
        }

        public double zdouble() { return Double.parseDouble(String.valueOf(o)); }

        /** The value as a String, or d's when it is null. */
        public String zstring(Object d) { return String.valueOf(o == null ? d : o); }
    }
}
