/*
 * Shows an image taken from the text of R.id.img and opens a page for the row when xxbj1 is
 * clicked. __layoutIsLoaded hands that text to Glide as the image source for tx1. handleClick
 * reads the row's -1 value: for "1" it passes the 内容 text as lj to Browser, and for any other
 * value it passes the ID text as appid to app_details. Both branches hand logon.class to gj.tz
 * instead when zhuye.email is empty or null.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.v.wb;

public class so_push extends iActivity {
	public final so_push 类 = this;
public final so_push lei = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.so_push);
		_$_viewAutomaticSettingEvent();
	}
	
	@Override
	public void __layoutIsLoaded(final Activity _$_activity, final View _$_view) {
		//读取文本控件
		TextView p=_$_view.findViewById(R.id.img);
		String ps=p.getText().toString();
		//设置图片
		ImageView picture=_$_view.findViewById(R.id.tx1);
		Glide.with(_$_activity).load(ps).into(picture);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(final View _$_view) { 
			handleClick(_$_view);
		}
	};
	
	private void handleClick(final View _$_view) {
		Object itemType=sj.lb(_$_view).lbcfsj(-1);
		// 内容 and ID are read from the view returned by fkj, not from the clicked view.
		final View v=st.xxbj(_$_view).fkj();
		if(zf.dy(itemType,"1")) {
			wb qq=st.wb(v, R.id.内容);
			String 链接=qq.zf();
			final String[] _$_name={
				"lj"
			};

			final String[] _$_value=new String[]{
				链接
			};
			// Only zhuye.email is checked here; zhuye.token is not.
			if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)){
				gj.tz(logon.class);
				gj.ts("请登录后再进行操作");
			}else{
				gj.tz(Browser.class,_$_name,_$_value);
			}
		} else {
			wb qq=st.wb(v, R.id.ID);
			String ID=qq.zf();
			final String[] _$_name={
				"appid"
			};
			final String[] _$_value=new String[]{
				ID
			};
			if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)){
				gj.tz(logon.class);
				gj.ts("请登录后再进行操作");
			}else{
				gj.tz(app_details.class,_$_name,_$_value);
			}
			
		}
	}
	
	private void _$_viewAutomaticSettingEvent() { _$_viewAutomaticSettingEvent(this, null); }
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _$_activity,final View _$_view) { findViewById(_$_activity, _$_view, R.id.xxbj1).setOnClickListener(clickListener);
		__layoutIsLoaded(_$_activity, _$_view);
	}

}
