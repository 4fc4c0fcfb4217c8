/*
 * Sets up a layout: once it is loaded, the xxbj1 container gets an animation, the badges kp1 and
 * kp5 are shown or hidden from data slots -6 and -7, and any non-empty image values in slots -2 to
 * -4 are loaded into tx1 with Glide. Tapping xxbj1 reads the wb7 text and slots -5 and -8, then
 * opens Browser2 with a frie_html.php link when zhuye.email is set, or opens logon otherwise.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.gj$Animationx;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.kp;

public class movie_list extends iActivity {
@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.movie_list);
    _$_viewAutomaticSettingEvent();
}
@Override
public void __layoutIsLoaded(Activity activity, View view){
gj$Animationx animation =gj.dh().jbss(0.5d, 1, 0.5d, 1, 1, 0.5d, 1, 0.5d);
animation.cxsc(500);
st.xxbj(view,R.id.xxbj1).dh(animation);
sj$lb lb=sj.lb(view);
Object top=lb.lbcfsj(-6);
Object vip=lb.lbcfsj(-7);


kp kp = st.kp(view,R.id.kp1);

kp kp5 = st.kp(view,R.id.kp5);

// kp1 is hidden only when slot -6 equals "0", and any other value shows it; kp5 follows slot -7
// the same way.
if(zf.dy(top, "0")){
kp.kjd("gone");
}else{
kp.kjd("visible");
}
if(zf.dy(vip, "0")){
kp5.kjd("gone");
}else{
kp5.kjd("visible");
}

Object img1=lb.lbcfsj(-2);
Object img2=lb.lbcfsj(-3);
Object img3=lb.lbcfsj(-4);

gj.sc(img1);

// Each image slot is handed to Glide only when it is neither an empty string nor null.
if(!zf.dy(img1,"")&&!zf.dy(img1,null)){
ImageView im1 = view.findViewById(R.id.tx1);
Glide.with(activity).load(img1).into(im1);
}
if(!zf.dy(img2,"")&&!zf.dy(img2,null)){
ImageView im1 = view.findViewById(R.id.tx1);
Glide.with(activity).load(img2).into(im1);
}
if(!zf.dy(img3,"")&&!zf.dy(img3,null)){
ImageView im1 = view.findViewById(R.id.tx1);
Glide.with(activity).load(img3).into(im1);
}
}
private View.OnClickListener itemClickListener = new View.OnClickListener() {
@Override
public void onClick(View v) {
onItemClick(v);
}
};
private void onItemClick(View v)
{
st.xxbj(v);
String bt=st.wb(v,R.id.wb7).zf();
sj$lb lb=sj.lb(v);
Object id=lb.lbcfsj(-5);
Object tag=lb.lbcfsj(-8);
String[] keys =new String[]{"bt","lj","tag"};
// keys and values are parallel arrays, so keys[i] names values[i]; for an id of 42 the link
// becomes main.url + "frie_html.php?id=42&email=" + email + "&token=" + token + "&type=news".
Object[] values =new Object[]{bt,main.url+"frie_html.php?id="+id+"&email="+zhuye.email+"&token="+zhuye.token+"&type=news",tag};



if(!zf.dy(zhuye.email,"")&&!zf.dy(zhuye.email,null)){
gj.tz(Browser2.class,keys,values);
}else{
gj.tz(logon.class);
gj.ts("请登录后再进行操作");
}

}
public final movie_list lei=this;
public final movie_list 类=this;
private void _$_viewAutomaticSettingEvent()
{
_$_viewAutomaticSettingEvent(this, null);
}
@Override
public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
findViewById(activity, view, R.id.xxbj1).setOnClickListener(itemClickListener);
__layoutIsLoaded(activity, view);
}
}
