package com.norlalin.app;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
	static Activity market(String email) throws Exception {
		Start.launch(main.class);
		Start.settle(2);
		return Start.launch(zhuye.class, email == null ? new String[0] : Start.account(email));
	}

	/** Category page n (0-based) of appe inside danz inside zhuye, shown. */
	static View category(Activity z, int n) throws Exception {
		ViewPager top = z.findViewById(R.id.hdct1);
		top.setCurrentItem(1);
		Start.settle(0.5);
		ViewPager danz = top.getChildAt(1).findViewById(R.id.hdct1);
		return null;
	}

	@Test
	public void explore() throws Exception {
		Activity z = market("cat9@qq.com");
		Start.settle(3);
		dump(z.getWindow().getDecorView(), "");
	}

	static void dump(View v, String ind) {
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		System.out.println(ind + v.getClass().getSimpleName() + " " + id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.getVisibility() != 0 ? " hidden" : "") + (v.isAttachedToWindow() ? "" : " detached"));
		if (v instanceof ViewGroup && ind.length() < 40) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
	}
}
