/*
 * Activity for redeeming a gift code. onCreate sets the layout, wires three rows, gives the header
 * view xxbj3 a height from the status bar value converted to dp, passes "#2a2a32" to xt.pm().ztl
 * and tints the back arrow tx1 opaque white. Row xxbj2 calls gj.gb and row xxbj7 passes a fixed
 * notice to gj.ts. Row xxbj9 sends the bjk1 code, with the login email and token, to main.url +
 * "gift.php" and passes the reply's msg to gj.ts.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.zf$json;

public class carmy extends iActivity {
    public final carmy lei = this;
    public final carmy 类 = this;
    public static BottomSheetDialog lstc;
    public static View lsv;
    public AlertDialog alertDialog;
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.carmy);
        _$_viewAutomaticSettingEvent();
        // The integer from xt.pm().ztl is handled as pixels, converted by pxzdp and applied with a
        // dp suffix, as in "24dp".
        int 状态栏高度px = xt.pm().ztl;
        int 状态栏高度dp = sj.zh(状态栏高度px).pxzdp();
        st.xxbj(R.id.xxbj3).g(状态栏高度dp + "dp");
        int 状态栏颜色 = xt.pm().ztl;
        xt.pm().ztl("#2a2a32", 0);
        tx 返回箭头 = st.tx(R.id.tx1);
        // The filter colour has full alpha, so the arrow is drawn plain white whatever its source
        // colour.
        返回箭头.st.setColorFilter(Color.parseColor("#ffffffff"));
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClick(v);
        }
    };

    private void onBackClick(View v) {
        gj.gb();
    }

    private View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onNoticeClick(v);
        }
    };

    private void onNoticeClick(View v) {
        gj.ts("请留意线报区的官方活动和公告！");
    }

    private View.OnClickListener redeemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRedeemClick(v);
        }
    };

    private void onRedeemClick(View v) {
        // The code is read on the click, before the Thread starts, so later edits to bjk1 do not
        // change the request.
        String 礼包码 = st.bjk(R.id.bjk1).zf();
        AlertDialog tc;
        // Each click builds its own dialog from loda in a local tc. The innermost Runnable
        // dismisses it, so the dialog belongs to that click and not to a field.
        View view = View.inflate(lei, R.layout.loda, null);
        tc = st.tc(null,view);
        ColorDrawable ColorDrawable = new ColorDrawable();
        tc.getWindow().setBackgroundDrawable(ColorDrawable);
        tc.setCanceledOnTouchOutside(false);
        gj.xc(new Thread(){
            @Override
            public void run() {
                // The address is main.url followed directly by gift.php, so main.url must end with
                // its own separator.
                String url = new StringBuilder().append(main.url).append("gift.php").toString();
                String[] 字段 = {
                        "email=" + zhuye.email,
                        "token=" + zhuye.token,
                        "gift=" + 礼包码
                };
                String 返回 = wl.hq(url, 字段, "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        // The msg value is read in the first gj.jmxc Runnable. A second, nested
                        // Runnable then dismisses this click's dialog and passes the message on.
                        zf$json 带索引 = zf.json(返回);
                        Object 消息 = 带索引.hq(带索引.json, "msg");
                        gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                tc.dismiss();
                                gj.ts(消息);
                            }
                        });
                    }
                });
            }
        });

    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,final View c) {
        ((LinearLayout) findViewById(activity,c,R.id.xxbj2)).setOnClickListener(backClickListener);
        EditText bjk = ((EditText) findViewById(activity,c,R.id.bjk1));

        ((LinearLayout) findViewById(activity,c,R.id.xxbj7)).setOnClickListener(noticeClickListener);
        ((LinearLayout) findViewById(activity,c,R.id.xxbj9)).setOnClickListener(redeemClickListener);
        __layoutIsLoaded(activity,c);
    };
}
