/*
 * Shows a paged list fetched from the server with "type=6", inside a pull-to-refresh layout.
 * onCreate sets the layout and passes the content root through the setting-event hooks to
 * __layoutIsLoaded. That method builds the row adapter from that root, requests an automatic
 * refresh, and wires the pull-down to 刷新 and the pull-up to 加载. Each loader runs the request on a
 * new Thread, hands the reply to gj.jmxc, reads its "list" array and adds one row per element.
 * Both loaders share the page counter ye: 刷新 sets it back to 1 and empties the adapter, and 加载
 * increments it first.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import i.app.iActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class app_7 extends iActivity {

	public final app_7 lei = this;

	public final app_7 类 = lei;

	public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

	public i.runlibrary.app.v.v7lb lb;

	/**
	 * Row adapter created in __layoutIsLoaded; both loaders write into it, so a refresh must not
	 * start before it is assigned.
	 */
	public i.runlibrary.app.v.v7lb$UserAdapter spq7;

	/**
	 * Page number sent by 加载. Because it is incremented before the request, a refresh followed by
	 * one pull-up sends page=1 and then page=2.
	 */
	public int ye = 1;

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.app_7);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity act, View view) {
		__layoutIsLoaded(act, view);
	}

	private void _$_viewAutomaticSettingEvent() {
		// Passes the activity's content root so __layoutIsLoaded can find the list and the refresh
		// layout inside it.
		_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
	}

	public void 刷新(i.runlibrary.app.v.v7lb $l, SmartRefreshLayout $r, View $v) {
		// Clearing the adapter before the request makes the rows added later replace the old list.
		ye = 1;
		spq7.sc();

		Thread t = new Thread(){
			@Override
			public void run(){
				final String url = main.url + "app.php";
				final String[] POST = {"type=6", "page=1", "email=" + zhuye.email, "token=" + zhuye.token};
				// The wl.hq result is taken on this thread; parsing and all adapter changes run in
				// the Runnable given to gj.jmxc.
				final String post = wl.hq(url, POST, "utf-8");
				gj.jmxc(new Runnable(){

					@Override
					public void run() {
						try {
							i.runlibrary.app.zf$json json = zf.json(post);
							JSONArray list = json.dxlb(json.json, "list");
							int count = json.cd(list);
							if (count <= 0) {
								refreshLayout.finishRefresh();
								gj.ts("暂无数据");
							} else {
								for (int i = 0; i < count; i++) {
									JSONObject value1 = json.dx(list, i);
									final Object name = json.hq(value1, "name");
									final Object content = json.hq(value1, "content");
									final Object size = json.hq(value1, "size");
									final Object img = json.hq(value1, "img");
									final Object mem = json.hq(value1, "mem");
									final Object date = json.hq(value1, "date");
									final Object appid = json.hq(value1, "appid");
									final Object time = json.hq(value1, "time");
									final Object type = json.hq(value1, "type");
									// Ids paired by position with the eight values in obj; the
									// final -1 is paired with type.
									final int[] resId = {R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID,-1};
									// Size and time share the third view, joined by a space: size
									// 5M and time 80 give "5M 80".
									final Object[] obj = {name,content,(size + " " + time),img,mem,date,appid,type};
									// A separate Runnable per element adds one row and updates the
									// adapter, so finishRefresh is called once per element.
									gj.jmxc(new Runnable(){

											@Override
											public void run() {

												spq7.j(resId, obj);
												spq7.sx();
												refreshLayout.finishRefresh();

											}

										});
								}
							}
						} catch (Throwable e) {
							// Any failure while parsing or filling still ends the refresh
							// indicator.
							refreshLayout.finishRefresh();
						}
					}
				});

			}

		};
		gj.xc(t);

	}

	public void 加载() {
		// ye stays advanced even when the reply is empty, so a later pull-up asks for the next
		// page after it.
		ye ++;

		Thread t = new Thread(){
			@Override
			public void run(){
				final String url = main.url + "app.php";
				final String[] POST = {"type=6", "page=" + ye, "email=" + zhuye.email, "token=" + zhuye.token};
				final String post = wl.hq(url, POST, "utf-8");
				gj.jmxc(new Runnable(){

					@Override
					public void run() {
						try {
							i.runlibrary.app.zf$json json = zf.json(post);
							JSONArray list = json.dxlb(json.json, "list");
							int count = json.cd(list);
							if (count <= 0) {
								refreshLayout.finishLoadmore();
								gj.ts("₍˄·͈༝·͈˄*₎◞ ̑̑哎呀，到底啦！");
							} else {
								for (int i = 0; i < count; i++) {
									JSONObject value1 = json.dx(list, i);
									final Object name = json.hq(value1, "name");
									final Object content = json.hq(value1, "content");
									final Object size = json.hq(value1, "size");
									final Object img = json.hq(value1, "img");
									final Object mem = json.hq(value1, "mem");
									final Object date = json.hq(value1, "date");
									final Object appid = json.hq(value1, "appid");
									final Object time = json.hq(value1, "time");
									final Object type = json.hq(value1, "type");
									final int[] resId = {R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID,-1};
									final Object[] obj = {name,content,(size + " " + time),img,mem,date,appid,type};
									gj.jmxc(new Runnable(){

											@Override
											public void run() {

												spq7.j(resId, obj);
												spq7.sx();
												refreshLayout.finishLoadmore();

											}

										});
								}
							}
						} catch (Throwable e) {
							refreshLayout.finishLoadmore();
						}
					}
				});

			}

		};
		gj.xc(t);

	}

	@Override
	public void __layoutIsLoaded(Activity act, View _$v) {
		spq7 = st.v7lb(_$v, R.id.v7lb1).v7lbspq(app_list.class, R.layout.app_list);
		refreshLayout = _$v.findViewById(R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() 
		{
			@Override
			public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout)
			{
				// Stops a load-more in progress before the list is reloaded from page 1.
				refreshLayout.finishLoadmore();
				刷新(lb, refreshLayout, _$v);
			}
		});
		refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() 
		{
			@Override
			public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout)
			{
				加载();
			}
		});
	}
}
