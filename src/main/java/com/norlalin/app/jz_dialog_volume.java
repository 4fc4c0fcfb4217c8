/*
 * Keeps two self-references and hands _$_viewAutomaticSettingEvent on to __layoutIsLoaded
 * unchanged; the no-argument form passes itself and a null view.
 */
package com.norlalin.app;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

public class jz_dialog_volume extends iActivity {
	public final jz_dialog_volume lei = this;
	public final jz_dialog_volume 类 = this;
	
	private void _$_viewAutomaticSettingEvent(){
		
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity me, View v){
		
		
		
		__layoutIsLoaded(me,v);
	}
}
