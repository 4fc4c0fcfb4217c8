// Stands in for the IDE runtime's picker xt$gn (made by xt.gn()); the result comes to onActivityResult with request code 63931.
package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;

public class xt$gn {
    private final Activity a;

    xt$gn(Activity a) { this.a = a; }

    /** Lets the user pick a file of the given type. */
    public void xcxz(String mime) {
        a.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(mime).addCategory(Intent.CATEGORY_OPENABLE), 63931);
    }
}
