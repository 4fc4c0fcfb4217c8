// Stands in for the IDE runtime's regex match zf$zzbds (made by zf.zzbds).
package i.runlibrary.app;

import java.util.regex.Matcher;

public class zf$zzbds {
    private final Matcher m;

    zf$zzbds(Matcher m) { this.m = m; }

    /** Finds the next match. */
    public boolean pp() { return m.find(); }

    public String zf(int g) { return m.group(g); }
}
