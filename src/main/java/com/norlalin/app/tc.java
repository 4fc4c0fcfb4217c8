package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import i.app.iActivity;

/**
 * Screen that only shows layout tc. It looks up wb1 and then calls __layoutIsLoaded.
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
        TextView textView = (TextView)findViewById(__self,v,R.id.wb1);
        // This is called last, after the view lookups, as on the other screens.
        __layoutIsLoaded(__self,v);
    }
}
