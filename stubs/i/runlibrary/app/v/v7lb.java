// Stands in for the IDE runtime's RecyclerView wrapper i.runlibrary.app.v.v7lb.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class v7lb extends kj {
    public final RecyclerView st;
    private final Activity a;

    public v7lb(Activity a, View v) {
        super(v);
        this.a = a;
        st = (RecyclerView) v;
    }

    public v7lb$UserAdapter v7lbspq(Class<?> c, int l) { return v7lbspq(c, l, null); }

    /** A list whose rows use layout l, each run by a new instance of c, then passed to g. */
    public v7lb$UserAdapter v7lbspq(Class<?> c, int l, v7lb$OnUserAdapterView g) {
        v7lb$UserAdapter u = new v7lb$UserAdapter(a, c, l, g);
        if (st.getLayoutManager() == null) st.setLayoutManager(new LinearLayoutManager(a));
        st.setAdapter(u);
        return u;
    }
}
