/*
 * Fills one news row from the slot values the list adapter stored and opens the item page when the
 * row is tapped. _$_viewAutomaticSettingEvent attaches the click listener to xxbj2 and then runs
 * __layoutIsLoaded, which sets up the row animation and the badge and image visibility.
 * handleClick builds a page address from the row's title and id, then either sends the user to
 * logon or opens Browser2.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.gj$Animationx;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;

/**
 * Row for one news item. Reads the slots that the news lists stored under negative ids and opens the
 * item page on click.
 */
public class news_list extends iActivity {
	

	public final news_list lei = this;
	public final news_list 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.news_list);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final Activity activity, final View view) {
		final gj$Animationx animation = gj.dh()
				.jbss(0.5, 1, 0.5, 1, 1, 0.5, 1, 0.5);
		animation.cxsc(500);
		st.kp(view, R.id.kp1).dh(animation);
		final sj$lb postData1 = sj.lb(view);
		// Slots -6 and -7 carry the top and vip values. The string "0" hides kp3 or
		// kp6, and any other value shows them.
		final Object top = postData1.lbcfsj(-6);
		final Object vip = postData1.lbcfsj(-7);
		final kp topBadge = st.kp(view, R.id.kp3);
		final kp vipBadge = st.kp(view, R.id.kp6);
		if (zf.dy(top, "0")) {
			topBadge.kjd("gone");
		} else {
			topBadge.kjd("visible");
		}
		if (zf.dy(vip, "0")) {
			vipBadge.kjd("gone");
		} else {
			vipBadge.kjd("visible");
		}
		final Object tx1 = postData1.lbcfsj(-2);
		final Object tx2 = postData1.lbcfsj(-3);
		final Object tx3 = postData1.lbcfsj(-4);
		gj.sc(tx1);
		final kp tp1 = st.kp(view, R.id.kp2);
		final kp tp2 = st.kp(view, R.id.kp4);
		final kp tp3 = st.kp(view, R.id.kp5);
		// A slot that fails both zf.dy checks, against "" and against null, gets its frame set
		// "visible" and its value loaded by Glide into tx1. The same test repeats for tx2 and tx3.
		if (zf.dy(tx1, "") || zf.dy(tx1, null)) {
			tp1.kjd("gone");
		} else {
			tp1.kjd("visible");
			final ImageView bntx1 = view
					.findViewById(R.id.tx1);
			Glide.with(activity).load(tx1).into(bntx1);

		}
		if (zf.dy(tx2, "") || zf.dy(tx2, null)) {
			tp2.kjd("gone");
		} else {
			tp2.kjd("visible");
			final ImageView bntx2 = view
					.findViewById(R.id.tx2);
			Glide.with(activity).load(tx2).into(bntx2);

		}
		if (zf.dy(tx3, "") || zf.dy(tx3, null)) {
			tp3.kjd("gone");
		} else {
			tp3.kjd("visible");
			final ImageView bntx3 = view
					.findViewById(R.id.tx3);
			Glide.with(activity).load(tx3).into(bntx3);

		}
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View view) {
			handleClick(view);
		}
	};

	private void handleClick(final View _v) {
		st.xxbj(_v);
		final String bt = st.wb(_v, R.id.标题)
				.zf();
		// Slot -5 holds the item id that news_5 stores there.
		final Object id = sj.lb(_v).lbcfsj(
				-5);
		// keys and values are parallel: key "bt" gets the title and "lj" gets the page address.
		final String[] keys = { "bt", "lj" };
		final String[] values = {
				bt,
				main.url
						+ "frie_html.php?id="
						+ id
						+ "&email="
						+ zhuye.email
						+ "&token=" + zhuye.token
						+ "&type=news" };
		// The address is built before this test but is used only when zhuye.email passes neither
		// zf.dy check. Otherwise the user is sent to logon with a prompt.
		if (zf.dy(zhuye.email, "") || zf.dy(zhuye.email, null)) {
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		} else {
			gj.tz(Browser2.class,
					keys, values);
		}
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,
			final View view) {
		// Attaches the click handler before __layoutIsLoaded runs, so the row can be tapped once
		// its slots have been read.
		findViewById(activity, view, R.id.xxbj2)
				.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, view);
	}
}
