/*
 * Binds one item view of a list. __layoutIsLoaded plays an animation, puts the row's category in
 * wb2 and its cleaned-up text in 内容, and the xxbj1 click opens hulu_details for the row's appid.
 * Row values are read through sj.lb(view) under the keys -2, -3 and -4.
 */
package com.norlalin.app;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.sj$lb;

public class hulu_list extends iActivity
{
	public static String shortTime="";
	 private View.OnClickListener xxbj1Listener = new View.OnClickListener() {
	     public void onClick(View view) {
	         onXxbj1Click(view);
	     }
	 };
	 @Override
	 public void __layoutIsLoaded(Activity self,View thisView) {
	 	gj.dh().jbss(0.5,1,0.5,1,1,0.5,1,0.5).cxsc(500);
	 	sj$lb lb = sj.lb(thisView);
		lb.lbxmst();
			Object 名称=lb.lbcfsj(-3);
		wb wb2= st.wb(thisView,R.id.wb2);
		// An empty or null category shows "其他".
		if(zf.dy(名称,"")||zf.dy(名称,null)){
			wb2.zf("其他");
		}else{
			wb2.zf(名称);
		}
			Object 内容=lb.lbcfsj(-4);
		// Same entity cleanup as in hulu_details, but with no "\n\n" collapse step, so "<br><br>"
		// stays as two newlines.
		内容= zf.th(内容, "<br />", "\n");
		内容= zf.th(内容, "<br>", "\n");
		内容= zf.th(内容, "&gt;", ">");
		内容= zf.th(内容, "&ndash;", "—");
		内容= zf.th(内容, "&ldquo;", "“");
		内容= zf.th(内容, "&rdquo;", "”");
		内容= zf.th(内容, "&bull;", "•");
		内容= zf.th(内容, "&nbsp;", " ");
		内容= zf.th(内容, "&middot;", "·");
		内容= zf.th(内容, "&hellip;", "…");
		内容= zf.th(内容, "&mdash;", "—");
		st.wb(thisView,R.id.内容).zf(内容);
	 }
	private void onXxbj1Click(View v) {
		// If either email or token is empty or null, the handler opens the login page and shows a
		// prompt instead.
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.token,"")||zf.dy(zhuye.email,null)||zf.dy(zhuye.token,null)){
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		}else{
			sj$lb lb=sj.lb(v);
			Object appid=lb.lbcfsj(-2);
			// The key "appid" matches what hulu_details reads in onCreate.
			String[] p = {"appid"};
			gj.sc(appid);
			Object[] v2 = {appid};
			gj.tz(hulu_details.class ,p, v2);
		}

	}
	 public final hulu_list lei=this;
	 public final hulu_list 类=this;

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	// Binds the click handler to the item view
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		findViewById(activity, view, R.id.xxbj1).setOnClickListener(xxbj1Listener);
		__layoutIsLoaded(activity, view);
	}
}
