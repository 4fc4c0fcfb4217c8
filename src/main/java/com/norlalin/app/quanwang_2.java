/*
 * Loads a paged list of apps from a fixed endpoint into a list whose rows are drawn by
 * quanwang_list1, with pull-to-refresh and load-more. onCreate sets the layout and goes through
 * _$_viewAutomaticSettingEvent to __layoutIsLoaded, which binds spq6, registers both listeners and
 * calls autoRefresh. 刷新 and 加载 share the page counter ye, and each builds its request URL from it.
 * Both parse the response the same way, skip names that check flags, and end the refresh or
 * load-more state on every path, including errors.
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

public class quanwang_2 extends iActivity {
	public final quanwang_2 类 = this;
public final quanwang_2 lei = this;
	public v7lb lb;
	public SmartRefreshLayout refreshLayout;
	/**
	 * Page number sent as the page query value: 刷新 sets it to 1 and each 加载 adds one first, so the
	 * first load-more after a refresh asks for page=2.
	 */
	public int ye = 1;
	public v7lb$UserAdapter spq6;
	public static String tp="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quanwang_2);
		_$_viewAutomaticSettingEvent();
	}
	
	@Override
	public void __layoutIsLoaded(final Activity _$_activity,final View _$_view) {
		// Rows bound later with spq6.j are drawn through quanwang_list1 and its layout, which read
		// back the negative keys set in 刷新 and 加载.
		spq6 = st.v7lb(_$_view, R.id.v7lb1).v7lbspq(quanwang_list1.class, R.layout.quanwang_list1);
		refreshLayout = _$_view.findViewById(R.id.v1);
		refreshLayout.autoRefresh();

		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout _$_p1) {
				// Any load-more still in progress is ended before the list is reloaded from page
				// 1.
				refreshLayout.finishLoadmore();
				lei.刷新(lb, refreshLayout, _$_view);
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout _$_p1) {
				加载();
			}
		});
	}
	
	//检测屏蔽词
		public boolean check(String texts){
			// Returns true at the first word in zhuye.keyWordsSz for which zf.cz matches texts; no
			// match, an empty list or any Throwable, such as a null array in the loop, gives
			// false, and the item is then kept.
			try {
				for (String s : zhuye.keyWordsSz) {
					if (zf.cz(texts, s)) {
						return true;
					}
				}
			} catch (Throwable e) { }
			return false;
		}
	
	public void 刷新(final v7lb lb,final SmartRefreshLayout list,final View _$_view) {
		// ye is reset before the thread is made, so the URL built inside run asks for page 1.
		ye = 1;
		spq6.sc();
		gj.xc(new Thread(){
				@Override
				public void run() {
					// The URL reads ye when run executes, not when the thread was created.
					String U = "https://api.example/app/listView?cate=recommend&page="+ye;
					final String 网页=wl.hq(U, null, "utf-8");
				    gj.jmxc(new Runnable(){
							@Override
							public void run() {
							try {
								//获取json
								zf$json 对象 = zf.json(网页);
								
								//获取jsonArray
								JSONArray 数组 = 对象.dxlb(对象.json, "data");

								//获取长度
								int lg = 对象.cd(数组);

								gj.sc(lg);
								if (lg>0) {
									// Walks the data array from its last index down to 0, so rows
									// are added in reverse of the response order; a length of 3
									// reads indexes 2, 1, 0.
									while (lg > 0) {
										lg--;
										
										//获取数组项目json
										JSONObject json = 对象.dx(数组, lg);
										//读取json
										Object appName=对象.hq(json,"app_name");
										// The name goes through zf.th with ".apk" and "" before
										// check sees it, and this result is also the value bound
										// to 标题.
										appName=zf.th(appName, ".apk", "");
										if (!check(String.valueOf(appName))) {
											Object size=对象.hq(json,"size");
											Object icon=对象.hq(json,"app_icon");
										    Object time=对象.hq(json,"time");
										    Object id=对象.hq(json,"app_id");
										
										    // Each id pairs with the value at the same index: -1
										    // takes app_id and -2 takes app_icon, which
										    // quanwang_list1 reads with lbcfsj(-1) and lbcfsj(-2);
										    // 内容 takes the time that quanwang_list1 compares with
										    // the current time.
										    final int[] _$_item={-1,R.id.标题,R.id.大小浏览,-2,R.id.内容};
										    final Object[] _$_value=new Object[]{
										   id,
										    appName,
										    size,
										    icon,
									     	time
										    };
										    gj.jmxc(new Runnable(){
												@Override
												public void run() {
												spq6.j(_$_item, _$_value);
												spq6.sx();
													// finishRefresh runs once for each kept item here
													// and once more after the loop.
													refreshLayout.finishRefresh();
												}
											});
										}
									}	
									// Also ends a page whose items were all left out.
									refreshLayout.finishRefresh();
								}else{
									// A zero-length data array still ends the refresh, so no row
									// is added and the header does not keep loading.
									refreshLayout.finishRefresh();
								}

							} catch (Throwable e) {
								// Any Throwable while parsing or reading items also ends the
								// refresh.
								refreshLayout.finishRefresh();
							}
							}
						});
				}
			}				
		);
	}
	
	public void 加载() {
		// The counter rises before the request and is not lowered when a page fails or comes back
		// empty, so a later load-more asks for the page after it.
		ye++;
		gj.xc(new Thread(){
				@Override
				public void run() {
					String U = "https://api.example/app/listView?cate=recommend&page="+ye;
					final String 网页=wl.hq(U, null, "utf-8");
				    gj.jmxc(new Runnable(){
							@Override
							public void run() {
							try {
								//获取json
								zf$json 对象 = zf.json(网页);
								
								//获取jsonArray
								JSONArray 数组 = 对象.dxlb(对象.json, "data");

								//获取长度
								int lg = 对象.cd(数组);

								gj.sc(lg);
								if (lg>0) {
									while (lg > 0) {
										lg--;
										
										//获取数组项目json
										JSONObject json = 对象.dx(数组, lg);
										//读取json
									    Object appName=对象.hq(json,"app_name");
									    appName=zf.th(appName, ".apk", "");
										if (!check(String.valueOf(appName))) {
											Object size=对象.hq(json,"size");
											Object icon=对象.hq(json,"app_icon");
										    Object time=对象.hq(json,"time");
										    Object id=对象.hq(json,"app_id");
										   
										    final int[] _$_item={-1,R.id.标题,R.id.大小浏览,-2,R.id.内容};
										    final Object[] _$_value=new Object[]{
										    id,
										    appName,
										    size,
										    icon,
									     	time
										    };
										    gj.jmxc(new Runnable(){
												@Override
												public void run() {
												spq6.j(_$_item, _$_value);
												spq6.sx();
												    refreshLayout.finishLoadmore();
												}
											});
										}
									}
									// Ends load-more even when check left out every item on the
									// page.
									refreshLayout.finishLoadmore();
								}else{
									// A zero-length data array is taken as the last page:
									// load-more ends and 到底了 is passed to gj.ts.
									refreshLayout.finishLoadmore();
									gj.ts("到底了");
								}

							} catch (Throwable e) {
								// Any Throwable while parsing also ends load-more.
								refreshLayout.finishLoadmore();
							}
							}
						});
				}
			}				
		);
	}
	
	/**
	 * The content root is the view that __layoutIsLoaded searches for R.id.v7lb1 and R.id.v1.
	 */
	private void _$_viewAutomaticSettingEvent() { _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content)); }
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _$_activity,final View _$_view) { __layoutIsLoaded(_$_activity, _$_view); }
}
