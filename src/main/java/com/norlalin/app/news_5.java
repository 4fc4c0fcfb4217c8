/*
 * Shows a paged news feed in a pull-to-refresh list whose rows use the news_list class. After
 * onCreate sets the layout, __layoutIsLoaded binds the list, starts an automatic refresh and wires
 * the refresh and load-more listeners. 刷新 and 加载 both request news.php with type=4 and a page
 * number, read the "list" array of the JSON reply and hand each item to spq as view ids paired
 * with values. Each path ends with finishRefresh or finishLoadmore on refreshLayout, also when the
 * reply has no items or fails to parse.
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

public class news_5 extends iActivity {
	

	public v7lb lb;
	public SmartRefreshLayout refreshLayout;
	/**
	 * Adapter returned by v7lbspq for news_list rows. Both fetch paths push rows into it, and 刷新
	 * calls its sc before reloading.
	 */
	public v7lb$UserAdapter spq;
	/**
	 * Page counter. 刷新 resets it to 1 and 加载 adds 1 before building its request, so the first
	 * load-more after a refresh asks for page 2.
	 */
	public int ye = 1;
	public final news_5 lei = this;
	public final news_5 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.news_5);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final Activity activity, final View view) {
		spq = st.v7lb(view, R.id.v7lb1)
				.v7lbspq(news_list.class, R.layout.news_list);
		refreshLayout = view.findViewById(R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Ends any load-more still in progress on the shared layout before a refresh
				// replaces the rows.
				refreshLayout.finishLoadmore();
				刷新(lb, refreshLayout, view);
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				加载();
			}
		});
	}

	public void 刷新(v7lb user_list,
			SmartRefreshLayout smartRefreshLayout, View v1) {
		// Resets the counter so a later 加载 continues from page 2. The refresh request itself sends
		// the literal page=1, not ye.
		spq.sc();
		ye = 1;
		gj.xc(new Thread() {
			@Override
			public void run() {
				final String requestUrl = main.url + "news.php";

				final String[] pair = { "type=4",
						"page=1" };

				final String response = wl.hq(requestUrl, pair, "utf-8");
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						try {
							zf$json json = zf.json(response);

							JSONArray ary = json
									.dxlb(json.json,
											"list");
							int aryLen = json.cd(ary);
							if (aryLen > 0) {
								// Walks the array from the last index down, so a three-item list
								// is handed over as items 2, 1, 0.
								while (aryLen > 0) {
									aryLen--;

									JSONObject dxlbItem = json.dx(
											ary, aryLen);

									final Object title = json
											.hq(
													dxlbItem, "name");
									final Object date = json
											.hq(
													dxlbItem, "date1");
									final Object img1 = json
											.hq(
													dxlbItem, "img1");
									final Object img2 = json
											.hq(
													dxlbItem, "img2");
									final Object img3 = json
											.hq(
													dxlbItem, "img3");
									final Object id = json
											.hq(
													dxlbItem, "id");
									final Object top = json
											.hq(
													dxlbItem, "top");
									final Object vip = json
											.hq(
													dxlbItem, "vip");
									final Object type = json
											.hq(
													dxlbItem, "type");
									final Object content = json
											.hq(
													dxlbItem, "content");
									// Paired by position with values: title goes to 标题, date to
									// wb4, type to wb3, img1 to img3 to slots -2 to -4, id to -5,
									// top to -6, vip to -7 and content to -1. news_list reads
									// these negative slots back, so a change here must match
									// there.
									final int[] idsId = { R.id.标题,
											R.id.wb4,
											R.id.wb3, -2,
											-3, -4, -5,
											-6, -7, -1 };
									final Object[] values = { title, date, type, img1,
											img2, img3, id, top, vip, content };
									// Each item queues its own finishRefresh call, so the
									// indicator is ended once per item as well as on the empty and
									// error branches.
									gj.jmxc(new Runnable() {

										@Override
										public void run() {
											spq.j(idsId,
													values);
											spq.sx();
											refreshLayout.finishRefresh();
										}
									});
								}

							} else {
								refreshLayout.finishRefresh();
							}
						} catch (Throwable e) {
							// Any Throwable from parsing, such as a reply that is not JSON, still
							// ends the refresh so the indicator does not stay open.
							refreshLayout.finishRefresh();

						}
					}
				});
			}
		});
	}

	public void 加载() {
		// Advances the page before the request reads ye. An empty or failed page is not rolled
		// back, so the next load-more asks for the page after it.
		ye = ye + 1;
		gj.xc(new Thread() {
			@Override
			public void run() {
				final String requestUrl = main.url + "news.php";

				final String[] pair = { "type=4",
						"page=" + ye };

				final String response = wl.hq(requestUrl, pair, "utf-8");
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						try {
							zf$json json = zf.json(response);

							JSONArray ary = json
									.dxlb(json.json,
											"list");
							int aryLen = json.cd(ary);
							if (aryLen > 0) {
								while (aryLen > 0) {
									aryLen--;

									JSONObject dxlbItem = json.dx(
											ary, aryLen);

									final Object title = json
											.hq(
													dxlbItem, "name");
									final Object date = json
											.hq(
													dxlbItem, "date1");
									final Object img1 = json
											.hq(
													dxlbItem, "img1");
									final Object img2 = json
											.hq(
													dxlbItem, "img2");
									final Object img3 = json
											.hq(
													dxlbItem, "img3");
									final Object id = json
											.hq(
													dxlbItem, "id");
									final Object top = json
											.hq(
													dxlbItem, "top");
									final Object vip = json
											.hq(
													dxlbItem, "vip");
									final Object type = json
											.hq(
													dxlbItem, "type");
									final Object content = json
											.hq(
													dxlbItem, "content");
									// Same slot layout as in 刷新; keep both in step with the slots
									// news_list reads.
									final int[] idsId = { R.id.标题,
											R.id.wb4,
											R.id.wb3, -2,
											-3, -4, -5,
											-6, -7, -1 };
									final Object[] values = { title, date, type, img1,
											img2, img3, id, top, vip, content };
									gj.jmxc(new Runnable() {

										@Override
										public void run() {
											spq.j(idsId,
													values);
											spq.sx();
											refreshLayout.finishLoadmore();
										}
									});
								}

							} else {
								refreshLayout.finishLoadmore();
								// Reached only when the item count is zero or less, after the
								// load-more indicator has been ended.
								gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01");
							}
						} catch (Throwable e) {
							refreshLayout.finishLoadmore();
						}
					}
				});
			}
		});
	}

	/**
	 * Called from onCreate. Routes through the two-argument override with this activity and its
	 * content view.
	 */
	private void _$_viewAutomaticSettingEvent() {
		// A null view here would make view.findViewById in __layoutIsLoaded throw, so the content
		// view is passed.
		_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,
			final View view) {
		__layoutIsLoaded(activity, view);
	}
}
