/*
 * Shows the type 2 entries from main.url plus "news.php" as a list that can be pulled to refresh
 * and scrolled to load more. onCreate sets the layout, then __layoutIsLoaded connects spq to the
 * list view and sends the refresh and load-more events to 刷新 and 加载. Each of these methods builds
 * its request on a new Thread passed to gj.xc, then reads the reply's "list" array in a Runnable
 * given to gj.jmxc. Each entry goes to spq, and ye tracks which page is requested next.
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
import i.runlibrary.app.zf$json;
import i.runlibrary.app.v.v7lb$UserAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class news_3 extends iActivity
{

    public v7lb lb;

    public SmartRefreshLayout refreshLayout;

    public v7lb$UserAdapter spq;

    /**
     * Current page; 刷新 sets it back to 1, and 加载 increments it before each request.
     */
    public int ye=1;

    public final news_3 lei = this;

    public final news_3 类 = this;

	
    @Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // setContentView must come before the helper call, because that helper looks up the
        // content root that this layout fills.
        setContentView(R.layout.news_3);
        _$_viewAutomaticSettingEvent();
    }

	
    @Override
    public void __layoutIsLoaded(Activity context, View v)
	{
		
        spq = st.v7lb(v, R.id.v7lb1).v7lbspq(news_list.class, R.layout.news_list);
        
        refreshLayout = v.findViewById(R.id.v1);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

				@Override
				public void onRefresh(RefreshLayout rf1) {
                    // Stops a pending load-more so that only the refresh is active while page 1 is
                    // fetched again.
                    refreshLayout.finishLoadmore();
                    刷新(lb, refreshLayout, v);

				}
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
				@Override
				public void onLoadmore(RefreshLayout rf2) {
					加载();

				}});

    }

	public void 刷新(v7lb v7lb1, SmartRefreshLayout srl1, View app1){	

        // Runs on the calling thread before the worker starts, so it always happens ahead of rows
        // from this refresh being added.
        spq.sc();
        ye = 1;

    	Thread _this = new Thread() { 
		public void run() {
String url = main.url+"news.php";
String[] data = {
	"type=2",
	"page=1"
};
String hq1 = wl.hq(url, data, "utf-8");
			gj.jmxc(new Runnable() {
				public void run() {
					try{
                         zf$json json1 = zf.json(hq1);

JSONArray list01 = json1.dxlb(json1.json, "list");
int count = json1.cd(list01);

if (count>0){

// The countdown reads indexes from count - 1 down to 0; with two entries, index 1 is handled
// before index 0.
while (count>0)
{
    count--;
JSONObject json11 = json1.dx(list01, count);
Object name = json1.hq(json11, "name");
Object date = json1.hq(json11, "date1");
Object img1 = json1.hq(json11, "img1");
Object img2 = json1.hq(json11, "img2");
Object img3 = json1.hq(json11, "img3");
Object id = json1.hq(json11, "id");
Object top = json1.hq(json11, "top");
Object vip = json1.hq(json11, "vip");
Object type = json1.hq(json11, "type");
Object content = json1.hq(json11, "content");
// The ids and values arrays line up by index: R.id.标题 with name, R.id.wb4 with date, R.id.wb3 with
// type, -2 to -4 with the three images, -5 to -7 with id, top and vip, and -1 with content.
int[] ids={R.id.标题, R.id.wb4, R.id.wb3, -2, -3, -4, -5, -6, -7, -1};
Object[] values = {name,date,type,img1,img2,img3,id,top,vip,content};

gj.jmxc(new Runnable(){public void run(){
	spq.j(ids,values);
	spq.sx();
    // Posted once for every entry; an empty list takes the else branch so the refresh still
    // finishes.
    refreshLayout.finishRefresh();

}});

}

}else{
    refreshLayout.finishRefresh();
}

				}catch (Throwable e){
                    // A Throwable from parsing the reply ends the refresh instead of leaving it
                    // running.
                    refreshLayout.finishRefresh();

				}
				}});
		}};
	gj.xc(_this);

            }

	public void 加载(){


        // Raising ye first makes the request ask for the page after the last one shown; from 1 it
        // becomes 2.
        ye++;

    	Thread _this = new Thread() { 
		public void run() {
String url = main.url+"news.php";
String[] data = {
	"type=2",
	"page="+ye
};
String hq1 = wl.hq(url, data, "utf-8");
			gj.jmxc(new Runnable() {
				public void run() {
					try{
                         zf$json json1 = zf.json(hq1);

JSONArray list01 = json1.dxlb(json1.json, "list");
int count = json1.cd(list01);

if (count>0){

while (count>0)
{
    count--;
JSONObject json11 = json1.dx(list01, count);
Object name = json1.hq(json11, "name");
Object date = json1.hq(json11, "date1");
Object img1 = json1.hq(json11, "img1");

Object img2 = json1.hq(json11, "img2");
Object img3 = json1.hq(json11, "img3");
Object id = json1.hq(json11, "id");
Object top = json1.hq(json11, "top");
Object vip = json1.hq(json11, "vip");
Object type = json1.hq(json11, "type");
Object content = json1.hq(json11, "content");
int[] ids={R.id.标题, R.id.wb4, R.id.wb3, -2, -3, -4, -5, -6, -7, -1};
Object[] values = {name,date,type,img1,img2,img3,id,top,vip,content};

gj.jmxc(new Runnable(){public void run(){
	spq.j(ids,values);
	spq.sx();
    refreshLayout.finishLoadmore();

}});

}

}else{
    // With no entries, load-more ends and a fixed message is shown through gj.ts; ye keeps its
    // raised value, so the next attempt asks for the following page.
    refreshLayout.finishLoadmore();
    gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01");
}

				}catch (Throwable e){
                    refreshLayout.finishLoadmore();

				}
				}});
		}};
	gj.xc(_this);

            }

	private void _$_viewAutomaticSettingEvent()
	{
        // Passes the content root, which now holds the news_3 layout, on to the overload that
        // calls __layoutIsLoaded.
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

	
    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, final View v)
	{
    __layoutIsLoaded(context, v);
}
    
}
