/*
 * Row type for the tag list. A tap on xxbj1 reads slot -1 of the tapped row and passes it under
 * the key "key", together with sousuom.class, to gj.tz.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class tag_list extends iActivity {

    public final tag_list lei = this;
    public final tag_list 类 = this;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_list);
        _$_viewAutomaticSettingEvent();
    }

     //布局点击事件
    private void onLayoutClick(View view) {
    // -1 is the slot that video fills with each tag name when it adds rows of this type.
    Object key = sj.lb(view).lbcfsj(-1);
    String[] keys = {"key"};
    Object[] values = {key};
    gj.tz(sousuom.class,keys,values);
    }


    /*___自动配置事件___*/

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(lei,null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity  __self, View v) {
        findViewById(__self,v,R.id.xxbj1).setOnClickListener(layoutClickListener);
        __layoutIsLoaded(__self,v);
    }

    /*布局点击事件*/
     private View.OnClickListener layoutClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLayoutClick(v);
        }
    };
}
