/*
 * Shows the open_list layout and passes straight to __layoutIsLoaded with this activity and a null
 * view. No listeners or data are set up here.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class open_list extends iActivity {

	public final open_list lei = this;
	public final open_list 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.open_list);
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
