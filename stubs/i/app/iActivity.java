// Stands in for the IDE runtime's screen base class i.app.iActivity.
package i.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import i.runlibrary.app.*;
import i.runlibrary.app.v.hdct;

public class iActivity extends Activity {
    public gj gj = new gj(this);
    public st st = new st(this);
    public zf zf = new zf();
    public wl wl = new wl(this);
    public wj wj = new wj(this);
    public xt xt = new xt(this);
    public sj sj = new sj(this);
    public hdct hd;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        i.runlibrary.app.wl.glide(this);
    }

    /** Makes a page or row made by the runtime work through its host screen. */
    public void __host(Activity h) {
        iActivity p = (iActivity) h;
        gj = p.gj; st = p.st; zf = p.zf; wl = p.wl; wj = p.wj; xt = p.xt; sj = p.sj; hd = p.hd;
    }

    public View findViewById(Activity a, View v, int id) {
        return v != null ? v.findViewById(id) : a.findViewById(id);
    }

    public void _$_viewAutomaticSettingEvent(Activity a, View v) {}

    public void __layoutIsLoaded(Activity a, View v) {}
}
