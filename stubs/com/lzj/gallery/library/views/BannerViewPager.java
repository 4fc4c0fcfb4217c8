// Stand-in for com.lzj.gallery.library.views.BannerViewPager: a paging, auto-scrolling banner of images loaded from URLs.
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.runlibrary.app.wl;

import java.util.List;

public class BannerViewPager extends FrameLayout {
    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    private final float dp = getResources().getDisplayMetrics().density;
    private final ViewPager pager;
    private final LinearLayout dots;
    private List<String> urls;
    private boolean gallery;
    private int pageMargin, sideMargin, pointGap = -1, seconds, corners;
    private OnClickBannerListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            postDelayed(this, seconds * 1000L);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void initBanner(List<String> list, boolean isGallery) {
        urls = list;
        gallery = isGallery;
    }

    public void addPageMargin(int page, int side) {
        pageMargin = page;
        sideMargin = side;
    }

    public void addPoint(int gap) {
        pointGap = gap;
    }

    public void addStartTimer(int s) {
        seconds = s;
    }

    public void addPointBottom(int bottom) {
        ((LayoutParams) dots.getLayoutParams()).bottomMargin = px(bottom);
    }

    public void addRoundCorners(int radius) {
        corners = radius;
    }

    public void addBannerListener(OnClickBannerListener l) {
        listener = l;
    }

    public void finishConfig() {
        pager.setPageMargin(px(pageMargin));
        if (gallery) {
            pager.setPadding(px(sideMargin), 0, px(sideMargin), 0);
            pager.setClipToPadding(false);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View v, Outline o) {
                        o.setRoundRect(0, 0, v.getWidth(), v.getHeight(), px(corners));
                    }
                });
                iv.setClipToOutline(true);
                iv.setOnClickListener(v -> {
                    if (listener != null) listener.onBannerClick(position);
                });
                Glide.with(getContext()).load(wl.map(urls.get(position))).into(iv);
                parent.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object o) {
                parent.removeView((View) o);
            }
        });
        dots.removeAllViews();
        for (int i = 0; pointGap >= 0 && i < urls.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(Color.WHITE);
            dot.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px(6), px(6));
            lp.leftMargin = lp.rightMargin = px(pointGap) / 2;
            dots.addView(dot, lp);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        markDot(0);
        removeCallbacks(tick);
        if (seconds > 0 && urls.size() > 1) postDelayed(tick, seconds * 1000L);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
    }

    private int px(int v) {
        return (int) (v * dp);
    }
}
