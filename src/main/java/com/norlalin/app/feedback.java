/*
 * onCreate sets the layout and then runs _$_viewAutomaticSettingEvent with a null parent, which
 * attaches no listeners and passes straight on to __layoutIsLoaded.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

/**
 * Only shows R.layout.feedback.
 */
public class feedback extends iActivity {

	public final feedback lei = this;
	public final feedback 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.feedback);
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
