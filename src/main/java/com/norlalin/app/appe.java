/*
 * Activity that only sets the appe layout: its wiring method attaches no listeners and just passes
 * on to __layoutIsLoaded, which this class does not override.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class appe extends iActivity {
    public final appe lei = this;
    public final appe 类 = this;
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.appe);
        _$_viewAutomaticSettingEvent();
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,final View c) {
        __layoutIsLoaded(activity,c);
    };
}
