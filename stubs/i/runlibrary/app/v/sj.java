// Stands in for the IDE runtime's view event helper (the .sj field of every view wrapper).
package i.runlibrary.app.v;

import android.view.View;

public class sj {
    private final View v;

    sj(View v) { this.v = v; }

    public void dj(View.OnClickListener l) { v.setOnClickListener(l); }
}
