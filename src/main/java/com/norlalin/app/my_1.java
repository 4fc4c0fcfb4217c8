/*
 * Drives a screen of tappable rows. _$_viewAutomaticSettingEvent attaches every row listener and
 * only then calls __layoutIsLoaded, which stores the activity, root view and tx8 image for later
 * callbacks. It also fetches integral.php in a Thread handed to gj.xc and writes the reply into
 * wb14 from a Runnable handed to gj.jmxc. Taps open other screens, delete the stored email and
 * token files, post a sign request, flip the down.so flag, or show a bottom sheet that posts an
 * old and a new password to resetpass.php.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class my_1 extends iActivity {
public tool uu;
public View lsv;
/**
 * Replaced each time the password sheet opens; the submit listener reads bjk1 and bjk2 from
 * whichever sheet is current.
 */
public View passView=null;
public BottomSheetDialog lstc;
public AlertDialog alertDialog;
/**
 * jm_lei and jm_vw are saved in __layoutIsLoaded so worker callbacks and the password sheet can
 * reach the activity and root view.
 */
public iActivity jm_lei;
public View jm_vw;
public String value;
@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_1);
    _$_viewAutomaticSettingEvent();
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
// Returns true while adding no items, so the menu has nothing to show.
return true;
}
/**
 * Static, so it holds the tx8 view of the most recently loaded instance; the download toggle
 * changes its image.
 */
public static tx kg;
@Override
public void __layoutIsLoaded(Activity activity, View view){
uu=new tool();
kg=st.tx(view,R.id.tx8);
jm_lei=(iActivity)activity;
jm_vw=view;
gj.xc(new Thread(){
public void run(){
String url = main.url+"integral.php?email="+zhuye.email;
String wz =wl.hq(url,"utf-8");
gj.jmxc(new Runnable() {
public void run() {
// The raw reply text goes into wb14 as is, with no JSON parsing.
st.wb(jm_vw,R.id.wb14).zf(wz);
}});
}});
}
private View.OnClickListener logoutClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onLogoutClick(v);
}
};
private void onLogoutClick(View v)
{
// Both files sit under main.file; deleting them removes the stored email and token before main is
// opened and gj.gb is called.
String emailfile= main.file+"email.so";
String tokenfile= main.file+"token.so";
wj.sc(emailfile);
wj.sc(tokenfile);

gj.tz(main.class);
gj.gb();
}
private View.OnClickListener shareClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onShareClick(v);
}
};
private void onShareClick(View v)
{
tool.分享文本(main.分享文本);

}
private View.OnClickListener signClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onSignClick(v);
}
};
private void onSignClick(View v){
gj.xc(new Thread(){
public void run(){
String url = main.url+"sign.php?email="+zhuye.email;
String wz =wl.hq(url,"utf-8");
gj.jmxc(new Runnable() {
public void run() {
try{
final zf$json jo=zf.json(wz);
JSONObject json=jo.json;
if(sj.zh(jo.hq(json,"code")).zint(-3)==0)
{
Object integral=jo.hq(json,"integral");
st.wb(jm_vw,R.id.wb14).zf(integral);}
    gj.ts(jo.hq(json, "msg"));
    }catch(Throwable e){

}
}});
}});

}

private View.OnClickListener openClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onOpenClick(v);
}
};
private void onOpenClick(View v) {

    gj.tz(Open.class);

}

private View.OnClickListener carmyClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onCarmyClick(v);
}
};
private void onCarmyClick(View v) {

gj.tz(carmy.class);

}

private View.OnClickListener jfClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onJfClick(v);
}
};
private void onJfClick(View v){
gj.tz(jf.class);
}

private View.OnClickListener xxbj18ClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onXxbj18Click(v);
}
};
private void onXxbj18Click(View v) {

}

private View.OnClickListener xxbj33ClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onXxbj33Click(v);
}
};
private void onXxbj33Click(View v) {

}

