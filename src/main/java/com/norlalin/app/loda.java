/*
 * Activity that sets the loda layout in onCreate and then only reaches __layoutIsLoaded, via the
 * no-argument _$_viewAutomaticSettingEvent passing itself and a null view; no listeners are
 * attached.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class loda extends iActivity {
	public final loda lei = this;
	public final loda 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loda);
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
