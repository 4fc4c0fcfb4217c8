// Stands in for the IDE runtime's WebView wrapper i.runlibrary.app.v.llq.
package i.runlibrary.app.v;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class llq extends kj {
    public final WebView st;

    public llq(View v) {
        super(v);
        st = (WebView) v;
    }

    /** Sets the view up: scripts, storage, pages open inside it. */
    public void csh() {
        WebSettings s = st.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        st.setWebViewClient(new WebViewClient());
    }

    public void zrwz(String url) { st.loadUrl(url); }

    public String wz() { return st.getUrl(); }

    public String bt() { return st.getTitle(); }

    public boolean kht() { return st.canGoBack(); }

    public void kzqjht(int n) { st.goBackOrForward(n); }
}
