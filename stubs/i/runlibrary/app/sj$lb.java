// Stands in for the IDE runtime's list-row reader sj$lb (made by sj.lb): the row holding a view and the row's data.
package i.runlibrary.app;

import android.view.View;
import java.util.HashMap;

public class sj$lb {
    private View r;

    /** Finds the row (the view whose tag holds the row's data) from any view inside it. */
    sj$lb(View v) {
        for (r = v; r != null && !(r.getTag() instanceof HashMap); r = r.getParent() instanceof View ? (View) r.getParent() : null) ;
    }

    public View lbxmst() { return r; }

    /** The value given for id k when the row was added, or null. */
    public Object lbcfsj(int k) { return r == null ? null : ((HashMap<?, ?>) r.getTag()).get(k); }
}
