/*
 * Builds a tab row inside a MagicIndicator from an array of titles and keeps it in step with a
 * ViewPager both ways. Tapping a tab sets the pager's page, and the pager's scroll and selection
 * callbacks restyle the tabs and move a marker. The marker is drawn by the custom strip itself,
 * between the current tab and the next one, using a fractional page position.
 */
package xg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Fills a MagicIndicator with one tab per title, bound both ways to a ViewPager.
 * xg8: a scrollable strip with an underline; xg6: tabs spread evenly, the selected one on a pill.
 */
public class db
{
	public static void xg8(MagicIndicator mi, ViewPager vp, String[] titles, Activity a) {
		bind(mi, vp, titles, a, false);
	}

	public static void xg6(MagicIndicator mi, ViewPager vp, String[] titles, Activity a) {
		bind(mi, vp, titles, a, true);
	}

	private static void bind(MagicIndicator mi, final ViewPager vp, String[] titles, Activity a, boolean pill) {
		final Strip strip = new Strip(a, pill);
		for (int i = 0; i < titles.length; i++) {
			TextView t = new TextView(a);
			t.setText(titles[i]);
			t.setGravity(Gravity.CENTER);
			t.setPadding(strip.px(14), 0, strip.px(14), 0);
			final int page = i;
			t.setOnClickListener(v -> vp.setCurrentItem(page));
			// Zero width with weight 1 splits the row evenly among the tabs; otherwise each tab
			// keeps its text width.
			strip.addView(t, pill ? new LinearLayout.LayoutParams(0, MATCH_PARENT, 1) : new LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
		}
		// Clears earlier content so a repeated call replaces the row instead of stacking another
		// one.
		mi.removeAllViews();
		if (pill) {
			mi.addView(strip, MATCH_PARENT, MATCH_PARENT);
		} else {
			HorizontalScrollView sv = new HorizontalScrollView(a);
			sv.setHorizontalScrollBarEnabled(false);
			sv.addView(strip, WRAP_CONTENT, MATCH_PARENT);
			mi.addView(sv, MATCH_PARENT, MATCH_PARENT);
		}
		vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float offset, int px) {
				// For example, position 1 with offset 0.25 gives 1.25, which puts the marker a
				// quarter of the way from tab 1 to tab 2.
				strip.pos = position + offset;
				strip.invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				strip.select(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Styles the tabs for the page already showing, since onPageSelected fires only on a
		// change.
		strip.select(vp.getCurrentItem());
	}

	private static class Strip extends LinearLayout {
		private static final int MARK = Color.parseColor("#FF6347"), GREY = Color.parseColor("#8E8E8E");
		private final boolean pill;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * The integer part is the tab index and the fraction is the progress toward the next tab.
		 */
		float pos;

		Strip(Context c, boolean pill) {
			super(c);
			this.pill = pill;
			paint.setColor(MARK);
			// A LinearLayout skips onDraw unless this is cleared, and the marker would not appear.
			setWillNotDraw(false);
		}

		int px(float dp) {
			return (int) (dp * getResources().getDisplayMetrics().density);
		}

		void select(int page) {
			for (int i = 0; i < getChildCount(); i++) {
				TextView t = (TextView) getChildAt(i);
				boolean on = i == page;
				t.setTextColor(on ? (pill ? Color.WHITE : MARK) : GREY);
				t.setTextSize(pill || !on ? 14 : 16);
				t.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
			}
			pos = page;
			invalidate();
			View t = getChildAt(page);
			if (t != null && getParent() instanceof HorizontalScrollView) {
				HorizontalScrollView sv = (HorizontalScrollView) getParent();
				// Centres the tab. For example, a tab with left 400 and width 100 in a 1000-wide
				// view gives 400 - 450 = -50, which the scroll view clamps to 0.
				sv.smoothScrollTo(t.getLeft() - (sv.getWidth() - t.getWidth()) / 2, 0);
			}
		}

		@Override
		protected void onDraw(Canvas c) {
			super.onDraw(c);
			int i = (int) pos;
			// Clamping b to the last child keeps the marker on the last tab.
			View a = getChildAt(i), b = getChildAt(Math.min(i + 1, getChildCount() - 1));
			if (a == null) return;
			// With a spanning 0–100, b spanning 100–260 and f = 0.5, this gives l = 50 and r =
			// 180.
			float f = pos - i, l = a.getLeft() + (b.getLeft() - a.getLeft()) * f, r = a.getRight() + (b.getRight() - a.getRight()) * f;
			if (pill) {
				// The pill fills the height less 6dp above and below, and a radius of h/2 rounds
				// its ends fully.
				float h = getHeight() - 2 * px(6);
				c.drawRoundRect(l + px(4), px(6), r - px(4), px(6) + h, h / 2, h / 2, paint);
			} else {
				c.drawRoundRect(l + px(12), getHeight() - px(3), r - px(12), getHeight(), px(2), px(2), paint);
			}
		}
	}
}
