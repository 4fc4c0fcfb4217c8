/*
 * Shows the movie layout and sends each click on its tx1 view to gj.tz with the sousuom class.
 */
package com.norlalin.app;

import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class movie extends iActivity {
	
		/**
		 * A single listener instance, created with the activity; it only forwards the clicked view
		 * to onTxClick.
		 */
		private View.OnClickListener clickListener=new View.OnClickListener(){
		@Override
		public void onClick(View p) {
		  movie.this.onTxClick(p);
		}
	};
		public final movie lei = this;
	public final movie 类 = this;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie);
		// Runs after setContentView, because the wiring looks up tx1 in the layout that call has
		// just loaded.
		_$_viewAutomaticSettingEvent();
	}
		private void onTxClick(View p){
	   gj.tz(sousuom.class);
	}
		/**
		 * Passes a null root view, so the lookup of tx1 rests on the activity argument alone.
		 */
		private void _$_viewAutomaticSettingEvent(){_$_viewAutomaticSettingEvent(this,null);}
	@Override public void _$_viewAutomaticSettingEvent(final android.app.Activity activity,final android.view.View v){
		findViewById(activity,v,R.id.tx1).setOnClickListener(clickListener);
		this.__layoutIsLoaded(activity,v);
	}


}
