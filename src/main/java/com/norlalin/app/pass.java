/*
 * Sets the pass layout in onCreate, then runs __layoutIsLoaded through
 * _$_viewAutomaticSettingEvent. No views, listeners or data are wired here.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

/**
 * Screen for the pass layout. It hands over to __layoutIsLoaded with no view.
 */
public class pass extends iActivity {

	public final pass lei = this;
	public final pass 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pass);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,
			final View view) {
		__layoutIsLoaded(activity, view);
	}
}
