// Stands in for the IDE runtime's ImageView wrapper i.runlibrary.app.v.tx.
package i.runlibrary.app.v;

import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import java.io.File;

public class tx extends kj {
    public final ImageView st;

    public tx(View v) {
        super(v);
        st = (ImageView) v;
    }

    public void tx(int res) { st.setImageResource(res); }

    /** Shows a resource id, a URL, or a file (read afresh each time). */
    public void tx(Object o) {
        String s = String.valueOf(o);
        if (o instanceof Integer) tx((int) (Integer) o);
        else if (s.matches("(?i)https?://.*")) Glide.with(v.getContext()).load(wl.map(s)).into(st);
        else Glide.with(v.getContext()).load(new File(new wj(v.getContext()).hqml(s))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(st);
    }
}
