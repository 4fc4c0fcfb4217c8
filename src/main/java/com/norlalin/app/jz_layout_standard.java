/*
 * Holds two self-references; _$_viewAutomaticSettingEvent only calls __layoutIsLoaded, and the
 * no-argument overload passes itself and a null view.
 */
package com.norlalin.app;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

public class jz_layout_standard extends iActivity {
	public final jz_layout_standard lei = this;
	public final jz_layout_standard 类 = this;
	
	private void _$_viewAutomaticSettingEvent(){
		
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity me, View v){
		
		
		__layoutIsLoaded(me,v);
	}
}
