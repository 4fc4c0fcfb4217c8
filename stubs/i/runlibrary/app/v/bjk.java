// Stands in for the IDE runtime's EditText wrapper i.runlibrary.app.v.bjk.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.EditText;

public class bjk extends kj {
    public final EditText st;

    public bjk(View v) {
        super(v);
        st = (EditText) v;
    }

    public String zf() { return st.getText().toString(); }

    public void zf(Object t) { st.setText(String.valueOf(t)); }
}
