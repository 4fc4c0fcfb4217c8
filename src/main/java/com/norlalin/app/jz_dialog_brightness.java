/*
 * Activity that loads the jz_dialog_brightness layout in onCreate, then only reaches
 * __layoutIsLoaded through the no-argument _$_viewAutomaticSettingEvent, which passes itself and a
 * null view; no views are wired.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class jz_dialog_brightness extends iActivity {
	public final jz_dialog_brightness lei = this;
	public final jz_dialog_brightness 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jz_dialog_brightness);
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
