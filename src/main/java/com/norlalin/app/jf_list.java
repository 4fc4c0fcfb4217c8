/*
 * Supplies the row class for the jf exchange grid, whose adapter is built from jf_list.class and
 * R.layout.jf_list. As an activity, it sets that layout and calls __layoutIsLoaded with a null
 * view.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class jf_list extends iActivity{
	public final jf_list lei=this;
	public final jf_list 类=this;
	@Override
		public void onCreate(Bundle _savedInstanceState)
		{
			super.onCreate(_savedInstanceState);
			setContentView(R.layout.jf_list);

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
