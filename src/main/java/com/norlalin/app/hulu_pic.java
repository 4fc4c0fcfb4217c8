/*
 * Screenshot row of the horizontal list filled by hulu_details. Clicking xxbj1 reads the value
 * stored under -1 for this row, which hulu_details sets to the image string it added, and passes
 * it as the "lj" extra to Browser2.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.sj$lb;

public class hulu_pic extends iActivity
{
	 private View.OnClickListener xxbj1Listener = new View.OnClickListener() {
	     public void onClick(View view) {
	         onXxbj1Click(view);
	     }
	 };
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
		setContentView(R.layout.hulu_pic);
		_$_viewAutomaticSettingEvent();
	 }
	private void onXxbj1Click(View v) {
		sj$lb lb= sj.lb(v);
		Object lj=lb.lbcfsj(-1);
		String[] p = {"lj"};
		Object[] v2 = {lj};
		gj.tz(Browser2.class, p, v2);
	}
	 public final hulu_pic lei=this;
	 public final hulu_pic 类=this;

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	// Binds the click handler to the item view
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		findViewById(activity, view, R.id.xxbj1).setOnClickListener(xxbj1Listener);
		__layoutIsLoaded(activity, view);
	}
}
