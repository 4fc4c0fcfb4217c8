// Stands in for the IDE runtime's ScrollView wrapper i.runlibrary.app.v.gd.
package i.runlibrary.app.v;

import android.view.View;

public class gd extends kj {
    public gd(View v) { super(v); }
}
