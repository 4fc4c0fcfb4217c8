// Stands in for the IDE runtime's network helper i.runlibrary.app.wl; system property i.hosts ("host=127.0.0.1:port,...") redirects hosts.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class wl {
    private static final Pattern U = Pattern.compile("(?i)https?://([^/:?#]+)(:\\d+)?(.*)", Pattern.DOTALL);
    private static boolean glide;
    private final Activity a;

    public wl(Activity a) { this.a = a; }

    /** The URL with its host replaced by the stand-in named in i.hosts, if any. */
    public static String map(String url) {
        Matcher m = U.matcher(url);
        if (m.matches()) for (String h : System.getProperty("i.hosts", "").split(",")) {
            String[] p = h.split("=", 2);
            if (p.length == 2 && p[0].trim().equalsIgnoreCase(m.group(1))) return "http://" + p[1].trim() + m.group(3);
        }
        return url;
    }

    /** Makes Glide's URL loads go through map. */
    public static synchronized void glide(Context c) {
        if (glide) return;
        glide = true;
        Glide.get(c).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            public ModelLoader<GlideUrl, InputStream> build(Context x, GenericLoaderFactory f) {
                return (u, w, h) -> new HttpUrlFetcher(new GlideUrl(map(u.toStringUrl())));
            }

            public void teardown() {}
        });
    }

    public String hq(String url, String cs) { return hq(url, null, cs); }

    /** GET, or a form POST of "k=v" entries sent as given. */
    public String hq(String url, String[] kv, String cs) { return hq(url, kv, cs, null, true, null, 15000, 15000, null); }

    /** As hq, with a cookie, redirects, headers "k=v||k=v" and timeouts; x is not used. */
    public String hq(String url, String[] kv, String cs, String cookie, boolean gl, String hs, int ct, int rt, Object x) {
        try {
            return new String(read(lj(url, kv, cs, cookie, gl, hs, ct, rt)), cs);
        } catch (Exception e) {
            return null;
        }
    }

    /** Downloads url to path; returns path, or null when it fails. */
    public String xz(String url, String path, boolean fg, String[] kv, String cs, String cookie, boolean gl, String hs) {
        File f = new File(new wj(a).hqml(path));
        if (!fg && f.exists()) return f.getPath();
        try (InputStream in = lj(url, kv, cs, cookie, gl, hs, 15000, 15000).getInputStream()) {
            f.getParentFile().mkdirs();
            try (OutputStream o = new FileOutputStream(f)) {
                copy(in, o);
            }
            return f.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** Multipart POST of "k=v" fields and "name\npath" files. */
    public String scwj(String url, String[] kv, String[] fs, String cs) {
        String b = "----i" + System.nanoTime();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(map(url)).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
            try (OutputStream o = c.getOutputStream()) {
                for (String s : kv) {
                    String[] p = s.split("=", 2);
                    o.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n" + (p.length > 1 ? p[1] : "") + "\r\n").getBytes(cs));
                }
                for (String s : fs) {
                    String[] p = s.split("\n", 2);
                    File f = new File(new wj(a).hqml(p[1]));
                    o.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"; filename=\"" + f.getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(cs));
                    try (InputStream in = new FileInputStream(f)) {
                        copy(in, o);
                    }
                    o.write("\r\n".getBytes(cs));
                }
                o.write(("--" + b + "--\r\n").getBytes(cs));
            }
            return new String(read(c), cs);
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens url in the system browser. */
    public void fw(Object url) {
        a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private HttpURLConnection lj(String url, String[] kv, String cs, String cookie, boolean gl, String hs, int ct, int rt) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(map(url)).openConnection();
        c.setConnectTimeout(ct);
        c.setReadTimeout(rt);
        c.setInstanceFollowRedirects(gl);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (hs != null) for (String h : hs.split("\\|\\|")) {
            String[] p = h.split("=", 2);
            if (p.length == 2) c.setRequestProperty(p[0], p[1]);
        }
        if (kv != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + cs);
            try (OutputStream o = c.getOutputStream()) {
                o.write(String.join("&", kv).getBytes(Charset.forName(cs)));
            }
        }
        return c;
    }

    private static byte[] read(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            copy(in, o);
        }
        return o.toByteArray();
    }

    private static void copy(InputStream in, OutputStream o) throws java.io.IOException {
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
    }
}