public final my_1 lei=this;
public final my_1 类=this;
private View.OnClickListener colleClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onColleClick(v);
}
};
private void onColleClick(View v) {

gj.tz(colle.class);

}
private View.OnClickListener passwordClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onPasswordClick(v);
}
};
private void onPasswordClick(View v) {
// jm_lei is the dialog context, so this relies on __layoutIsLoaded having run first.
BottomSheetDialog bottomSheet = new BottomSheetDialog(jm_lei);
passView=bottomSheet.getLayoutInflater().inflate(R.layout.pass, null);
bottomSheet.setContentView(passView);
bottomSheet.show();
// Clears the background of the design_bottom_sheet container after show(), so only the pass
// layout's own background is seen.
bottomSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

final BottomSheetDialog dialog=bottomSheet;
// xxbj8 inside the sheet just dismisses it.
xxbj xxbj=st.xxbj(passView,R.id.xxbj8);
xxbj.sj.dj(new View.OnClickListener(){
public void onClick(View v){
dialog.dismiss();
}
});
// This xxbj9 is looked up in passView, not the screen's xxbj9 row that opens Open.
xxbj=st.xxbj(passView,R.id.xxbj9);
xxbj.sj.dj(new View.OnClickListener(){
public void onClick(View v){
String pass1=st.bjk(passView,R.id.bjk1).zf();
String pass2=st.bjk(passView,R.id.bjk2).zf();
// An empty old or new password stops here with a prompt, and no request is sent.
if(zf.dy(pass1,"")||zf.dy(pass2,"")){
gj.ts("请输入完整");
}else{
gj.xc(new Thread(){
public void run(){
String url = main.url+"resetpass.php";
// Each form value goes through Uri.encode, so a password like a&b is sent as a%26b and cannot
// split into a second form field.
String[] data = {"email="+Uri.encode(zhuye.email),"oldpassword="+Uri.encode(pass1),"newpassword="+Uri.encode(pass2)};
String wz =wl.hq(url,data,"utf-8");
gj.jmxc(new Runnable() {
public void run() {
try{
final zf$json jo=zf.json(wz);
JSONObject json=jo.json;
// The sheet closes only on code 0; msg is shown for any parsed reply, and a parse failure shows a
// failure text instead.
if(sj.zh(jo.hq(json,"code")).zint(-3)==0)
{
dialog.dismiss();
}
    gj.ts(jo.hq(json, "msg"));
    }catch(Throwable e){
        gj.ts("修改失败");
    }
}});
}});
}}});
}
private View.OnTouchListener passwordTouchListener = new View.OnTouchListener() {
@Override
public boolean onTouch(View v, MotionEvent event) {
return onPasswordTouch(v, event);
}
};
/**
 * Returning false leaves the touch unconsumed, so the click listener on xxbj34 still fires.
 */
private boolean onPasswordTouch(View v, MotionEvent event)
{
return false;
}
private View.OnClickListener downloadToggleClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onDownloadToggleClick(v);
}
};
// down.so holds "true" while the switch is off
private void onDownloadToggleClick(View v)
{
    // With no file, the tap writes "true" and shows the kaiguanguan image. After that each tap
    // swaps between "true" and "false", and any content other than "true" is treated as the
    // kaiguankai state.
    if (wj.cz(main.file+"down.so")){
        String dqwb = wj.dqwb(main.file+"down.so");
        if (zf.dy(dqwb,"true")){
            wj.xrwb(main.file+"down.so","false");
            kg.tx(R.mipmap.kaiguankai);
            gj.ts("已开启");
        }else{
            wj.xrwb(main.file+"down.so","true");
            kg.tx(R.mipmap.kaiguanguan);
            gj.ts("已关闭");
        }

    }else{
        wj.xrwb(main.file+"down.so","true");
        kg.tx(R.mipmap.kaiguanguan);
        gj.ts("已关闭");

    }}

private View.OnClickListener downLjClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onDownLjClick(v);
}
};
private void onDownLjClick(View v) {
gj.tz(down_lj.class);
}
private void _$_viewAutomaticSettingEvent()
{
_$_viewAutomaticSettingEvent(this, null);
}
@Override
public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
// Each cast assumes the view type in the layout; a different view type under one of these ids
// throws ClassCastException here.
LinearLayout linearlayout23 = (LinearLayout) findViewById(activity, view, R.id.xxbj23);
linearlayout23.setOnClickListener(logoutClickListener);
LinearLayout linearlayout2 = (LinearLayout) findViewById(activity, view, R.id.xxbj2);
linearlayout2.setOnClickListener(shareClickListener);
ImageView imageview12 = (ImageView) findViewById(activity, view, R.id.tx12);
imageview12.setOnClickListener(signClickListener);
LinearLayout linearlayout9 = (LinearLayout) findViewById(activity, view, R.id.xxbj9);
linearlayout9.setOnClickListener(openClickListener);
LinearLayout linearlayout15 = (LinearLayout) findViewById(activity, view, R.id.xxbj15);
linearlayout15.setOnClickListener(carmyClickListener);
LinearLayout linearlayout16 = (LinearLayout) findViewById(activity, view, R.id.xxbj16);
linearlayout16.setOnClickListener(jfClickListener);
LinearLayout linearlayout18 = (LinearLayout) findViewById(activity, view, R.id.xxbj18);
linearlayout18.setOnClickListener(xxbj18ClickListener);
LinearLayout linearlayout33 = (LinearLayout) findViewById(activity, view, R.id.xxbj33);
linearlayout33.setOnClickListener(xxbj33ClickListener);
LinearLayout linearlayout19 = (LinearLayout) findViewById(activity, view, R.id.xxbj19);
linearlayout19.setOnClickListener(colleClickListener);
LinearLayout linearlayout34 = (LinearLayout) findViewById(activity, view, R.id.xxbj34);
linearlayout34.setOnClickListener(passwordClickListener);
linearlayout34.setOnTouchListener(passwordTouchListener);
LinearLayout linearlayout20 = (LinearLayout) findViewById(activity, view, R.id.xxbj20);
linearlayout20.setOnClickListener(downloadToggleClickListener);
LinearLayout linearlayout25 = (LinearLayout) findViewById(activity, view, R.id.xxbj25);
linearlayout25.setOnClickListener(downLjClickListener);
// Runs last, so every listener is attached before jm_lei, jm_vw and kg are set.
__layoutIsLoaded(activity, view);
}
}
