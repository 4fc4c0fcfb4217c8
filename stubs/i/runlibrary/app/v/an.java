// Stands in for the IDE runtime's Button wrapper i.runlibrary.app.v.an.
package i.runlibrary.app.v;

import android.view.View;

public class an extends kj {
    public an(View v) { super(v); }
}
