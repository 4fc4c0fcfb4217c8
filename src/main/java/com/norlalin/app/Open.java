/*
 * Lets the user pick one option, keeps it in the value field, and builds a payment link from that
 * choice. Each of the six fixed click handlers calls tx(R.mipmap.xz) on one of the ids tx2 to tx7
 * and tx(R.mipmap.wxz) on the other five, then stores a word from "one" to "six". Rows in the grid
 * built by onCreate instead store their own ps entry. onCreate loads the layout, wires the
 * listeners, then fetches the option list inside a Thread and adds the rows to spq in reverse
 * order. onClickPay opens a bottom sheet whose three buttons put main.url, zhuye.email,
 * zhuye.token and value into a URL and pass it to gj.tz with Browser.class.
 */
package com.norlalin.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb$OnUserAdapterView;
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class Open extends iActivity {
    /**
     * The current choice. onCreate sets it to "one", and a fixed handler or a grid row replaces
     * it. The pay buttons read it, and each row's getView compares against it to choose xz or wxz.
     */
    public String value;
    /**
     * Grid found at R.id.v7lb1; its GridLayoutManager is set only after the fetched rows have been
     * added.
     */
    public v7lb lb;
    /**
     * Adapter made by lb.v7lbspq with open_item rows; rows are added with spq.j, and spq.sx is
     * called after rows are added or a row is tapped.
     */
    public v7lb$UserAdapter spq;
    private void onClickBack(View view) {
        gj.gb();
    }
    /**
     * Exactly one of tx2 to tx7 gets xz; onClickTwo to onClickSix follow the same pattern shifted
     * by one id, so Two marks tx3 and Six marks tx7.
     */
    private void onClickOne(View view) {
        st.tx(Integer.valueOf(R.id.tx2)).tx(R.mipmap.xz);
        st.tx(Integer.valueOf(R.id.tx3)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx4)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx5)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx6)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx7)).tx(R.mipmap.wxz);
        // A word rather than a view id is stored, because this exact text is sent as the value
        // parameter of the pay URL.
        value = "one";
    }
    private void onClickTwo(View view) {
        st.tx(Integer.valueOf(R.id.tx3)).tx(R.mipmap.xz);
        st.tx(Integer.valueOf(R.id.tx2)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx4)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx5)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx6)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx7)).tx(R.mipmap.wxz);
        value = "two";
    }
    private void onClickThree(View view) {
        st.tx(Integer.valueOf(R.id.tx4)).tx(R.mipmap.xz);
        st.tx(Integer.valueOf(R.id.tx2)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx3)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx5)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx6)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx7)).tx(R.mipmap.wxz);
        value = "three";
    }
    private void onClickFour(View view) {
        st.tx(Integer.valueOf(R.id.tx5)).tx(R.mipmap.xz);
        st.tx(Integer.valueOf(R.id.tx2)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx3)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx4)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx6)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx7)).tx(R.mipmap.wxz);
        value = "four";
    }
    private void onClickFive(View view) {
        st.tx(Integer.valueOf(R.id.tx6)).tx(R.mipmap.xz);
        st.tx(Integer.valueOf(R.id.tx2)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx3)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx4)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx5)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx7)).tx(R.mipmap.wxz);
        value = "five";
    }
    private void onClickSix(View view) {
        st.tx(Integer.valueOf(R.id.tx7)).tx(R.mipmap.xz);
        st.tx(Integer.valueOf(R.id.tx2)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx3)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx4)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx5)).tx(R.mipmap.wxz);
        st.tx(Integer.valueOf(R.id.tx6)).tx(R.mipmap.wxz);
        value = "six";
    }
    /**
     * Builds a fresh bottom sheet from R.layout.pay_pupo on every tap; the three pay buttons
     * differ only in their type parameter.
     */
    private void onClickPay(View view) {
        final BottomSheetDialog dialog = new BottomSheetDialog(lei);
        View sheetView = dialog.getLayoutInflater().inflate(R.layout.pay_pupo, null);
        dialog.setContentView(sheetView);
        dialog.show();
        // Runs after show() and replaces the background of the bottom-sheet container, looked up
        // by its design-library id in the dialog window, with transparent.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        ((xxbj) st.xxbj(sheetView, Integer.valueOf(R.id.xxbj4))).sj.dj(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The xxbj4 button only closes the sheet and builds no URL.
                dialog.dismiss();
            }
        });
        // Computed once when the sheet opens from main.url, "/api/" and "/pay/"; onCreate derives
        // its list address the same way.
        final String url = zf.th(main.url, "/api/", "/pay/");
        ((xxbj) st.xxbj(sheetView, Integer.valueOf(R.id.qq))).sj.dj(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // value is read when the button is tapped, not when the sheet opened, so the
                // latest choice is sent; e.g. after onClickThree the URL contains "&value=three"
                // before the type.
                String urls = (url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value=" + value + "&type=qqpay");
                // The URL is the only entry, paired with the single key "lj".
                gj.tz(Browser.class, new String[]{"lj"}, new String[]{urls});
                dialog.dismiss();
            }
        });
        ((xxbj) st.xxbj(sheetView, Integer.valueOf(R.id.wx))).sj.dj(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urls = (url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value=" + value + "&type=wxpay");
                gj.tz(Browser.class, new String[]{"lj"}, new String[]{urls});
                dialog.dismiss();
            }
        });
        ((xxbj) st.xxbj(sheetView, Integer.valueOf(R.id.zfb))).sj.dj(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String urls = (url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&value=" + value + "&type=alipay");
                gj.tz(Browser.class, new String[]{"lj"}, new String[]{urls});
                dialog.dismiss();
            }
        });
    }

    private void _$_viewAutomaticSettingEvent() {
        // Passes this activity and a null root view to the overriding method below.
        _$_viewAutomaticSettingEvent(this, null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View vv) {
        LinearLayout xxbj3 = (LinearLayout) findViewById(activity, vv, R.id.xxbj3);
        xxbj3.setOnClickListener(onClickListenerBack);
        LinearLayout xxbj6 = (LinearLayout) findViewById(activity, vv, R.id.xxbj6);
        LinearLayout xxbj5 = (LinearLayout) findViewById(activity, vv, R.id.xxbj5);
        xxbj5.setOnClickListener(onClickListenerOne);
        LinearLayout xxbj9 = (LinearLayout) findViewById(activity, vv, R.id.xxbj9);
        xxbj9.setOnClickListener(onClickListenerTwo);
        LinearLayout xxbj13 = (LinearLayout) findViewById(activity, vv, R.id.xxbj13);
        xxbj13.setOnClickListener(onClickListenerThree);
        TextView wb10 = (TextView) findViewById(activity, vv, R.id.wb10);
        LinearLayout xxbj20 = (LinearLayout) findViewById(activity, vv, R.id.xxbj20);
        LinearLayout xxbj19 = (LinearLayout) findViewById(activity, vv, R.id.xxbj19);
        xxbj19.setOnClickListener(onClickListenerFour);
        LinearLayout xxbj23 = (LinearLayout) findViewById(activity, vv, R.id.xxbj23);
        xxbj23.setOnClickListener(onClickListenerFive);
        LinearLayout xxbj27 = (LinearLayout) findViewById(activity, vv, R.id.xxbj27);
        xxbj27.setOnClickListener(onClickListenerSix);
        LinearLayout xxbj17 = (LinearLayout) findViewById(activity, vv, R.id.xxbj17);
        xxbj17.setOnClickListener(onClickListenerPay);
        __layoutIsLoaded(activity, vv);
    }

    /**
     * These listener fields are instance initializers, so they already exist when onCreate calls
     * _$_viewAutomaticSettingEvent and it passes them to setOnClickListener.
     */
    private View.OnClickListener onClickListenerPay = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onClickPay(p1);
        }
    };
    private View.OnClickListener onClickListenerSix = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onClickSix(p1);
        }
    };
    private View.OnClickListener onClickListenerFive = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onClickFive(p1);
        }
    };
    private View.OnClickListener onClickListenerFour = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onClickFour(p1);
        }
    };
    private View.OnClickListener onClickListenerThree = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onClickThree(p1);
        }
    };
    private View.OnClickListener onClickListenerTwo = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onClickTwo(p1);
        }
    };
    private View.OnClickListener onClickListenerOne = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onClickOne(p1);
        }
    };
    private View.OnClickListener onClickListenerBack = new View.OnClickListener(){
        @Override
        public void onClick(View p1) {
            onClickBack(p1);
        }
    };
    /**
     * Both refer to this activity; lei is what inner classes use as the Context for
     * BottomSheetDialog and GridLayoutManager.
     */
    public final Open lei = this;
    public final Open 类 = this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Open);
        _$_viewAutomaticSettingEvent();
        
        // ztl is read before the later xt.pm().ztl call changes it; the number from
        // sj.zh(ztl).pxzdp() is passed to xxbj1 with a "dp" suffix, e.g. 24 becomes "24dp".
        int ztl = xt.pm().ztl;
        int ik=sj.zh(ztl).pxzdp();
        st.xxbj(Integer.valueOf(R.id.xxbj1)).g(ik+"dp");
        xt.pm().ztl("#2a2a32",0);
        tx tx1 = (tx)st.tx(R.id.tx1);
        // Applies a white colour filter to tx1's inner view.
        tx1.st.setColorFilter(Color.parseColor("#ffffffff"));
        // Default selection, the same word onClickOne stores.
        value = "one";
        lb = st.v7lb(R.id.v7lb1);
        // Each row's getView calls lbcfsj(-1) and checks the result against value to choose xz or
        // wxz; -1 is also the key paired with ps when rows are added below.
        spq = lb.v7lbspq(open_item.class, R.layout.open_item,new v7lb$OnUserAdapterView(){
                @Override
                public void getView(v7lb$UserAdapter adapter, final int p, View view) {
                    Object item = sj.lb(view).lbcfsj(-1);
                    tx tx1 = st.tx(view,R.id.tx2);
                    if(zf.dy(item,value)){
                        tx1.tx(R.mipmap.xz);
                    }else{
                        tx1.tx(R.mipmap.wxz);
                    }
                    xxbj xxbj1 = (xxbj) st.xxbj(view, R.id.xxbj5);
                    xxbj1.sj.dj(new View.OnClickListener() {
                            @Override
                            public void onClick(View p1) {
                                // Stores the row's item as text, in the same field that the fixed
                                // handlers and the pay URL use, then calls spq.sx.
                                value = String.valueOf(item);
                                spq.sx();
                            }
                        });
                }
            });
        // The network read runs in this Thread's run body, and the JSON handling goes in a
        // Runnable passed to gj.jmxc.
        Thread thread = new Thread(){
            @Override
            public void run() {
                String url = zf.th(main.url, "/api/", "/pay/");
                // Appends index.php?type=get to the address built from main.url, "/api/" and
                // "/pay/", as in onClickPay.
                url = url + "index.php?type=get";
                final String wz = wl.hq(url, "utf-8");
                gj.jmxc(new Runnable(){
                        @Override
                        public void run() {
                            zf$json json = zf.json(wz);
                            gj.sc(wz);
                            JSONArray list = json.dxlb(json.json, "list");
                            int length = json.cd(list);
                            gj.sc(length);
                            // items are added from the last to the first
                            while (length > 0) {
                                // Decrementing first makes the indices run from length-1 down to
                                // 0; e.g. 3 entries give 2, 1, 0, and the loop stops when length
                                // reaches 0.
                                --length;
                                JSONObject item = json.dx(list, length);
                                Object id = json.hq(item, "ps");
                                Object name = json.hq(item, "name");
                                Object money = json.hq(item, "money");
                                Object yuan = json.hq(item, "yuan");
                                int[] ids = {R.id.wb2, R.id.wb15, R.id.wb3, -1};
                                Object[] values = {"\uffe5" + money, yuan, name, id};
                                spq.j(ids, values);
                            }
                            spq.sx();
                            // Three columns, and reverseLayout is false.
                            GridLayoutManager manager =new GridLayoutManager(lei, 3, GridLayoutManager.VERTICAL, false);
                            // Set on lb.st only after all rows have been added and spq.sx has been
                            // called.
                            lb.st.setLayoutManager(manager);
                        }
                    });
            }
        };
        gj.xc(thread);
    }
}
