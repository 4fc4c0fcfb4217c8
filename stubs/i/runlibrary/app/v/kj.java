// Stands in for the IDE runtime's common part of the view wrappers in i.runlibrary.app.v.
package i.runlibrary.app.v;

import android.view.View;
import android.view.ViewGroup;
import i.runlibrary.app.gj$Animationx;

public class kj {
    public final View v;
    public final sj sj;

    kj(View v) {
        this.v = v;
        sj = new sj(v);
    }

    public int kjd() { return v.getVisibility(); }

    public void kjd(int k) { v.setVisibility(k); }

    /** "gone", "invisible" or "visible". */
    public void kjd(String k) { v.setVisibility("gone".equals(k) ? View.GONE : "invisible".equals(k) ? View.INVISIBLE : View.VISIBLE); }

    /** Sets the height in px. */
    public void g(int h) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        p.height = h;
        v.setLayoutParams(p);
    }

    /** Sets the height as "NNdp" or "NNpx". */
    public void g(String h) {
        float n = Float.parseFloat(h.replaceAll("[a-z ]", ""));
        g(Math.round(h.endsWith("dp") ? n * v.getResources().getDisplayMetrics().density : n));
    }

    public void dh(gj$Animationx a) { v.startAnimation(a.a); }

    public View fkj() { return (View) v.getParent(); }

    public void bj(int res) { v.setBackgroundResource(res); }
}
