// Stands in for the IDE runtime's LinearLayout wrapper i.runlibrary.app.v.xxbj.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.LinearLayout;

public class xxbj extends kj {
    public final LinearLayout st;

    public xxbj(View v) {
        super(v);
        st = (LinearLayout) v;
    }
}
