// Stands in for the IDE runtime's text helper i.runlibrary.app.zf.
package i.runlibrary.app;

import java.util.Random;
import java.util.regex.Pattern;

public class zf {
    /** Equal string forms; null equals only null. */
    public boolean dy(Object a, Object b) { return a == null ? b == null : b != null && String.valueOf(a).equals(String.valueOf(b)); }

    /** The text between the first s (null: the start) and the next e (null: the end); "" when a marker is missing. */
    public String qc(Object t, String s, String e) {
        String x = String.valueOf(t);
        int i = s == null ? 0 : x.indexOf(s);
        if (i < 0) return "";
        if (s != null) i += s.length();
        int j = e == null ? x.length() : x.indexOf(e, i);
        return j < 0 ? "" : x.substring(i, j);
    }

    public String th(Object t, String a, String b) { return String.valueOf(t).replace(a, b); }

    public String[] fg(Object t, String s) { return String.valueOf(t).split(Pattern.quote(s)); }

    public boolean cz(Object t, String s) { return String.valueOf(t).contains(s); }

    public int cd(Object t) { return String.valueOf(t).length(); }

    /** Last index of s in t. */
    public int dc(Object t, String s) { return String.valueOf(t).lastIndexOf(s); }

    public String qctwkg(Object t) { return String.valueOf(t).trim(); }

    /** A random number from a to b inclusive. */
    public long sjs(long a, long b) { return a + (long) (new Random().nextDouble() * (b - a + 1)); }

    public zf$zzbds zzbds(Object t, String r, int f) { return new zf$zzbds(Pattern.compile(r, f).matcher(String.valueOf(t))); }

    /** No text (a failed request) throws. */
    public zf$json json(Object t) { return new zf$json(t.toString()); }
}
