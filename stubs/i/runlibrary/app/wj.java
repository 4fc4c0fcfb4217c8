// Stands in for the IDE runtime's file helper i.runlibrary.app.wj; "%", "/mnt/sdcard/" and relative paths are the external storage root, "$" the app's files.
package i.runlibrary.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class wj {
    private final Context c;

    public wj(Context c) { this.c = c; }

    /** The absolute path; c may be null for paths not starting with "$". */
    public String hqml(String p) {
        if (p.startsWith("$")) return new File(c.getFilesDir(), p.substring(1)).getPath();
        if (p.startsWith("%")) p = p.substring(1);
        else if (p.startsWith("/mnt/sdcard/")) p = p.substring(12);
        else if (p.startsWith("/")) return p;
        return new File(Environment.getExternalStorageDirectory(), p).getPath() + (p.endsWith("/") ? "/" : "");
    }

    private File f(String p) { return new File(hqml(p)); }

    public boolean cz(String p) { return f(p).exists(); }

    public String dqwb(String p) {
        try {
            return new String(Files.readAllBytes(f(p).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean xrwb(String p, Object t) {
        File f = f(p);
        f.getParentFile().mkdirs();
        try {
            Files.write(f.toPath(), String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean sc(String p) { return f(p).delete(); }

    public boolean sc(String p, boolean all) { return all ? del(f(p)) : sc(p); }

    private static boolean del(File f) {
        File[] l = f.listFiles();
        if (l != null) for (File x : l) del(x);
        return f.delete();
    }

    public String[] lb(String p) { return lb(p, true); }

    /** The entries of a folder, as full paths or names; null when it is no folder. */
    public String[] lb(String p, boolean full) {
        File[] l = f(p).listFiles();
        if (l == null) return null;
        String[] r = new String[l.length];
        for (int i = 0; i < l.length; i++) r[i] = full ? l[i].getPath() : l[i].getName();
        return r;
    }

    public long dx(String p) { return f(p).length(); }

    /** Moves a file, replacing the target when fg. */
    public boolean zy(String a, String b, boolean fg) {
        File t = f(b);
        if (t.exists() && !fg) return false;
        t.delete();
        t.getParentFile().mkdirs();
        return f(a).renameTo(t);
    }

    /** Opens a file with the app that handles its type (an .apk installs). */
    public void dk(String p) {
        File f = f(p);
        String x = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(f).toString());
        String m = "apk".equalsIgnoreCase(x) ? "application/vnd.android.package-archive" : MimeTypeMap.getSingleton().getMimeTypeFromExtension(x);
        c.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), m).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
