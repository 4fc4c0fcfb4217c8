// Stands in for the IDE runtime's animation type gj$Animationx (made by gj.dh()).
package i.runlibrary.app;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class gj$Animationx {
    public Animation a;

    /** A scale animation: from/to x, from/to y, pivot types and values. */
    public gj$Animationx jbss(double fx, double tx, double fy, double ty, int px, double x, int py, double y) {
        a = new ScaleAnimation((float) fx, (float) tx, (float) fy, (float) ty, px, (float) x, py, (float) y);
        return this;
    }

    public void cxsc(int ms) { a.setDuration(ms); }
}
