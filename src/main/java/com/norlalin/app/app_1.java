/*
 * Shows a paged list from main.url + "app.php" inside a SmartRefreshLayout. Pull-to-refresh calls
 * 刷新, which sets ye to 1 and calls spq1.sc before requesting page 1. Load-more calls 加载, which
 * increments ye and requests that page. Both send type=0, the page, zhuye.email and zhuye.token,
 * read "list" from the JSON reply and add one row to spq1 per entry. When a page comes back empty
 * or fails, 加载 steps ye back, so the next load-more asks for the same page again.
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

/**
 * Paged list screen. ye is the last page loaded and starts at 1.
 */
public class app_1 extends iActivity {
    public v7lb lb;
    public SmartRefreshLayout refreshLayout;
    public v7lb$UserAdapter spq1;
    public int ye = 1;

    public final app_1 lei = this;
    public final app_1 类 = this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_1);
        _$_viewAutomaticSettingEvent();
    }
    @Override
    public void __layoutIsLoaded(Activity activity, final View vv) {
        // spq1 has to be set before the refresh starts, because 刷新 calls spq1.sc and adds rows to
        // it.
        spq1=st.v7lb(vv,R.id.v7lb1).v7lbspq(app_list.class,R.layout.app_list);
        refreshLayout = vv.findViewById(R.id.v1);
        // Starts a refresh at once, so the first page arrives through the same onRefresh path as a
        // manual pull.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Closes any load-more still open before the list is reset to page 1.
                    refreshLayout.finishLoadmore();
                    刷新(lb, refreshLayout, vv);
                }
            });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    加载();
                }
            });

    }
    /**
     * 刷新列表
     */
    public void 刷新(final v7lb v7lb1, final SmartRefreshLayout layout,final View vv) {
        // Reset before the request, so the next 加载 asks for page 2.
        ye = 1;
        spq1.sc();
        gj.xc(new Thread() {
                @Override
                public void run() {
                    String url = main.url  + "app.php";
                    // The page is fixed at 1, matching ye; e.g. the arguments start with "type=0"
                    // and "page=1".
                    String[] args = {"type=" + 0, "page=1", "email=" + zhuye.email, "token=" + zhuye.token};
                    final String wz = wl.hq(url, args, "utf-8");
                    gj.jmxc(new Runnable(){
                            @Override
                            public void run() {
                                try {
                                    zf$json json = zf.json(wz);
                                    JSONArray list = json.dxlb(json.json, "list");
                                    int length = json.cd(list);
                                    // A missing or empty list ends the refresh and shows 暂无数据, and
                                    // no rows are added.
                                    if (length <= 0) {
                                        refreshLayout.finishRefresh();
                                        gj.ts("暂无数据");
                                    } else {
                                        // Each entry gets its own Runnable passed to gj.jmxc,
                                        // which calls spq1.j, spq1.sx and finishRefresh, so
                                        // finishRefresh is called once per entry.
                                        for (int ii = 0; ii < length; ii++) {
                                            JSONObject item = json.dx(list, ii);
                                            Object 标题 = json.hq(item, "name");
                                            Object 内容 = json.hq(item, "content");
                                            Object 大小浏览 = json.hq(item, "size");
                                            Object 图片 = json.hq(item, "img");
                                            Object 会员 = json.hq(item, "mem");
                                            Object 时间 = json.hq(item, "date");
                                            Object ID = json.hq(item, "appid");
                                            Object 大小 = json.hq(item, "time");
                                            Object 类型 = json.hq(item, "type");
                                            // ids and values are parallel: 大小浏览 gets size and time
                                            // joined by a space, e.g. "2MB" and "10" give "2MB
                                            // 10", while the -1 slot carries type and has no view.
                                            final int[] ids={R.id.标题, R.id.内容, R.id.大小浏览, R.id.图片, R.id.会员, R.id.时间, R.id.ID, -1};
                                            final Object[] values={标题, 内容, 大小浏览 + " " + 大小, 图片, 会员, 时间, ID, 类型};
                                            gj.jmxc(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        spq1.j(ids, values);
                                                        spq1.sx();
                                                        refreshLayout.finishRefresh();

                                                    }
                                                });
                                        }

                                    }
                                } catch (Throwable e) {
                                    // Ends the refresh on any parse or adapter failure, so the
                                    // header does not stay in its refreshing state.
                                    refreshLayout.finishRefresh();

                                }
                            }
                        });
                }
            });

    }

    /**
     * 加载下一页
     */
    public void 加载() {
        // Incremented before the Thread is built, so the request uses the new page; e.g. right
        // after a refresh, ye goes from 1 to 2.
        ye = ye + 1;
        gj.xc(new Thread() {
                @Override
                public void run() {
                    String url = main.url  + "app.php";
                    // ye is read when run executes, so the value set just above is the one sent.
                    String[] args = {"type=" + 0, "page=" + ye, "email=" + zhuye.email, "token=" + zhuye.token};
                    final String wz = wl.hq(url, args, "utf-8");
                    gj.jmxc(new Runnable(){
                            @Override
                            public void run() {
                                try {
                                    zf$json json = zf.json(wz);
                                    JSONArray list = json.dxlb(json.json, "list");
                                    int length = json.cd(list);
                                    if (length <= 0) {
                                        // Undoes the increment, e.g. an empty page 3 puts ye back
                                        // to 2, so ye still names the last page that loaded.
                                        ye = ye - 1;
                                        refreshLayout.finishLoadmore();
                                        gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311哎呀，到底啦！");
                                    } else {
                                        for (int ii = 0; ii < length; ii++) {
                                            JSONObject item = json.dx(list, ii);
                                            Object 标题 = json.hq(item, "name");
                                            Object 内容 = json.hq(item, "content");
                                            Object 大小浏览 = json.hq(item, "size");
                                            Object 图片 = json.hq(item, "img");
                                            Object 会员 = json.hq(item, "mem");
                                            Object 时间 = json.hq(item, "date");
                                            Object ID = json.hq(item, "appid");
                                            Object 大小 = json.hq(item, "time");
                                            Object 类型 = json.hq(item, "type");
                                            final int[] ids={R.id.标题, R.id.内容, R.id.大小浏览, R.id.图片, R.id.会员, R.id.时间, R.id.ID, -1};
                                            final Object[] values={标题, 内容, 大小浏览 + " " + 大小, 图片, 会员, 时间, ID, 类型};
                                            // Like the refresh path, each entry calls
                                            // finishLoadmore once after its row is added.
                                            gj.jmxc(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        spq1.j(ids, values);
                                                        spq1.sx();
                                                        refreshLayout.finishLoadmore();
                                                    }
                                                });
                                        }

                                    }
                                } catch (Throwable e) {
                                    // Ends the load-more on any failure so the footer does not
                                    // stay in its loading state, and steps back so the page is asked for again.
                                    ye = ye - 1;
                                    refreshLayout.finishLoadmore();

                                }
                            }
                        });
                }
            });

    }
    private void _$_viewAutomaticSettingEvent() {
        // Passes the activity's content root, so __layoutIsLoaded gets a non-null vv for its
        // lookups.
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View vv) {
        // No listeners are set here; __layoutIsLoaded builds the adapter and wires the refresh and
        // load-more callbacks.
        __layoutIsLoaded(activity, vv);
    }
}
