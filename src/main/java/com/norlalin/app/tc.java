/*
 * Wires no listeners; its setup only forwards this and a null view to __layoutIsLoaded.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

/**
 * Screen that only shows layout tc.
 */
public class tc extends iActivity {

    public final tc lei = this;
    public final tc 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc);
        _$_viewAutomaticSettingEvent();
    }

    /*___自动配置事件___*/

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(lei,null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity  __self, View v) {
        // No views are looked up, so layout tc needs no particular ids.
        __layoutIsLoaded(__self,v);
    }
}
