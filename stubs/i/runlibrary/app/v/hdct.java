// Stands in for the IDE runtime's ViewPager wrapper i.runlibrary.app.v.hdct: pages are screen classes run on an inflated view.
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import i.app.iActivity;

public class hdct extends kj {
    public final ViewPager st;
    private final Activity a;

    public hdct(Activity a, View v) {
        super(v);
        this.a = a;
        st = (ViewPager) v;
    }

    /** Inflates each layout as a page, then runs a new instance of its class on it; returns the pages. */
    public View[] jm(Class<?>[] c, int[] l) {
        View[] p = new View[c.length];
        for (int i = 0; i < c.length; i++) p[i] = a.getLayoutInflater().inflate(l[i], st, false);
        st.setAdapter(new PagerAdapter() {
            public int getCount() { return p.length; }

            public boolean isViewFromObject(View v, Object o) { return v == o; }

            public Object instantiateItem(ViewGroup g, int i) {
                g.addView(p[i]);
                return p[i];
            }

            public void destroyItem(ViewGroup g, int i, Object o) { g.removeView((View) o); }
        });
        for (int i = 0; i < c.length; i++) {
            try {
                iActivity o = (iActivity) c[i].newInstance();
                o.__host(a);
                o._$_viewAutomaticSettingEvent(a, p[i]);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    /** Shows page i. */
    public void zsjm(int i) { st.setCurrentItem(i); }
}
