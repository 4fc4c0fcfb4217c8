/*
 * Detail screen that wires handlers onto the views of layout app_details1. xxbj1 calls
 * onBackClick, xxbj11 posts appid with the stored email and token to app_colle.php, xxbj14 opens
 * sousuo, and xxbj7 opens Browser with 图片链接. onCreate sets the layout, then bindEvents calls
 * _$_viewAutomaticSettingEvent with a null view, which looks up each view, attaches the listener
 * kept in a field and finishes by calling __layoutIsLoaded. The xxbj11 request runs on a Thread
 * passed to gj.xc. Its reply is shown and turned into a tint on tx5's image in a Runnable passed
 * to gj.jmxc.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chenghui.downloadprogress.widget.DownloadView;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.zf$json;

public class app_details1 extends iActivity {
    /**
     * 下载路径全局变量
     * 主要用于保存下载的路径
     */
    public String 下载路径;
    /**
     * 跳转连接
     * 主要用于保存跳转的链接
     */
    public String 跳转链接;

    public String 状态 = "开始下载";

    public DownloadView button;

    public String 下载链接;
    /**
     * 生成弹框全局变量
     * 主要用于保存弹框的信息
     */
    public android.app.AlertDialog alertDialog;

    public String appid;
    /**
     * 图片链接
     * 主要用于保存图片的链接
     */
    public String 图片链接;
    /**
     * bottomSheet全局变量
     * 主要用于bottomSheet
     */
    public static BottomSheetDialog lstc;
    /**
     * bottomSheetView全局变量
     * 主要用于bottomSheet
     */
    public static View lsv;

    /**
     * 自己的实例变量
     * 主要用于声明自己
     */
    public final app_details1 lei = this;
    public final app_details1 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before bindEvents, because findViewById is called there for
        // each view that gets a listener.
        setContentView(R.layout.app_details1);
        bindEvents();
    }

    /**
     * Listener fields are set when the instance is built, so all of them exist before onCreate
     * attaches them through bindEvents.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { onBackClick(v); }
    };

    private void onBackClick(View v) {
        // 关闭当前页面。
        lei.gj.gb();
    }

    private View.OnClickListener collectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { onCollectClick(v); }
    };

    /**
     * Only the request runs on the Thread; parsing msg and tinting the view run in the Runnable
     * given to gj.jmxc.
     */
    private void onCollectClick(View v) {
        gj.xc(new Thread(){
            @Override
            public void run() {
                String userEmail = zhuye.email;
                String userToken = zhuye.token;
                String url = main.url + "app_colle.php";
                String email = "email=" + userEmail;
                String token = "token=" + userToken;
                // appid is read from the activity field when the Thread runs, and is sent with
                // email and token as name=value pairs.
                String ID = "appid=" + appid;
                String[] data = new String[]{email, token, ID};
                final String wz = lei.wl.hq(url, data, "utf-8");
                lei.gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        // String.valueOf turns a null reply into the text "null" before zf.json
                        // gets it.
                        zf$json json = lei.zf.json(String.valueOf(wz));
                        Object msg = json.hq(json.json, "msg");
                        // The returned msg is shown whatever it says; only the two checks below
                        // change the colour.
                        lei.gj.ts(msg);
                        // Each branch looks up tx5 again and tints its image: #FFF33B3D for "收藏成功"
                        // and #ffb0b0b0 for "取消收藏成功". Any other msg leaves the tint untouched.
                        if(lei.zf.dy(msg, "收藏成功")){
                            tx shoucangtx = lei.st.tx(R.id.tx5);
                            ImageView iiv = shoucangtx.st;
                            iiv.setColorFilter(Color.parseColor("#FFF33B3D"));
                        }else if(lei.zf.dy(msg, "取消收藏成功")){
                            tx shoucangtx = lei.st.tx(R.id.tx5);
                            ImageView iiv = shoucangtx.st;
                            iiv.setColorFilter(Color.parseColor("#ffb0b0b0"));
                        }
                    }
                });
            }
        });
    }

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { onSearchClick(v); }
    };

    private void onSearchClick(View v) {
        lei.gj.tz(sousuo.class);
    }

    private View.OnClickListener browserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { onBrowserClick(v); }
    };

    private void onBrowserClick(View v) {
        // Browser gets 图片链接 under the key "lj", the same key app_list uses to send a row's content
        // to Browser.
        final String[] listselIds = new String[]{"lj"};
        final String[] array = new String[]{图片链接};
        lei.gj.tz(Browser.class, listselIds, array);
    }

    private View.OnClickListener kp2ClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { onKp2Click(v); }
    };

    private void onKp2Click(View v) {
    }

    private View.OnKeyListener kp3KeyListener = new View.OnKeyListener() {
        @Override public boolean onKey(View v, int keyCode, KeyEvent event) { return onKp3Key(v, keyCode, event); }
    };

    private boolean onKp3Key(View v, int keyCode, KeyEvent event) {
        return false;
    }

    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { onDownloadClick(v); }
    };

    private void onDownloadClick(View v) {
    }


	private void bindEvents(){
        // v is null here, so every lookup below goes through findViewById($, v, id) with this
        // activity as $.
        _$_viewAutomaticSettingEvent(lei,null);
    }
@Override
public void _$_viewAutomaticSettingEvent(Activity $,View v){
	

		// Each cast has to match the view type in the layout, or a ClassCastException is thrown
		// during onCreate.
		LinearLayout xxbj1 = (LinearLayout) findViewById($, v, R.id.xxbj1);
		xxbj1.setOnClickListener(backClickListener);
		LinearLayout xxbj11 = (LinearLayout) findViewById($, v, R.id.xxbj11);
		xxbj11.setOnClickListener(collectClickListener);
		LinearLayout xxbj14 = (LinearLayout) findViewById($, v, R.id.xxbj14);
		xxbj14.setOnClickListener(searchClickListener);
		LinearLayout xxbj7 = (LinearLayout) findViewById($, v, R.id.xxbj7);
		xxbj7.setOnClickListener(browserClickListener);
		CardView kp2 = (CardView) findViewById($, v, R.id.kp2);
		kp2.setOnClickListener(kp2ClickListener);
		CardView kp3 = (CardView) findViewById($, v, R.id.kp3);
		// kp3 gets a key listener rather than a click listener, and onKp3Key returns false, so key
		// events are not consumed.
		kp3.setOnKeyListener(kp3KeyListener);
		com.chenghui.downloadprogress.widget.DownloadView downloadv1 = (com.chenghui.downloadprogress.widget.DownloadView) findViewById($, v, R.id.v1);
		downloadv1.setOnClickListener(downloadClickListener);

	__layoutIsLoaded($,v);
}

}
