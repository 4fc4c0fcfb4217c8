/*
 * Shows a paged, filtered app list in a pull-to-refresh view whose rows use the quanwang_list1
 * class. __layoutIsLoaded binds the list, starts an automatic refresh and wires 刷新 and 加载 to the
 * refresh and load-more gestures. Both fetch the same remote listing with the page number from ye
 * and read the "data" array of the JSON reply. They skip any item whose app_name, after zf.th with
 * ".apk", makes check return true. Kept items go to spq6 as ids paired with values, and every path
 * ends the matching indicator.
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

public class quanwang_1 extends iActivity {
	
	public static String tp = "";

	public v7lb lb;
	public SmartRefreshLayout refreshLayout;
	public v7lb$UserAdapter spq6;
	/**
	 * Page counter shared by both fetches. 刷新 sets it to 1, 加载 adds 1, and the request address
	 * reads it inside the request body.
	 */
	public int ye = 1;
	public final quanwang_1 lei = this;
	public final quanwang_1 类 = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.quanwang_1);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(final Activity activity, final View view) {
		spq6 = st.v7lb(view, R.id.v7lb1)
				.v7lbspq(quanwang_list1.class,
						R.layout.quanwang_list1);
		refreshLayout = view.findViewById(R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout layout) {
				// Ends any load-more still in progress on the shared layout before the rows are
				// reloaded.
				refreshLayout.finishLoadmore();
				刷新(lb, refreshLayout, view);
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

			@Override
			public void onLoadmore(RefreshLayout layout) {
				加载();
			}
		});
	}

	/**
	 * Returns true at the first entry of zhuye.keyWordsSz for which zf.cz(str, kw) holds, and
	 * false when none does. If zhuye.keyWordsSz is null, the loop throws a NullPointerException,
	 * which is caught and gives false, so no item is left out.
	 */
	public boolean check(String str) {
		boolean res = false;
		try {
			for (String kw : zhuye.keyWordsSz) {

				if (zf.cz(str, kw)) {
					res = true;
					break;
				}
			}
		} catch (Throwable e) {
			res = false;
		}
		return res;
	}

	public void 刷新(v7lb listOne, SmartRefreshLayout srl, View v) {
		// Unlike news_5, the address here reads ye, so setting it first is what makes the refresh
		// ask for page 1.
		ye = 1;
		spq6.sc();
		gj.xc(new Thread() {
			@Override
			public void run() {
				final String requestUrl = "https://company.1foo.com/app/listView?cate=adverts&page="
						+ ye;

				final String response = wl.hq(requestUrl, null, "utf-8");
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						try {
							zf$json json = zf.json(response);

							JSONArray ary = json.dxlb(json.json,
									"data");
							int aryLen = json.cd(ary);
							gj.sc(aryLen);
							if (aryLen > 0) {
								// Walks the array from its last index down. A "data" array of four
								// items is handed over as items 3, 2, 1, 0, less any that check
								// rejects.
								while (aryLen > 0) {
									aryLen--;

									JSONObject dxlbItem = json.dx(ary,
											aryLen);

									Object app_name = json
											.hq(
													dxlbItem,
													"app_name");
									app_name = zf.th(app_name,
											".apk", "");
									// Appending "" turns the value into a String, so a null name
									// becomes the text "null" and is tested against the keywords
									// as that text.
									if (check(app_name + "") == false) {
										final Object size = json
												.hq(
														dxlbItem,
														"size");
										final Object icon = json
												.hq(
														dxlbItem,
														"app_icon");
										final Object time = json
												.hq(
														dxlbItem,
														"time");
										final Object appId = json
												.hq(
														dxlbItem,
														"app_id");
										// Parallel with values: entry i of ids receives
										// values[i]. Reordering one array requires the same change
										// in the other.
										final int[] ids = { -1,
												R.id.标题,
												R.id.大小浏览,
												-2,
												R.id.内容 };
										final Object[] values = {
												appId,
												app_name,
												size,
												icon,
												time };
										gj.jmxc(new Runnable() {

											@Override
											public void run() {
												spq6.j(ids,
														values);
												spq6.sx();
												refreshLayout.finishRefresh();
											}
										});
									}
								}
								// Also ends a page whose items were all left out.
								refreshLayout.finishRefresh();
							} else {
								refreshLayout.finishRefresh();

							}
						} catch (Throwable e) {
							refreshLayout.finishRefresh();

						}
					}
				});
			}
		});
	}

	public void 加载() {
		// Advances the page before the request reads ye. An empty or failed page does not step it
		// back, so the next load-more moves past it.
		ye = ye + 1;
		gj.xc(new Thread() {
			@Override
			public void run() {
				final String requestUrl = "https://company.1foo.com/app/listView?cate=adverts&page="
						+ ye;

				final String response = wl.hq(requestUrl, null, "utf-8");
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						try {
							zf$json json = zf.json(response);

							JSONArray ary = json.dxlb(json.json,
									"data");
							int aryLen = json.cd(ary);
							gj.sc(aryLen);
							if (aryLen > 0) {
								while (aryLen > 0) {
									aryLen--;

									JSONObject dxlbItem = json.dx(ary,
											aryLen);

									Object app_name = json
											.hq(
													dxlbItem,
													"app_name");
									app_name = zf.th(app_name,
											".apk", "");
									if (check(app_name + "") == false) {
										final Object size = json
												.hq(
														dxlbItem,
														"size");
										final Object icon = json
												.hq(
														dxlbItem,
														"app_icon");
										final Object time = json
												.hq(
														dxlbItem,
														"time");
										final Object appId = json
												.hq(
														dxlbItem,
														"app_id");
										// Same pairing as in 刷新: -1 gets appId, 标题 the name, 大小浏览
										// the size, -2 the icon and 内容 the time.
										final int[] ids = { -1,
												R.id.标题,
												R.id.大小浏览,
												-2,
												R.id.内容 };
										final Object[] values = {
												appId,
												app_name,
												size,
												icon,
												time };
										gj.jmxc(new Runnable() {

											@Override
											public void run() {
												spq6.j(ids,
														values);
												spq6.sx();
												// Queued once per kept item. The call after the loop
												// also covers a page where every item was left out.
												refreshLayout.finishLoadmore();
											}
										});
									}
								}
								refreshLayout.finishLoadmore();
							} else {
								// Reached when the item count is zero or less. Parse failures go
								// to the catch below and end the indicator without a message.
								refreshLayout.finishLoadmore();
								gj.ts("到底了");
							}
						} catch (Throwable e) {
							refreshLayout.finishLoadmore();
						}
					}
				});
			}
		});
	}

	private void _$_viewAutomaticSettingEvent() {
		// A null view here would make view.findViewById in __layoutIsLoaded throw, so the window's
		// content view is passed.
		_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity,
			final View view) {
		__layoutIsLoaded(activity, view);
	}
}
