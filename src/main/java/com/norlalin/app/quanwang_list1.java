/*
 * Fills one list row from its bound values and handles its click. When the layout loads, it picks
 * the icon from key -2, sets a category label from key -3, and 最新 shows tx2 only for rows whose 内容
 * time is recent. A click on xxbj1 copies the row's -1 value and title into tc_wb6 and tc_wb7 and
 * clicks tc_wb6, or hands logon.class to gj.tz when zhuye.email or zhuye.token is empty or null.
 */
package com.norlalin.app;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;

import tt.timn;

/**
 * One row of the quanwang_1 and quanwang_2 lists, filled from the values bound there.
 */
public class quanwang_list1 extends iActivity {
	public final quanwang_list1 类 = this;
public final quanwang_list1 lei = this;
	public static String shortTime="";
	public tx 时间图像;
	@Override
	public void __layoutIsLoaded(final Activity _$_activity, final View _$_view) {
		//列表项动画
		gj.dh().jbss(0.5, 1, 0.5, 1, 1, 0.5, 1, 0.5).cxsc(500);
		final sj$lb lb=sj.lb(_$_view);
		lb.lbxmst();
		Object iconUrl=lb.lbcfsj(-2);
		tx picture=st.tx(_$_view, R.id.tx1);
		// The fixed gif address or a value of "-" both fall back to R.mipmap.i; any other value is
		// passed to picture.tx as the image source.
		if (zf.cz(iconUrl, "http://www.lanzout.com/images/type/apk.gif")) {
			picture.tx(R.mipmap.i);
		}else{
			if(zf.dy(iconUrl,"-")) {
				picture.tx(R.mipmap.i);
			} else {
				picture.tx(iconUrl);
			}			}

		//设置文本
		wb typeText=st.wb(_$_view, R.id.wb2);
		Object category=lb.lbcfsj(-3);
		// Only "jd" and "cj" set a label; any other value leaves the layout's text.
		if(zf.dy(category,"jd")) {
			typeText.zf("经典区");
		} else if(zf.dy(category,"cj")) {
			typeText.zf("纯净区");
		}
		//获取当前时间
		String gettime = xt.sj(2);
		时间图像=st.tx(_$_view, R.id.tx2);
		wb b2=st.wb(_$_view, R.id.内容);
		String 对比=b2.zf();
		try {
			// The limit is the current stamp minus 86400; with a current stamp of 1000000, a row
			// stamped 950000 shows tx2 and one stamped 900000 hides it. A time that fails to parse
			// goes to gj.sc and leaves tx2 unchanged.
			最新(Long.parseLong(timn.dateToStamp(gettime))-(60*60*24), Long.parseLong(timn.dateToStamp(对比)));
		} catch (Throwable e) { gj.sc(e); }
	}

	public void 最新(long time, long time2) {
		if(time2>=time) {
			时间图像.kjd("visible");
		}else {
			时间图像.kjd("gone");
		}
	}
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View _$_view) { 
			handleClick(_$_view);
		}
	};
	
	private void handleClick(final View _$_view) {
		TextView t=st.wb(R.id.tc_wb6).st;
		Object appId=sj.lb(_$_view).lbcfsj(-1);
		gj.sc(appId);
		t.setText((CharSequence) appId);
		wb titleText=st.wb( R.id.tc_wb7);
		String title=st.wb(_$_view, R.id.标题).zf();
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.token,"")||zf.dy(zhuye.email,null)||zf.dy(zhuye.token,null)) {
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		}else {
			titleText.zf(title);
			t.performClick();
		}
	}
	
	private void _$_viewAutomaticSettingEvent() { _$_viewAutomaticSettingEvent(this, null); }
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _$_activity, final View _$_view) { findViewById(_$_activity,_$_view,R.id.xxbj1).setOnClickListener(clickListener);
		__layoutIsLoaded(_$_activity, _$_view);
	}
}
