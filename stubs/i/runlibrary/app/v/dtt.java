// Stands in for the IDE runtime's image wrapper i.runlibrary.app.v.dtt (an ImageView).
package i.runlibrary.app.v;

import android.view.View;

public class dtt extends tx {
    public dtt(View v) { super(v); }
}
