// Stands in for the IDE runtime's helper base class i.app.iClass.
package i.app;

import android.app.Activity;
import i.runlibrary.app.*;
import i.runlibrary.app.v.hdct;

public class iClass {
    public gj gj; public st st; public zf zf; public wl wl; public wj wj; public xt xt; public sj sj; public hdct hd;

    public iClass(AppInfo i) {
        Activity a = i.a;
        gj = new gj(a); st = new st(a); zf = new zf(); wl = new wl(a); wj = new wj(a); xt = new xt(a); sj = new sj(a);
    }
}
