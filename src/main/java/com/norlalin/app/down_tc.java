/*
 * Shows R.layout.down_tc and nothing more: onCreate sets the layout, and
 * _$_viewAutomaticSettingEvent binds no listeners before handing the activity and a null parent to
 * __layoutIsLoaded.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class down_tc extends iActivity {

	public final down_tc lei = this;
	public final down_tc 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.down_tc);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity,View parents){
		__layoutIsLoaded(_activity, parents);
	}

}
