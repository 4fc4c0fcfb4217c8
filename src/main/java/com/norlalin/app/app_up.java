/*
 * Activity for submitting an app entry: five edit boxes, a category spinner and two image slots,
 * icon and img. onCreate wires the views, which builds the loading dialog tc in __layoutIsLoaded.
 * It then stores the form widgets and fills the spinner from the JSON list that wl.hq returns for
 * main.url + "app_up.php" with type=get. A pick handler sets xz and calls xt.gn().xcxz; the result
 * comes back in onActivityResult, which uploads the file and keeps the returned link in icon or
 * img. Submit sends all form values, both links and the login email and token to app_up.php.
 * onActivityResult, onWindowFocusChanged and submit each kill the process when VPN.isVpnUsed() is
 * true.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.xlcd;
import i.runlibrary.app.zf$json;
import i.runlibrary.app.zf$zzbds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class app_up extends iActivity {
    /**
     * One loading dialog is shared by every request on this screen. It is created in
     * __layoutIsLoaded and shown or dismissed around each request, so it must exist before any of
     * them runs.
     */
    public AlertDialog tc;

    /**
     * It is set by onIconPickClick to 0 and by onImgPickClick to 1, but it is read only when the
     * upload reply arrives. A second pick made before then changes the slot the first reply fills.
     */
    public int xz = 0; // 0 = icon, 1 = img
    public xlcd xlcd;
    public bjk bjk1;
    public bjk bjk2;
    public bjk bjk3;
    public bjk bjk4;
    public bjk bjk5;
    public tx tx1;
    public tx tx3;
    /**
     * These hold the links from successful uploads and stay null until an upload for that slot
     * succeeds; submit reads them when its Thread builds the request.
     */
    public String icon;
    public String img;
    /**
     * The adapter's items come only from this list; it is filled once, in onCreate's reply
     * handler.
     */
    public List<String> listForSpinner;

    public final app_up lei = this;
    public final app_up 类 = this;
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.app_up);
        _$_viewAutomaticSettingEvent();
        xt.pm().ztl("#ffffff",1);
        xlcd = st.xlcd(R.id.xlcd1);
        bjk1 = st.bjk(R.id.bjk1);
        bjk2 = st.bjk(R.id.bjk2);
        bjk3 = st.bjk(R.id.bjk3);
        bjk4 = st.bjk(R.id.bjk4);
        bjk5 = st.bjk(R.id.bjk5);
        tx1 = st.tx(R.id.tx1);
        tx3 = st.tx(R.id.tx3);
        listForSpinner = new ArrayList<>();
        // The wl.hq call runs in the Thread given to gj.xc. All reading of the reply and all view
        // work go in the Runnable given to gj.jmxc.
        gj.xc(new Thread() {
            @Override
            public void run() {
                // This single entry carries key and value in one string, and no separate values
                // array is passed.
                String[] 字段 = {"type=get"};
                String 返回 = wl.hq(main.url + "app_up.php", 字段, "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            zf$json 带索引 = zf.json(返回);
                            JSONArray 列表 = 带索引.dxlb(带索引.json, "list");
                            int 数量 = 带索引.cd(列表);
                            // The loop counts down from the array length. With three entries it
                            // reads indices 2, 1 and 0, so the spinner lists the names last-first.
                            while (数量 > 0) {
                                数量--;
                                JSONObject 对象 = 带索引.dx(列表, 数量);
                                Object 值 = 带索引.hq(对象, "name");
                                listForSpinner.add(String.valueOf(值));
                            }
                            // tc is assigned in __layoutIsLoaded, which runs from
                            // _$_viewAutomaticSettingEvent in onCreate before this fetch is
                            // started.
                            tc.dismiss();
                            // The spinner is found again by R.id.xlcd1, the same id used for the
                            // xlcd field, and each row uses the item_for_custom_spinner layout.
                            Spinner homeSpinner = findViewById(R.id.xlcd1);
                            ArrayAdapter adapter = new ArrayAdapter(lei, R.layout.item_for_custom_spinner, listForSpinner);
                            homeSpinner.setAdapter(adapter);
                        }
                        catch (Throwable e) {
                            // Any failure while reading the reply ends here, a missing list key
                            // included: the error goes to gj.sc, tc is dismissed and gj.gb is
                            // called after the message.
                            gj.sc(e);
                            tc.dismiss();
                            gj.ts("返回错误");
                            gj.gb();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void __layoutIsLoaded(Activity activity,View c) {
        // tc uses the loda layout, a default ColorDrawable as its window background, and a touch
        // outside does not cancel it.
        View view = View.inflate(lei, R.layout.loda, null);
        tc = st.tc(null, view);
        tc.getWindow().setBackgroundDrawable(new ColorDrawable());
        tc.setCanceledOnTouchOutside(false);
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On every activity result, before the request code is looked at, a true VPN.isVpnUsed()
        // ends the process through Process.killProcess with its own pid.
        VPN 抓包 = new VPN();
        Boolean 状态1 = 抓包.isVpnUsed();
        if (状态1) {
            gj.sc("有抓包");
            Process.killProcess(Process.myPid());
        } else {
            gj.sc("无抓包");
        }

        switch (requestCode) {
            // Only request code 63931 is handled; any other code skips the switch body.
            case 63931:
                String 选择的照片 = sj.hquri(data);
                // A null or empty address from sj.hquri(data) counts as a cancelled pick, and no
                // upload starts.
                if (zf.dy(选择的照片, "") || zf.dy(选择的照片, null)) {
                    gj.ts("选择取消");
                } else {
                    tc.show();
                    gj.xc(new Thread() {
                        @Override
                        public void run() {
                            // Unlike the other requests, this address is not main.url plus a page
                            // name: main.url first goes through zf.th with "api/" and "", and then
                            // appup.php is appended.
                            String Url = zf.th(main.url, "api/", "") + "appup.php";
                            String[] 字段 = {"filename=1.png"};
                            // The one value packs the part name file and the picked path on two
                            // lines, joined by a newline. It pairs with the single field string
                            // filename=1.png.
                            String[] 值 = {"file\n" + 选择的照片};
                            try {
                                String 返回参数 = wl.scwj(Url, 字段, 值, "utf-8");
                                gj.jmxc(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty or null reply is handled before any JSON is
                                        // read, and it dismisses tc.
                                        if (zf.dy(返回参数, "") || zf.dy(返回参数, null)) {
                                            gj.ts("网络链接失败");
                                            tc.dismiss();
                                        } else {
                                            zf$json 带索引 = zf.json(返回参数);
                                            JSONObject 对象 = 带索引.json;
                                            // Only a code that comes out as 1 counts as success,
                                            // and every other value takes the failure branch. By
                                            // contrast, submit's reply is matched against the
                                            // string "true".
                                            int 状态 = sj.zh(带索引.hq(对象, "code")).zint(0);
                                            if (状态 == 1) {
                                                Object 图片地址 = 带索引.hq(对象, "link");
                                                gj.sc(图片地址);
                                                // With xz 0 the picked path goes to tx1 and the link
                                                // to icon; with xz 1 they go to tx3 and img. Any
                                                // other xz stores neither, but tc is still
                                                // dismissed.
                                                if (xz == 0) {
                                                    gj.ts("上传成功");
                                                    tx1.tx(选择的照片);
                                                    icon = String.valueOf(图片地址);
                                                } else if (xz == 1) {
                                                    gj.ts("上传成功");
                                                    tx3.tx(选择的照片);
                                                    img = String.valueOf(图片地址);
                                                }
                                                tc.dismiss();
                                            } else {
                                                gj.ts("上传失败，请重试");
                                                tc.dismiss();
                                            }
                                        }
                                    }
                                });
                            } catch (Throwable e) {
                                gj.sc(e);
                                tc.dismiss();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This is the same check as in onActivityResult, run on every focus change, whether focus
        // was gained or lost.
        VPN 抓包 = new VPN();
        Boolean 状态1 = 抓包.isVpnUsed();
        if (状态1) {
            gj.sc("有抓包");
            Process.killProcess(Process.myPid());
        } else {
            gj.sc("无抓包");
        }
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

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onSubmitClick(v);
        }
    };

    private void onSubmitClick(View v) {
        // Every box and the spinner's current item are read on the click. The Thread later uses
        // these copies, not the widgets.
        String 名字 = bjk1.zf();
        String 简介 = bjk2.zf();
        String 链接 = bjk3.zf();
        String 大小 = bjk4.zf();
        String 密码 = bjk5.zf();
        Object 类型 = xlcd.dqxzxm();

        // tc is shown before the capture check, so it is already visible if the process is killed.
        tc.show();


        VPN 抓包 = new VPN();
        Boolean 状态1 = 抓包.isVpnUsed();
        if (状态1) {
            gj.sc("有抓包");
            Process.killProcess(Process.myPid());
        } else {
            gj.sc("无抓包");
        }

        gj.xc(new Thread() {
            @Override
            public void run() {
                // Each entry is a complete key=value string. icon and img are read here as they
                // stand when the Thread runs, not when submit was tapped.
                String[] 字段 = {
                        "email=" + zhuye.email,
                        "token=" + zhuye.token,
                        "name=" + 名字,
                        "content=" + 简介,
                        "link=" + 链接,
                        "img=" + img,
                        "page=" + String.valueOf(类型),
                        "icon=" + icon,
                        "pass=" + 密码,
                        "size=" + 大小
                };
                String 返回 = wl.hq(main.url + "app_up.php", 字段, "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            zf$json 带索引 = zf.json(返回);
                            JSONObject 对象 = 带索引.json;
                            Object 状态 = 带索引.hq(对象, "code");
                            Object 消息 = 带索引.hq(对象, "msg");
                            // The success branch runs when zf.dy matches code with "true". It
                            // dismisses tc, passes msg on and then calls gj.gb.
                            if (zf.dy(状态, "true")) {
                                tc.dismiss();
                                gj.ts(消息);
                                gj.gb();
                            } else {
                                gj.ts(消息);
                                tc.dismiss();
                                // Only this exact message opens the verification prompt. Its
                                // confirm button sends email and token to send.php, and its cancel
                                // button only passes a string to gj.sc.
                                if (zf.dy(消息, "请先验证邮箱")) {
                                    st.tc(null, "提示", "请先验证邮箱再操作!\n" + "点击立即验证会发送一条验证链接到您的邮箱，请注意查收!\n如果收不到请查看垃圾箱！", "立即验证", "取消", new AlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The shared tc is shown again here, after the submit
                                            // reply has dismissed it.
                                            tc.show();
                                            gj.xc(new Thread() {
                                                @Override
                                                public void run() {
                                                    String[] 字段 = {
                                                            "email=" + zhuye.email,
                                                            "token=" + zhuye.token
                                                    };
                                                    String 返回 = wl.hq(main.url + "send.php", 字段, "utf-8");
                                                    gj.jmxc(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The send.php reply has its own try because it is
                                                            // read later, outside the enclosing try; any failure
                                                            // still dismisses tc.
                                                            try {
                                                                zf$json 带索引 = zf.json(返回);
                                                                Object 消息 = 带索引.hq(带索引.json, "msg");
                                                                tc.dismiss();
                                                                gj.ts(消息);
                                                            }
                                                            catch (Throwable e) {
                                                                gj.ts("发送失败请重试");
                                                                tc.dismiss();
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }, new AlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            gj.sc("取消");
                                        }
                                    });
                                }
                            }
                        }
                        catch (Throwable e) {
                            // This catches failures in reading the submit reply, such as a reply
                            // that is not JSON, and dismisses tc.
                            gj.sc(e);
                            gj.ts("出错了");
                            tc.dismiss();
                        }
                    }
                });
            }
        });
    }

    private View.OnClickListener iconPickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onIconPickClick(v);
        }
    };

    private void onIconPickClick(View v) {
        xt.gn().xcxz("image/*");
        // xz is set after xcxz returns; only the upload reply in onActivityResult reads it.
        xz = 0;
    }

    private View.OnLongClickListener hintLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return onHintLongClick(v);
        }
    };

    private boolean onHintLongClick(View v) {
        // Returning false reports the long click as not consumed.
        return false;
    }

    private TextWatcher linkTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
            afterLinkTextChanged(arg0);
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            onLinkTextChanged(arg0, arg1, arg2, arg3);
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            beforeLinkTextChanged(arg0, arg1, arg2, arg3);
        }
    };

    // Splits a pasted share text into the link and its password
    private void afterLinkTextChanged(Editable s) {
        try {
            String 内容 = bjk3.zf();
            gj.sc(内容);
            String 正则1 = "(https://[\\w./]+)";
            zf$zzbds 正1 = zf.zzbds(内容, 正则1, 0);
            Boolean 正真1 = 正1.pp();
            // The password pattern needs the full-width colon after 密码. In the same example it
            // matches 密码：x1y, which then goes through zf.qc and zf.qctwkg.
            String 正则2 = "密码：(\\w+)";
            zf$zzbds 正2 = zf.zzbds(内容, 正则2, 0);
            Boolean 正真2 = 正2.pp();
            if (正真2 && 正真1) {
                String 链接 = 正1.zf(0);
                String 截取2 = zf.qc(正2.zf(0), "密码：", null);
                String 密码 = zf.qctwkg(截取2);
                // Both parts must be present and non-empty. Text holding only a link, or only a
                // password, is left as typed.
                if (密码.length() > 0 && 链接.length() > 0) {
                    // The password is written first. bjk3 comes from R.id.bjk3, the box carrying
                    // this watcher, and after the rewrite it holds only the link, so any rerun
                    // finds no 密码： and changes nothing.
                    bjk5.zf(密码);
                    bjk3.zf(链接);
                }
            }
        }
        catch (Throwable e) {
            gj.sc(e);
        }
    }

    private void onLinkTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void beforeLinkTextChanged(CharSequence s, int start, int count, int after) {

    }

    private View.OnClickListener imgPickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onImgPickClick(v);
        }
    };

    private void onImgPickClick(View v) {
        xt.gn().xcxz("image/*");
        xz = 1;
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,final View c) {
        ((ImageView) findViewById(activity,c,R.id.tx2)).setOnClickListener(backClickListener);
        ((ImageView) findViewById(activity,c,R.id.tx1)).setOnClickListener(iconPickClickListener);
        TextView Prompttext = ((TextView) findViewById(activity,c,R.id.wb9));
        Prompttext.setOnLongClickListener(hintLongClickListener);
        EditText edittext = ((EditText) findViewById(activity,c,R.id.bjk3));
        edittext.addTextChangedListener(linkTextWatcher);

        ((ImageView) findViewById(activity,c,R.id.tx3)).setOnClickListener(imgPickClickListener);

        ((LinearLayout) findViewById(activity,c,R.id.xxbj16)).setOnClickListener(submitClickListener);
        // __layoutIsLoaded, which creates tc, runs last, after all listeners are attached; none of
        // them needs tc until it is clicked.
        __layoutIsLoaded(activity,c);
    };
}
