// Stands in for the IDE runtime's RelativeLayout wrapper i.runlibrary.app.v.xdbj.
package i.runlibrary.app.v;

import android.view.View;

public class xdbj extends kj {
    public xdbj(View v) { super(v); }
}
