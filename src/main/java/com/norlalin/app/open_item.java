/*
 * Shows the open_item layout and attaches one click listener to the xxbj5 layout, routing taps to
 * handleClick. It then hands over to __layoutIsLoaded with a null view.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class open_item extends iActivity {

	public final open_item lei = this;
	public final open_item 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.open_item);
		// The content view is set first, so the lookups in _$_viewAutomaticSettingEvent run after
		// the layout has been loaded.
		_$_viewAutomaticSettingEvent();
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View view) {
			handleClick(view);
		}
	};

	private void handleClick(final View _v) {
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,
			final View view) {
		final LinearLayout layout = (LinearLayout) findViewById(
				activity, view, R.id.xxbj6);
		((LinearLayout) findViewById(activity, view, R.id.xxbj5))
				.setOnClickListener(clickListener);
		__layoutIsLoaded(activity, view);
	}
}
