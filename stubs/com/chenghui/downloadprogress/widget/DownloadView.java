// Stand-in for com.chenghui.downloadprogress.widget.DownloadView: a download button that shows its progress and a text.
package com.chenghui.downloadprogress.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DownloadView extends TextView {
    public interface OnCompleteListener {
        void startComplete();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 6 * getResources().getDisplayMetrics().density;
    private int progress = 100;

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void start(OnCompleteListener l) {
        setProgress(0);
        l.startComplete();
    }

    public void setProgress(int p) {
        progress = Math.max(0, Math.min(100, p));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        paint.setColor(Color.parseColor("#FFE0DA"));
        c.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(Color.parseColor("#FF6347"));
        c.drawRoundRect(0, 0, getWidth() * progress / 100f, getHeight(), radius, radius, paint);
        super.onDraw(c);
    }
}
