// Stands in for the IDE runtime's CardView wrapper i.runlibrary.app.v.kp.
package i.runlibrary.app.v;

import android.view.View;

public class kp extends kj {
    public kp(View v) { super(v); }
}
