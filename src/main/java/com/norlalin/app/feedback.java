package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import i.app.iActivity;

/**
 * Only shows R.layout.feedback; an1 is looked up but given no listener.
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
		final Button an1 = (Button) findViewById(_activity, parents, R.id.an1);

		// Runs after the lookups so the layout-loaded hook sees the views.
		__layoutIsLoaded(_activity, parents);
	}

}
