/*
 * Fills a list with items read from the "list" array of the string returned by wl.hq, one adapter
 * row per item, and drives a SmartRefreshLayout's refresh and load-more states around it. onCreate
 * sets the layout, and the private overload hands the content view to __layoutIsLoaded, which
 * builds spq7, finds the refresh layout, starts an automatic refresh and attaches listeners that
 * call 刷新 and 加载. Both paths call wl.hq inside a Thread given to gj.xc, then parse the returned
 * string inside a Runnable given to gj.jmxc, and each row gets its own Runnable that feeds spq7
 * and ends the open state. The field ye is the page counter the two paths share. Requests carry
 * type=9, the page, and zhuye's email and token.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;
import i.runlibrary.app.v.v7lb$UserAdapter;

/**
 * Holds the adapter, the refresh layout and the page counter as public fields, shared between the
 * view setup and both request paths.
 */
public class app_10 extends iActivity { 

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_10);
        // Must run after setContentView, because the content view it passes on has to hold the
        // app_10 layout already; before that, the lookups of R.id.v1 and R.id.v7lb1 in
        // __layoutIsLoaded would find nothing.
        _$_viewAutomaticSettingEvent();
    }
    
    public v7lb lb;
    /**
     * Assigned in __layoutIsLoaded; both request paths end its refresh or load-more state from
     * inside their runnables, so it must be set before either path runs.
     */
    public SmartRefreshLayout refreshLayout;
    /**
     * Row adapter built in __layoutIsLoaded; 刷新 calls its sc before each reload, and each row goes
     * through j and then sx.
     */
    public v7lb$UserAdapter spq7;
    /**
     * Page number sent as page=...; 刷新 resets it to 1 and 加载 adds 1 before requesting, so after a
     * refresh the first load-more asks for page 2 and the next for page 3.
     */
    public int ye = 1;
    /**
     * Both lei and 类 hold this same activity instance.
     */
    public final app_10 lei = this;
    public final app_10 类 = this;

    /**
     * Reloads from page 1: ye is reset and spq7.sc is called on the calling thread before the
     * Thread is handed to gj.xc, so both happen before any row of the new reply reaches the
     * adapter.
     */
    public void 刷新(final v7lb listHelper, final SmartRefreshLayout layout, final View _view) {
        ye = 1;
        spq7.sc();
        gj.xc(new Thread(){
                @Override
                public void run() {
                    
                    String url = main.url + "app.php";
                    // The page is written as 1 here rather than read from ye, matching the reset
                    // above; email and token are read from zhuye's fields as they are when this
                    // line runs.
                    String[] strs = {"type=9","page=1","email="+zhuye.email,"token="+zhuye.token};
                    final String _s = wl.hq(url,strs,"utf-8");
                    gj.jmxc(new Runnable(){
                            @Override
                            public void run() {
                                try {
                                    // Any Throwable from here on, in parsing or in the row loop,
                                    // lands in the catch below, which ends the refresh state so
                                    // the layout is not left refreshing.
                                    zf$json result = zf.json(_s);
                                    org.json.JSONArray list = result.dxlb(result.json,"list");
                                    int len = result.cd(list);
                                    // A missing or empty list takes this branch. The branch ends the
                                    // refresh state before returning.
                                    if(len<=0)  {
                                        refreshLayout.finishRefresh();
                                        gj.ts("暂无数据");
                                        return;
                                    }
                                    // Each item produces its own Runnable, so finishRefresh is
                                    // called once per row; a list of three items calls it three
                                    // times.
                                    for (int i=0;i<len;i++) {
                                        org.json.JSONObject json = result.dx(list, i);
                                                            // Nine fields are read from each item object by key;
                                                            // a key missing from the item gives whatever
                                                            // result.hq returns for it.
                                                            final Object name = result.hq(json,"name");
                                                            final Object content = result.hq(json,"content");
                                                            final Object size = result.hq(json,"size");
                                                            final Object img = result.hq(json,"img");
                                                            final Object mem = result.hq(json,"mem");
                                                            final Object date = result.hq(json,"date");
                                                            final Object appid = result.hq(json,"appid");
                                                            final Object time = result.hq(json,"time");
                                                            final Object type = result.hq(json,"type");

                                        // _ids and _ds pair by position and both hold eight
                                        // entries; the eighth value, type, pairs with -1 rather
                                        // than an R.id value. A new field has to be added to both
                                        // arrays at the same index.
                                        final int[] _ids = {R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID,-1};
                                        // size and time share one entry joined by a space: size 5
                                        // and time 7 give "5 7", and a null in either appears as
                                        // the text null.
                                        final Object[] _ds = {name,content,size+" "+time,img,mem,date,appid,type};
                                        
                                        gj.jmxc(new Runnable(){
                                                @Override
                                                public void run() {
                                                    // The Runnable captures this row's final arrays, so
                                                    // each row keeps its own ids and values while the
                                                    // loop moves on to the next item.
                                                    spq7.j(_ids,_ds);
                                                    spq7.sx();
                                                    refreshLayout.finishRefresh();
                                                }
                                            });
                                    }
                                }catch(Throwable e) {
                                    // Catches every Throwable, errors included, and only ends the
                                    // refresh state; no message is shown.
                                    refreshLayout.finishRefresh();
                                }
                            }
                        });
                        
                        
                }
            });
    }

    /**
     * Fetches the next page: ye is raised on the calling thread before the Thread is handed to
     * gj.xc. Rows are added without calling spq7.sc, so they extend the list built by 刷新.
     */
    public void 加载() {
        ye += 1;
        gj.xc(new Thread(){
                @Override
                public void run() {

                    String url = main.url + "app.php";
                    // ye is read when this run body builds strs; with ye at 3 this sends page=3.
                    String[] strs = {"type=9","page="+ye,"email="+zhuye.email,"token="+zhuye.token};
                    final String _s = wl.hq(url,strs,"utf-8");

                    gj.jmxc(new Runnable(){
                            @Override
                            public void run() {
                                try {
                                    zf$json result = zf.json(_s);
                                    org.json.JSONArray list = result.dxlb(result.json,"list");
                                    int len = result.cd(list);
                                    // This follows the same missing-or-empty rule as 刷新, but ends
                                    // load-more instead of refresh.
                                    if(len<=0)  {
                                        // ye is not stepped back here, so after an empty page the
                                        // next load-more asks for the page after it, for example
                                        // page 5 after an empty page 4.
                                        refreshLayout.finishLoadmore();
                                        gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01");
                                        return;
                                    }
                                    for (int i=0;i<len;i++) {
                                        org.json.JSONObject json = result.dx(list,i);
                                                            final Object name = result.hq(json,"name");
                                                            final Object content = result.hq(json,"content");
                                                            final Object size = result.hq(json,"size");
                                                            final Object img = result.hq(json,"img");
                                                            final Object mem = result.hq(json,"mem");
                                                            final Object date = result.hq(json,"date");
                                                            final Object appid = result.hq(json,"appid");
                                                            final Object time = result.hq(json,"time");
                                                            final Object type = result.hq(json,"type");

                                        final int[] _ids = {R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID,-1};
                                        final Object[] _ds = {name,content,size+" "+time,img,mem,date,appid,type};
                                        gj.jmxc(new Runnable(){
                                                @Override
                                                public void run() {
                                                    spq7.j(_ids,_ds);
                                                    spq7.sx();
                                                    // Called once per row, as in 刷新.
                                                    refreshLayout.finishLoadmore();
                                                }
                                            });
                                    }
                                }catch(Throwable e) {
                                    // Ends the load-more state on any Throwable; ye keeps its
                                    // raised value.
                                    refreshLayout.finishLoadmore();

                                }
                            }
                        });


                }
            });
    }

    @Override 
    public void __layoutIsLoaded(Activity activity, final View view) {

        
        // spq7 must exist before autoRefresh and the listeners, since 刷新 calls spq7.sc first; the
        // adapter is bound to the view with id v7lb1 and uses app_list with the app_list row
        // layout.
        spq7 = st.v7lb(view, R.id.v7lb1).v7lbspq(app_list.class,R.layout.app_list);
        
        refreshLayout   = view.findViewById(R.id.v1);
        refreshLayout.autoRefresh();
        
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener()  {
                @Override
                public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                    // Ends any open load-more before reloading, so the two states do not overlap;
                    // 刷新 then resets ye, so a later load resumes at page 2.
                    refreshLayout.finishLoadmore();
                    刷新(lb,refreshLayout,view);
                }
                
            });
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener(){

                @Override
                public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout p1) {
                    // Each load-more callback raises ye once through 加载.
                    加载();
                }

            });
        

    }

    private void _$_viewAutomaticSettingEvent() {
        // Passes this activity and the android.R.id.content view, which holds the layout set in
        // onCreate.
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        // All view setup lives in __layoutIsLoaded; this override only forwards to it.
        __layoutIsLoaded(activity, view);
    }
}
