package com.norlalin.app;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import i.app.iActivity;

public class jz_layout_standard extends iActivity {
	public final jz_layout_standard lei = this;
	public final jz_layout_standard 类 = this;
	
	private void _$_viewAutomaticSettingEvent(){
		
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity me, View v){
		
		// The cast throws ClassCastException if R.id.fullscreen is not an ImageView in the layout.
		ImageView fullscreen = (ImageView) findViewById(me,v, R.id.fullscreen);
		
		__layoutIsLoaded(me,v);
	}
}
