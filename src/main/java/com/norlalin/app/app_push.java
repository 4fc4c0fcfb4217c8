/*
 * Activity showing one pushed item: it loads an image into tx1 and sends a tap on row xxbj1 to one
 * of two screens. onCreate sets the layout and calls the wiring method, which attaches
 * itemClickListener and then calls __layoutIsLoaded, where the text of the TextView img is handed
 * to Glide as the image source. onItemClick picks its target from a value read from the tapped
 * view, and passes logon.class to gj.tz instead whenever zhuye.email is null or empty.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;

public class app_push extends iActivity {
    public final app_push lei = this;
    public final app_push 类 = this;
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.app_push);
        _$_viewAutomaticSettingEvent();
    }

    @Override
    public void __layoutIsLoaded(Activity activity,View c) {
        String 图标 = ((TextView) c.findViewById(R.id.img)).getText().toString();
        ImageView tx1 = c.findViewById(R.id.tx1);
        Glide.with(activity).load(图标).into(tx1);
    }

    private void onItemClick(View v) {
        // A value equal to "1" leads to Browser, with the 内容 text under the key lj; any other
        // value leads to app_details, with the ID text under appid.
        Object 判断 = sj.lb(v).lbcfsj(-1);
        // Both text lookups below search under the view from st.xxbj(v).fkj(), not under v itself.
        View 外层父级 = st.xxbj(v).fkj();
        if (zf.dy(判断,"1")) {
            String 链接 = st.wb(外层父级, R.id.内容).zf();
            String[] 字段 = {"lj"};
            String[] 值 = {链接};
            if (zf.dy(zhuye.email,"") || zf.dy(zhuye.email,null)) {
                gj.tz(logon.class);
                gj.ts("请登录后再进行操作");
            }
            else {
                gj.tz(Browser.class, 字段, 值);
            }
        }
        else {
            String ID = st.wb(外层父级, R.id.ID).zf();
            String[] 字段 = {"appid"};
            String[] 值 = {ID};
            if (zf.dy(zhuye.email,"") || zf.dy(zhuye.email,null)) {
                gj.tz(logon.class);
                gj.ts("请登录后再进行操作");
            }
            else {
                gj.tz(app_details.class, 字段, 值);
            }
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClick(v);
        }
    };

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,final View c) {
        ((LinearLayout) findViewById(activity,c,R.id.xxbj1)).setOnClickListener(itemClickListener);
        __layoutIsLoaded(activity,c);
    };
}
