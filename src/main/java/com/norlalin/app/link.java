/*
 * Activity that sets the link layout in onCreate and then only reaches __layoutIsLoaded, via the
 * no-argument _$_viewAutomaticSettingEvent passing itself and a null view; no listeners are
 * attached.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class link extends iActivity {
	public final link lei = this;
	public final link 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.link);
		_$_viewAutomaticSettingEvent();

		}
	
	private void _$_viewAutomaticSettingEvent(){
		
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity me, View v){
		
		
		
		__layoutIsLoaded(me,v);
	}
}
