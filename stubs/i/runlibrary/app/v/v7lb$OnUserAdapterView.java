// Stands in for the IDE runtime's row callback v7lb$OnUserAdapterView.
package i.runlibrary.app.v;

import android.view.View;

public interface v7lb$OnUserAdapterView {
    void getView(v7lb$UserAdapter a, int position, View row);
}
