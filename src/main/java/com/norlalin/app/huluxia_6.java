/*
 * Shows a paged, pull-to-refresh list of tool entries fetched as JSON over HTTP. When the layout
 * loads, a SmartRefreshLayout is set up so that a refresh pull calls 刷新 and a load-more pull calls
 * 加载. 刷新 resets the offset ye to 0, and 加载 moves it forward by 20 before requesting. Each request
 * runs inside a Thread handed to gj.xc, and the parsed result is applied in Runnables handed to
 * gj.jmxc. Both paths walk the app_list array from its last element to its first, giving each
 * entry to spq6.j as a key array paired with a value array, and then end the matching refresh or
 * load-more state.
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

public class huluxia_6 extends iActivity{
	public static String tp = "";
	public final huluxia_6 lei=this;
	public final huluxia_6 类=this;
	public v7lb lb/*RecyclerView*/;
	@Override
	public void onCreate(Bundle _savedInstanceState)
	{
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.huluxia_6);

		_$_viewAutomaticSettingEvent();
	}
	
	//============  AUTOMATIC CODE START ============
	
	public v7lb$UserAdapter spq6;
	/**
	 * Found under R.id.v1 once the layout is loaded; the listeners and every UI Runnable below
	 * read this field, so it must be set before any refresh or load-more starts.
	 */
	public SmartRefreshLayout refreshLayout;
	@Override
	public void __layoutIsLoaded(Activity _activity, View _view){

		spq6= st.v7lb(_view, R.id.v7lb1).v7lbspq(hulu_list.class, R.layout.hulu_list);
		refreshLayout=_view.findViewById(R.id.v1);
		// Starts a refresh as soon as the layout is loaded, so the list fills without the user
		// pulling.
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {     
				@Override
				public void onRefresh(RefreshLayout refreshlayout) {
					// Closes any pending load-more so that only the refresh state is active while
					// page 0 reloads.
					refreshLayout.finishLoadmore();
					刷新(lb, refreshLayout, _view);
				}
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
				@Override
				public void onLoadmore(RefreshLayout p1){
					加载();
				}
			});
	}
	/**
	 * Result offset sent as start: 0 for the first page, then 20 more per load-more, matching
	 * count=20. For example, after two load-mores the request asks for start=40.
	 */
	public int ye = 0;
	/**
	 * Reloads from the first page: ye goes back to 0 and spq6.sc() runs before the fetch. The URL
	 * always asks for start=0, so it does not read ye.
	 */
	public void 刷新(final v7lb userList, SmartRefreshLayout layout,final View _view) {
		ye=0;
		spq6.sc();
		gj.xc(new Thread(){
			@Override
			public void run(){			
				final String url="http://tools.huluxia.com/game/tool/list/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.1.0.8&versioncode=20141459&market_id=floor_tencent&_key=YOUR_KEY&device_code=YOUR_DEVICE_CODE&phone_brand_type=MI&cat_id=127&type_id=1&order_type=1&start=0&count=20";
				// The fetch runs on the background thread, and its text is captured in the final s
				// for the UI Runnable to parse.
				final String s=wl.hq(url,null,"utf-8");
				gj.jmxc(new Runnable(){
						@Override
						public void run(){		
							try{
								zf$json json=zf.json(s);
								JSONArray array=json.dxlb(json.json,"app_list");
								// idx starts at the array length and counts down. With 3 entries
								// the loop reads indexes 2, 1 and then 0.
								int idx=json.cd(array);
								gj.sc(idx);
								// 从末尾向前逐条加入列表
								if(idx>0)while(idx>0){
									idx--;
									JSONObject item=json.dx(array, idx);
									Object apptitle=json.hq(item,"apptitle");
									Object appdesc=json.hq(item,"appdesc");
									Object appsize=json.hq(item,"appsize");
									Object applogo=json.hq(item,"applogo");
									json.hq(item,"updatetime");
									Object localurl=json.hq(item,"localurl");
									Object categoryname=json.hq(item,"categoryname");
									Object appid=json.hq(item,"appid");
									// Two passes are needed because a description may use either
									// the "<br />" form or the "<br>" form of a line break.
									String s1=zf.th(appdesc,"<br />","\n");
									String s2=zf.th(s1,"<br>","\n");
									// k[i] is the key for v[i]. The view ids for title, size and
									// tx1 pair with apptitle, the size text and applogo, and the
									// negative keys -1, -3, -4 and -2 pair with localurl,
									// categoryname, the description and appid.
									final int[]k={-1,R.id.标题,R.id.大小浏览,R.id.tx1,-3,-4,-2};
									// A size of 12 becomes the text "12M".
									final Object[]v={localurl,apptitle,appsize+"M",applogo,categoryname,s2,appid};
									gj.jmxc(new Runnable(){
											@Override
											public void run(){
												spq6.j(k,v
												);
												spq6.sx();
												refreshLayout.finishRefresh();
											}
										});
								}
								else
									refreshLayout.finishRefresh();
							}catch(Throwable er){
								refreshLayout.finishRefresh();
							}}});
			}});
	} 
	/**
	 * Fetches the next page of 20 at offset ye and handles it the same way as 刷新, but ends the
	 * load-more state instead.
	 */
	public void 加载(){
		// The offset is raised before the request is sent, so the first load-more asks for
		// start=20.
		ye+=20;
		gj.xc(new Thread(){
			@Override
			public void run(){			
				// This URL differs from the one in 刷新 only in start, which here comes from ye.
				final String url="http://tools.huluxia.com/game/tool/list/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.1.0.8&versioncode=20141459&market_id=floor_tencent&_key=YOUR_KEY&device_code=YOUR_DEVICE_CODE&phone_brand_type=MI&cat_id=127&type_id=1&order_type=1&start="+ye+"&count=20";
				final String s=wl.hq(url,null,"utf-8");
				gj.jmxc(new Runnable(){
						@Override
						public void run(){		
							try{
								zf$json json=zf.json(s);
								JSONArray array=json.dxlb(json.json,"app_list");
								int idx=json.cd(array);
								gj.sc(idx);
								if(idx > 0)while(idx > 0){
									idx--;
									JSONObject item=json.dx(array, idx);
									Object apptitle=json.hq(item,"apptitle");
									Object appdesc=json.hq(item,"appdesc");
									Object appsize=json.hq(item,"appsize");
									Object applogo=json.hq(item,"applogo");
									json.hq(item,"updatetime");
									Object localurl=json.hq(item,"localurl");
									Object categoryname=json.hq(item,"categoryname");
									Object appid=json.hq(item,"appid");
									String s1=zf.th(appdesc,"<br />","\n");
									String s2=zf.th(s1,"<br>","\n");
									final int[]k={-1,R.id.标题,R.id.大小浏览,R.id.tx1,-3,-4,-2};
									final Object[]v={localurl,apptitle,appsize+"M",applogo,categoryname,s2,appid};
									gj.jmxc(new Runnable(){
											@Override
											public void run(){
												spq6.j(k,v
												);
												spq6.sx();
												refreshLayout.finishLoadmore();
											}
										});
								}
								else{
									refreshLayout.finishLoadmore();
									gj.ts("到底了");
								}
							}catch(Throwable err){
								refreshLayout.finishLoadmore();
							}
						}
					});
			}});
	}
	//============    AUTOMATIC CODE END   ============
	private void _$_viewAutomaticSettingEvent(){
		// Uses the window's content root as the view for setting up the layout.
		_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
	}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity, final View _view){
		__layoutIsLoaded(_activity, _view);
	}
}
