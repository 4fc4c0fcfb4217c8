// Stands in for the IDE runtime's toolbar wrapper i.runlibrary.app.v.gjlbj (a Toolbar showing the screen's options menu).
package i.runlibrary.app.v;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Toolbar;

public class gjlbj extends kj {
    public final Toolbar st;
    private final Activity a;

    public gjlbj(Activity a, View v) {
        super(v);
        this.a = a;
        st = (Toolbar) v;
        a.onCreateOptionsMenu(st.getMenu());
        st.setOnMenuItemClickListener(a::onOptionsItemSelected);
    }

    public gjl gjl() { return new gjl(); }

    public void bt(String t) { st.setTitle(t); }

    public void btys(String c) { st.setTitleTextColor(Color.parseColor(c)); }

    /** The left button. */
    public class gjl {
        private boolean ky = true;

        /** Shows the app icon. */
        public void zanxs(boolean b) {
            int i = a.getApplicationInfo().icon;
            st.setLogo(b && i != 0 ? a.getDrawable(i) : null);
        }

        /** Shows the back arrow. */
        public void zanxjt(boolean b) {
            if (b) st.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            else st.setNavigationIcon(null);
        }

        public void zanky(boolean b) { ky = b; }

        public void zanjtsj(View.OnClickListener l) { st.setNavigationOnClickListener(v -> { if (ky) l.onClick(v); }); }
    }
}
