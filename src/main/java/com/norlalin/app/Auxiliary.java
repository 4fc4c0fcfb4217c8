package com.norlalin.app;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

/**
 * zhuye's bottom bar: tab i selects page i of the pager; tabs without a page are hidden.
 * The selected tab's label is highlighted and its Lottie plays; the others are reset.
 */
public class Auxiliary {
	private final List<TextView> labels;
	private final List<LottieAnimationView> lotties;

	public Auxiliary(zhuye activity, List<LinearLayout> tabs, List<TextView> labels, List<LottieAnimationView> lotties, final ViewPager vp) {
		this.labels = labels;
		this.lotties = lotties;
		int pages = vp.getAdapter() == null ? tabs.size() : vp.getAdapter().getCount();
		for (int i = 0; i < tabs.size(); i++) {
			final int page = i;
			tabs.get(i).setVisibility(i < pages ? View.VISIBLE : View.GONE);
			tabs.get(i).setOnClickListener(v -> vp.setCurrentItem(page));
		}
		vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		select(vp.getCurrentItem());
	}

	private void select(int page) {
		for (int i = 0; i < labels.size(); i++) {
			labels.get(i).setTextColor(Color.parseColor(i == page ? "#FF6347" : "#8E8E8E"));
			LottieAnimationView l = lotties.get(i);
			l.cancelAnimation();
			l.setProgress(0);
			if (i == page) l.playAnimation();
		}
	}
}
