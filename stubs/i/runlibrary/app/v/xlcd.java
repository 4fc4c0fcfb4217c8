// Stands in for the IDE runtime's Spinner wrapper i.runlibrary.app.v.xlcd.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.Spinner;

public class xlcd extends kj {
    public final Spinner st;

    public xlcd(View v) {
        super(v);
        st = (Spinner) v;
    }

    /** The selected item. */
    public Object dqxzxm() { return st.getSelectedItem(); }
}
