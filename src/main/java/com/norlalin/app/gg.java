/*
 * Shows R.layout.gg. Its _$_viewAutomaticSettingEvent looks up wb1, xxbj5 and xxbj4 through the
 * activity-or-parent findViewById and attaches no listeners to them. It then calls
 * __layoutIsLoaded with the activity and the null parent that onCreate supplied.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;

public class gg extends iActivity {

	public final gg lei = this;
	public final gg 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.gg);
		_$_viewAutomaticSettingEvent();
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity,View parents){
		final TextView wb1 = (TextView) findViewById(_activity, parents, R.id.wb1);

		final LinearLayout xxbj5 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj5);

		final LinearLayout xxbj4 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj4);

		__layoutIsLoaded(_activity, parents);
	}

}
