/*
 * Shows layout up_tc and looks up three of its views during setup, before calling
 * __layoutIsLoaded.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import i.app.iActivity;

public class up_tc extends iActivity {

    public final up_tc lei = this;
    public final up_tc 类 = this;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_tc);
        _$_viewAutomaticSettingEvent();
    }
    /*___自动配置事件___*/

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(lei,null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity  __self, View v) {
        // These casts require wb9, xxbj6 and xdbj1 to be a TextView, a LinearLayout and a
        // RelativeLayout; any other type throws ClassCastException while onCreate runs.
        TextView textView = (TextView)findViewById(__self,v,R.id.wb9);
        LinearLayout linearLayout = (LinearLayout)findViewById(__self,v,R.id.xxbj6);
        RelativeLayout relativeLayout = (RelativeLayout)findViewById(__self,v,R.id.xdbj1);
        __layoutIsLoaded(__self,v);
    }
}
