/*
 * Screen whose only wired action is a tap on tx1, which passes sousuow.class to gj.tz.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class wrie extends iActivity {

    public final wrie lei = this;
    public final wrie 类 = this;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wrie);
        _$_viewAutomaticSettingEvent();
    }

          //搜索点击事件
    private void onImageClick(View view)  {
            gj.tz(sousuow.class);
    

    }

    /*___自动配置事件___*/

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(lei,null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity  __self, View v) {
        // imageClickListener comes from a field initializer, so it already exists when onCreate
        // calls this setup.
        findViewById(__self,v,R.id.tx1).setOnClickListener(imageClickListener);

        __layoutIsLoaded(__self,v);
    }

    //搜索点击事件
     private View.OnClickListener imageClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onImageClick(v);
        }
    };
}
