/*
 * Binds one row of the list for which app_9 hands app_list.class to its adapter, and handles taps
 * on that row. onCreate sets layout app_list, and bindEvents attaches itemClickListener to xxbj1
 * before __layoutIsLoaded runs. __layoutIsLoaded reads the value app_9 paired with -1, animates
 * kp1 and picks the tx2 icon from the 时间 text. It then sets the wb1 label and xxbj3 background
 * from type and 会员, and loads the 图片 text into tx1 with Glide. onItemClick reads the same type:
 * "1" sends the 内容 text to Browser under "lj", and other values send the ID text to app_details
 * under "appid".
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
import i.runlibrary.app.gj$Animationx;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

// app列表项
public class app_list extends iActivity {

    /**
     * 自己的实例变量
     * 主要用于声明自己
     */
    public final app_list lei = this;
    public final app_list 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list);
        bindEvents();
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) { onItemClick(v); }
    };

    private void onItemClick(View v) {
        // The row's type is read from the list data here too, so a tap follows the same "1" rule
        // as the label in __layoutIsLoaded.
        sj$lb layoutHelper = lei.sj.lb(v);
        Object type = layoutHelper.lbcfsj(-1);
        // Text views are looked up under the view that fkj() returns for the tapped view, not
        // under v itself.
        View xxbj = lei.st.xxbj(v).fkj();
        if(lei.zf.dy(type, "1")) {
            wb lianjie = lei.st.wb(xxbj, R.id.内容);
            String neirong = lianjie.zf();
            final String[] listselIds = new String[]{"lj"};
            final String[] array = new String[]{neirong};
            // Without an email in zhuye neither branch opens its target; logon opens instead and a
            // toast asks the user to sign in.
            if(lei.zf.dy(zhuye.email, "") || lei.zf.dy(zhuye.email, null)){
                // 跳转登录页面
                lei.gj.tz(logon.class);
                lei.gj.ts("请登录后再进行操作");
            }else{
                lei.gj.tz(Browser.class, listselIds, array);
            }
        }else{
            wb wb = lei.st.wb(xxbj, R.id.ID);
            String neirong = wb.zf();
            final String[] listselIds = new String[]{"appid"};
            final String[] array = new String[]{neirong};
            if(lei.zf.dy(zhuye.email, "") || lei.zf.dy(zhuye.email, null)){
                // 跳转登录页面
                lei.gj.tz(logon.class);
                lei.gj.ts("请登录后再进行操作");
            }else{
                lei.gj.tz(app_details.class, listselIds, array);
            }
        }
    }


    private void bindEvents(){
        _$_viewAutomaticSettingEvent(lei,null);
    }
@Override
public void _$_viewAutomaticSettingEvent(Activity $,View v){
	

		LinearLayout xxbj1 = (LinearLayout) findViewById($, v, R.id.xxbj1);
		xxbj1.setOnClickListener(itemClickListener);

	__layoutIsLoaded($,v);
}

@Override
public void __layoutIsLoaded(Activity $, View v) {
gj$Animationx frameAnimation = lei.gj.dh().jbss(0.5,1,0.5,1,1,0.5,1,0.5);
frameAnimation.cxsc(500);
sj$lb layoutHelper = lei.sj.lb(v);
Object type = layoutHelper.lbcfsj(-1);
lei.gj.sc("type" + type);
// From here on v is the row view from lbxmst(), and every lookup below uses it instead of the view
// passed in.
v = layoutHelper.lbxmst();
lei.st.kp(v, R.id.kp1).dh(frameAnimation);
wb shang = lei.st.wb(v, R.id.时间);
String shangshi = shang.zf();
String shi = lei.zf.qc(shangshi,null,"[");
String ding = lei.zf.qc(shangshi,"[","]");
tx tx = lei.st.tx(v, R.id.tx2);
// The bracketed part takes priority: when it and the part before "[" are both "true", only zhiding
// is shown.
if(lei.zf.dy(ding, "true")){
    tx.tx(R.mipmap.zhiding);
    tx.kjd(View.VISIBLE);
}else if(lei.zf.dy(shi, "true")){
    tx.tx(R.mipmap.jt);
    tx.kjd(View.VISIBLE);
}else{
    tx.kjd(View.GONE);
}
wb wb = lei.st.wb(v, R.id.wb1);
xxbj xxbj = lei.st.xxbj(v, R.id.xxbj3);
// For type "1" only the label changes and xxbj3 keeps its background. Otherwise 会员, filled from
// the entry's "mem" field, picks VIP or SVIP with bg_vip, and any other text gives 免费 with
// bg_shape_circular.
if(lei.zf.dy(type, "1")){
    wb.zf("查看");
    wb.zfys("#4e4e4e");
}else{
    wb yongh = lei.st.wb(v, R.id.会员);
    String yonghu = yongh.zf();
    if(lei.zf.dy(yonghu, "true")) {
        xxbj.bj(R.drawable.bg_vip);
        wb.zf("VIP");
        wb.zfys("#ff0000");
    }else if (lei.zf.dy(yonghu, "svip")) {
        xxbj.bj(R.drawable.bg_vip);
        wb.zf("SVIP");
        wb.zfys("#ff0000");
    }else{
        xxbj.bj(R.mipmap.bg_shape_circular);
        wb.zf("免费");
        wb.zfys("#4e4e4e");
    }
}
wb wb1 = lei.st.wb(v, R.id.大小浏览);
String wb2 = wb1.zf();
// 大小浏览 holds size and time joined by a space in app_9; the th call with "/" and " " rewrites that
// text in place.
wb1.zf(lei.zf.th(wb2,"/"," "));
TextView cylb = v.findViewById(R.id.图片);
String cylbu = cylb.getText().toString();
ImageView iv = v.findViewById(R.id.tx1);
// 图片 holds the entry's "img" text, which Glide loads into tx1 with $ as its context.
Glide.with($).load(cylbu).into(iv);
}

}
