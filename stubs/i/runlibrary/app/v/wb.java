// Stands in for the IDE runtime's TextView wrapper i.runlibrary.app.v.wb.
package i.runlibrary.app.v;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class wb extends kj {
    public final TextView st;

    public wb(View v) {
        super(v);
        st = (TextView) v;
    }

    public String zf() { return st.getText().toString(); }

    public void zf(Object t) { st.setText(String.valueOf(t)); }

    public void zfys(String c) { st.setTextColor(Color.parseColor(c)); }

    /** Text size in sp. */
    public void ztdx(int sp) { st.setTextSize(sp); }
}
