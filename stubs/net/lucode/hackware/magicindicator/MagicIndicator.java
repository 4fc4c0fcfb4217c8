// Stand-in for net.lucode.hackware.magicindicator.MagicIndicator: the frame that holds a tab strip (filled by xg.db).
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
