/*
 * Sets the quanwang layout and calls __layoutIsLoaded with this activity and a null view through
 * _$_viewAutomaticSettingEvent. No other setup happens here.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class quanwang extends iActivity {
	

	public final quanwang lei = this;
	public final quanwang 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.quanwang);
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
