/*
 * Opens a downloaded item when its row (down_list_v) is clicked. The listener is attached in
 * _$_viewAutomaticSettingEvent during onCreate, and onItemClick passes the text of
 * sj.lb(view).lbcfsj(-1) to wj.dk.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class down_list extends iActivity
{
	public final down_list lei=this;
	public final down_list 类=this;
	
	//===========【代码开始】===========//
	@Override
	public void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setContentView(R.layout.down_list);
		_$_viewAutomaticSettingEvent();
	}

	private void onItemClick(View view)
	{
		//点击打开已下载文件

		String txt = sj.lb(view).lbcfsj(-1)+"";
		// Concatenating with "" turns even a null result into the text "null", so wj.dk always
		// gets a non-null string.
		wj.dk(txt);
	}
	
	private View.OnClickListener itemClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onItemClick(v);
		}
	};
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _this, View _that)
	{
		((RelativeLayout)findViewById(_this, _that, R.id.down_list_v)).setOnClickListener(itemClickListener);
		__layoutIsLoaded(_this, _that);
	}
	
}
