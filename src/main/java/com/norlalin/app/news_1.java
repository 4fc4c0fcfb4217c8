/*
 * Fills a v7lb list from pages of news.php. __layoutIsLoaded binds a v7lb$UserAdapter to news_list
 * rows, starts an automatic refresh, and hooks 刷新 to refresh and 加载 to load-more. 刷新 calls spq.sc,
 * resets the page counter ye to 1 and requests page 1; 加载 increments ye and requests that page.
 * Both requests run in a Thread handed to gj.xc, parse the JSON inside a Runnable handed to
 * gj.jmxc, and pass each item of the list array to spq.j.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class news_1 extends iActivity {
public v7lb lb;
public v7lb$UserAdapter spq;
public SmartRefreshLayout refreshLayout;
/**
 * Page counter shared by 刷新 and 加载; only 加载 uses its value in a request.
 */
public int ye=1;
@Override
public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    setContentView(R.layout.news_1);
    _$_viewAutomaticSettingEvent();

}
@Override
public void __layoutIsLoaded(final Activity activity, final View view){

spq=st.v7lb(view,R.id.v7lb1).v7lbspq(news_list.class,R.layout.news_list);

refreshLayout = view.findViewById(R.id.v1);
refreshLayout.autoRefresh();
refreshLayout.setOnRefreshListener(new OnRefreshListener(){
@Override
public void onRefresh(RefreshLayout refreshlayout1) {
// Ends any load-more still in progress before the list is reloaded.
refreshLayout.finishLoadmore();
刷新(lb, refreshLayout,view);
            }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
            @Override
            public void onLoadmore(RefreshLayout refreshlayout){
            加载();

            }
            });

            }

            public void 刷新(final v7lb list, final SmartRefreshLayout refreshLayout2,View view){
            spq.sc();
            // Resetting to 1 makes the next load-more ask for page 2.
            ye=1;
            gj.xc(new Thread(){
            public void run(){
            String url=main.url+"news.php";
            String[] params =new String[]{"type=0","page=1"};

            String response =wl.hq(url,params,"utf-8");
            gj.jmxc(new Runnable() {
            public void run() {
            try{
            final zf$json views=zf.json(response);
            JSONObject json=views.json;
            final JSONArray array=views.dxlb(json,"list");
            int count=views.cd(array);
            if(count>0){

            // items are read from the end of the list back to the start
            while (count > 0) {
            count--;

            final JSONObject item=views.dx(array,count);

            final Object name=views.hq(item,"name");
            final Object date=views.hq(item,"date1");

            final Object img1=views.hq(item,"img1");
            final Object img2=views.hq(item,"img2");
            final Object img3=views.hq(item,"img3");
            final Object id=views.hq(item,"id");
            final Object top=views.hq(item,"top");
            final Object vip=views.hq(item,"vip");
            final Object type=views.hq(item,"type");
            final Object content=views.hq(item,"content");
            // abc and mc are parallel arrays: R.id.标题 gets name, wb4 gets date1 and wb3 gets type.
            // Slots -2 to -7 carry img1, img2, img3, id, top and vip, and -1 carries content.
            final int[] abc = new int[]{R.id.标题, R.id.wb4, R.id.wb3,-2,-3,-4,-5,-6,-7,-1};
            final Object[] mc = new Object[]{name,date,type,img1,img2,img3,id,top,vip,content};
            // Each item is posted in its own Runnable, so spq.sx and finishRefresh run once per
            // item rather than once per page.
            gj.jmxc(new Runnable() {
            public void run() {
            spq.j(abc,mc);
            spq.sx();

            refreshLayout.finishRefresh();
            }});
            }}else{
            // An empty list ends the refresh at once.
            refreshLayout.finishRefresh();
            }

            }catch(Throwable e){
            // A reply that fails to parse still ends the refresh, so the indicator does not stay
            // open.
            refreshLayout.finishRefresh();
            }
            }});
            }});

            }
            public void 加载(){
            // ye is raised before the request and is not lowered on an empty or failed page; after
            // page 3 comes back empty, the next load-more asks for page 4.
            ye+=1;
            gj.xc(new Thread(){
            public void run(){
            String url=main.url+"news.php";
            String[] params =new String[]{"type=0","page="+ye};

            String response =wl.hq(url,params,"utf-8");
            gj.jmxc(new Runnable() {
            public void run() {
            try{
            final zf$json views=zf.json(response);
            JSONObject json=views.json;
            final JSONArray array=views.dxlb(json,"list");
            int count=views.cd(array);
            if(count>0){

            while (count > 0) {
            count--;

            final JSONObject item=views.dx(array,count);

            final Object name=views.hq(item,"name");
            final Object date=views.hq(item,"date1");

            final Object img1=views.hq(item,"img1");
            final Object img2=views.hq(item,"img2");
            final Object img3=views.hq(item,"img3");
            final Object id=views.hq(item,"id");
            final Object top=views.hq(item,"top");
            final Object vip=views.hq(item,"vip");
            final Object type=views.hq(item,"type");
            final Object content=views.hq(item,"content");
            final int[] abc = new int[]{R.id.标题, R.id.wb4, R.id.wb3,-2,-3,-4,-5,-6,-7,-1};
            final Object[] mc = new Object[]{name,date,type,img1,img2,img3,id,top,vip,content};
            gj.jmxc(new Runnable() {
            public void run() {
            spq.j(abc,mc);
            spq.sx();
            refreshLayout.finishLoadmore();
            }});
            }}else{

            refreshLayout.finishLoadmore();
            // An empty page ends load-more and calls gj.ts with a fixed text.
            gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01");
            }

            }catch(Throwable e){
            refreshLayout.finishLoadmore();

            }
            }});
            }});
            }
private void _$_viewAutomaticSettingEvent()
{
// __layoutIsLoaded calls view.findViewById for the refresh layout, so the content root is passed
// here rather than null.
_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
}
public final news_1 lei=this;
public final news_1 类=this;
@Override
public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
__layoutIsLoaded(activity, view);
}
}
