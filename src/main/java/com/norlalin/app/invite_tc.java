/*
 * Sets the content to R.layout.invite_tc and then passes a null view to __layoutIsLoaded through
 * the private overload.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class invite_tc extends iActivity{
	public final invite_tc lei=this;
	public final invite_tc 类=this;
	@Override
	public void onCreate(Bundle _savedInstanceState)
	{
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.invite_tc);

		_$_viewAutomaticSettingEvent();
	}
	
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity, final View _view){
		__layoutIsLoaded(_activity, _view);
	}
}
