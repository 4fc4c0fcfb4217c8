// Stands in for the IDE runtime's NestedScrollView wrapper i.runlibrary.app.v.qtgd.
package i.runlibrary.app.v;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

public class qtgd extends kj {
    public final NestedScrollView st;

    public qtgd(View v) {
        super(v);
        st = (NestedScrollView) v;
    }
}
