/*
 * Sets the pay_pupo layout, looks up the xxbj10 layout into a local, then calls __layoutIsLoaded
 * with this activity and a null view. Nothing else is wired here.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class pay_pupo extends iActivity {
	

	public final pay_pupo lei = this;
	public final pay_pupo 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pay_pupo);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,
			final View view) {
		final LinearLayout layout = (LinearLayout) findViewById(
				activity, view, R.id.xxbj10);
		__layoutIsLoaded(activity, view);
	}
}
