/*
 * Shows a paged list of entries fetched from main.url + "app.php" inside a SmartRefreshLayout.
 * Each request sends type=8 plus the email and token held in zhuye. Startup runs onCreate,
 * bindEvents and _$_viewAutomaticSettingEvent, then __layoutIsLoaded, which builds the adapter
 * spq7 on v7lb1 and wires the refresh and load-more listeners. A pull-down goes to 刷新, which
 * resets ye and asks for page 1; a pull-up goes to 加载, which advances ye and asks for that page.
 * Each request is built inside a Thread handed to gj.xc, and its reply is handled in a Runnable
 * passed to gj.jmxc.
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

// 分页应用列表，支持下拉刷新和上拉加载
public class app_9 extends iActivity {

    /** 列表，传入刷新事件 */
    public v7lb lb;
    /** 刷新控件 */
    public SmartRefreshLayout refreshLayout;
    /** 当前页码 */
    public int ye = 1;

    /**
     * 自己的实例变量
     * 主要用于声明自己
     */
    public final app_9 lei = this;
    public final app_9 类 = this;
    /** 适配器 */
    public v7lb$UserAdapter spq7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before bindEvents, which passes the content view on to __layoutIsLoaded, where
        // v7lb1 and v1 are looked up.
        setContentView(R.layout.app_9);
        bindEvents();
    }

    /**
     * 列表刷新事件
     */
    public void 刷新(v7lb listHelper, SmartRefreshLayout refreshLayout, View view) {
        // ye returns to 1 so the next load-more asks for page 2. spq7.sc() is called before any
        // request, so spq7 must already have been set in __layoutIsLoaded.
        ye = 1;spq7.sc();
        gj.xc(new Thread(){
            @Override
            public void run() {
                String url = main.url + "app.php";
                String type = "type=8";
                // A refresh always sends the literal page=1, whatever ye holds.
                String page = "page=1";
                String email = "email=" + zhuye.email;
                String token = "token=" + zhuye.token;
                String[] data = new String[]{type, page, email, token};
                // wz is final so that the Runnable handed to gj.jmxc can read the reply.
                final String wz = lei.wl.hq(url, data, "utf-8");
                lei.gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any Throwable while parsing or reading rows goes to the catch below,
                            // which still calls finishRefresh so the layout leaves its refreshing
                            // state.
                            zf$json json1 = lei.zf.json(wz);
                            JSONArray jsonArray1 = json1.dxlb(json1.json, "list");
                            int size = json1.cd(jsonArray1);
                            // A missing list (cd gives -1) or an empty one counts as no data.
                            if (size <= 0){
                                lei.refreshLayout.finishRefresh();
                                lei.gj.ts("暂无数据");
                            }else{
                                // Every row is posted as its own Runnable that adds it with j,
                                // calls sx and calls finishRefresh. A reply with three rows
                                // therefore posts three Runnables and finishes the refresh three
                                // times.
                                for (int i=0; i<size; i++){
                                    JSONObject jsonObject = json1.dx(jsonArray1, i);
                                    Object v1_title = json1.hq(jsonObject, "name");
                                    Object v1_content = json1.hq(jsonObject, "content");
                                    Object v1_number = json1.hq(jsonObject, "size");
                                    Object v1_image = json1.hq(jsonObject, "img");
                                    Object v1_vip = json1.hq(jsonObject, "mem");
                                    Object v1_time1 = json1.hq(jsonObject, "date");
                                    Object ID = json1.hq(jsonObject, "appid");
                                    Object v1_time = json1.hq(jsonObject, "time");
                                    Object type = json1.hq(jsonObject, "type");
                                    // The two arrays pair up by index: name to 标题, content to 内容,
                                    // size and time joined by a space to 大小浏览 (size "2MB" and time
                                    // "5" give "2MB 5"), img to 图片, mem to 会员, date to 时间 and
                                    // appid to ID. type is paired with -1, which app_list reads
                                    // back with lbcfsj(-1).
                                    final int[] listselIds = new int[]{R.id.标题, R.id.内容, R.id.大小浏览, R.id.图片, R.id.会员, R.id.时间, R.id.ID, -1};
                                    final Object[] array = new Object[]{v1_title, v1_content, v1_number + " " + v1_time, v1_image, v1_vip, v1_time1, ID, type};
                                    lei.gj.jmxc(new Runnable() {
                                        @Override
                                        public void run() {
                                            lei.spq7.j(listselIds, array);
                                            lei.spq7.sx();
                                            lei.refreshLayout.finishRefresh();
                                        }
                                    });
                                }
                            }

                        }catch (Throwable e){
                            lei.refreshLayout.finishRefresh();// 异常处理
                        }
                    }
                });
            }
        });

    }
    /**
     * 列表加载事件
     */
    public void 加载() {
        // ye is raised before the Thread is built and is read as lei.ye inside it, so right after
        // a refresh the first pull-up sends page=2 and the next one page=3.
        ye++;gj.xc(new Thread(){
            @Override
            public void run() {
                String url = main.url + "app.php";
                String type = "type=8";
                String page = "page=" + lei.ye;
                String email = "email=" + zhuye.email;
                String token = "token=" + zhuye.token;
                String[] data = new String[]{type, page, email, token};
                final String wz = lei.wl.hq(url, data, "utf-8");
                lei.gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            zf$json json1 = lei.zf.json(wz);
                            JSONArray jsonArray1 = json1.dxlb(json1.json, "list");
                            int size = json1.cd(jsonArray1);
                            // Zero or fewer rows ends the load-more with a toast and passes
                            // nothing to spq7.
                            if (size <= 0){
                                lei.refreshLayout.finishLoadmore();
                                lei.gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01");
                            }else{
                                for (int i=0; i<size; i++){
                                    JSONObject jsonObject = json1.dx(jsonArray1, i);
                                    Object v1_title = json1.hq(jsonObject, "name");
                                    Object v1_content = json1.hq(jsonObject, "content");
                                    Object v1_number = json1.hq(jsonObject, "size");
                                    Object v1_image = json1.hq(jsonObject, "img");
                                    Object v1_vip = json1.hq(jsonObject, "mem");
                                    Object v1_time1 = json1.hq(jsonObject, "date");
                                    Object ID = json1.hq(jsonObject, "appid");
                                    Object v1_time = json1.hq(jsonObject, "time");
                                    Object type = json1.hq(jsonObject, "type");
                                    final int[] listselIds = new int[]{R.id.标题, R.id.内容, R.id.大小浏览, R.id.图片, R.id.会员, R.id.时间, R.id.ID, -1};
                                    final Object[] array = new Object[]{v1_title, v1_content, v1_number + " " + v1_time, v1_image, v1_vip, v1_time1, ID, type};
                                    lei.gj.jmxc(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Rows are built exactly as in 刷新, but each posted row
                                            // ends the load-more rather than the refresh.
                                            lei.spq7.j(listselIds, array);
                                            lei.spq7.sx();
                                            lei.refreshLayout.finishLoadmore();
                                        }
                                    });
                                }
                            }

                        }catch (Throwable e){
                            lei.refreshLayout.finishLoadmore();// 异常处理
                        }
                    }
                });
            }
        });
    }

    @Override
    public void __layoutIsLoaded(Activity $, View v) {
        // The adapter is given app_list.class and R.layout.app_list for its rows, and it must
        // exist before 刷新 runs.
        spq7 = st.v7lb(v, R.id.v7lb1).v7lbspq(app_list.class, R.layout.app_list);
        refreshLayout = v.findViewById(R.id.v1);
        // Asks the layout to begin a refresh once the views exist.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A load-more that is still running is ended before the list restarts from page 1.
                refreshLayout.finishLoadmore();
                // 刷新 ignores its three arguments and works on the fields through lei.
                刷新(lb, refreshLayout, v);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Each pull-up moves ye forward by one inside 加载.
                加载();
            }
        });
    }


	private void bindEvents(){
        // Unlike the other screens, a real root view is passed here, so __layoutIsLoaded searches
        // the content view for v7lb1 and v1.
        _$_viewAutomaticSettingEvent(lei, findViewById(android.R.id.content));
    }
@Override
public void _$_viewAutomaticSettingEvent(Activity $,View v){
	__layoutIsLoaded($,v);
}

}
