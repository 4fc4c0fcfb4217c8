// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): pull down to refresh, pull up at the end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Drags move the content by half the finger distance and it jumps straight to its resting offset
 * on release, unlike the library, which animates the rebound; the header and footer here are plain
 * spinners added by this stub rather than the library's own header and footer views.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int size = (int) (56 * getResources().getDisplayMetrics().density);
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private View content, header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = IDLE;
    private float downY, offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The library also takes header and footer views among the layout's children, while this
        // stub takes the first child as the content whatever it is.
        content = getChildAt(0);
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
        setOffset(0);
    }

    private View indicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        int pad = size / 6;
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL));
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener l) {
        loadmoreListener = l;
    }

    public void autoRefresh() {
        post(() -> {
            if (state == IDLE) start(REFRESHING);
        });
    }

    public void finishRefresh() {
        finish(REFRESHING);
    }

    public void finishLoadmore() {
        finish(LOADING);
    }

    private void finish(int s) {
        post(() -> {
            if (state == s) {
                state = IDLE;
                setOffset(0);
            }
        });
    }

    private void start(int s) {
        state = s;
        if (s == REFRESHING) {
            setOffset(size);
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else {
            setOffset(-size);
            if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        }
    }

    private void setOffset(float y) {
        offset = y;
        if (content != null) content.setTranslationY(y);
        header.setTranslationY(Math.min(0, y - size));
        footer.setTranslationY(Math.max(0, y + size));
        header.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        footer.setVisibility(y < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && state == IDLE && content != null) {
            float d = e.getY() - downY;
            if (d > slop && !content.canScrollVertically(-1) || d < -slop && !content.canScrollVertically(1)) {
                downY = e.getY();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (state != IDLE) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float d = (e.getY() - downY) / 2;
                setOffset(Math.max(-size * 1.5f, Math.min(size * 1.5f, d)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= size) start(REFRESHING);
                else if (offset <= -size) start(LOADING);
                else setOffset(0);
        }
        return true;
    }
}
