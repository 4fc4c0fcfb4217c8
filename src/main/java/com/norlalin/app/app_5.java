/*
 * Shows a paged list fetched from main.url plus "app.php" with type=4, using a SmartRefreshLayout
 * for pull-to-refresh and load-more. onCreate fills the layout and passes the content root to
 * __layoutIsLoaded, which builds spq5, finds the refresh layout, starts an automatic refresh and
 * attaches both listeners. Refresh calls 刷新 for page 1; load-more calls 加载 for the page after ye.
 * Requests are made in a Thread handed to gj.xc, and each reply is parsed in a Runnable handed to
 * gj.jmxc that passes every item's fields to spq5 and closes the matching indicator.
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

public class app_5 extends iActivity {
		
		/**
		 * Page number sent as page=: reset to 1 by 刷新, raised by 加载 before each request and
		 * lowered again on an empty or failed page.
		 */
		public int ye=1;
		/**
		 * Created in __layoutIsLoaded; both reply handlers write through it, so it must be set
		 * before 刷新 or 加载 runs.
		 */
		public v7lb$UserAdapter spq5;
		public v7lb lb;
		public SmartRefreshLayout refreshLayout;

public final app_5 lei = this;
/**
 * Refers to this activity, as lei does; it is the Activity argument passed on with the content
 * root.
 */
public final app_5 类 = this;
		
		@Override
		
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.app_5);
			// Comes after setContentView because the private overload reads android.R.id.content
			// to get the filled root.
			_$_viewAutomaticSettingEvent();
			//必须出于SetContentView之后
			}
			
			
			
				
				
			public void 刷新 (v7lb listHolder,SmartRefreshLayout layout,View $v) {
				// The request below sends page=1 as a literal, which matches ye only because of
				// this reset; the next 加载 asks for page 2.
				ye=1;
				spq5.sc();
				// run posts through wl.hq, then gives the response string c3 to a Runnable via
				// gj.jmxc, which parses it and updates the views.
				gj.xc(new Thread(){														
						public void run(){
							final String url3=main.url+"app.php";
							// zhuye.email and zhuye.token are read when run executes, not when 刷新
							// is called.
							final String[] post1={"type=4","page=1","email="+zhuye.email,"token="+zhuye.token};
							final String c3=wl.hq(url3,post1,"utf-8");
							gj.jmxc(new Runnable(){
									public void run(){

										try{
											zf$json jo=zf.json(c3);
											JSONArray list=jo.dxlb(jo.json,"list");
											int stry=jo.cd(list);
											// No list or an empty one ends here.
											if(stry<=0){
												refreshLayout.finishRefresh();
												gj.ts("暂无数据");
												return;
											}
											// One Runnable per item, so spq5.j, spq5.sx and
											// finishRefresh run once per item: four items mean
											// four finishRefresh calls.
											for(int i=0;i<stry;i++){
												final JSONObject item = jo.dx(list,i);
												Object name=jo.hq(item,"name");	
												Object name3=jo.hq(item,"content");	
												Object name2=jo.hq(item,"size");
												Object name4=jo.hq(item,"img");
												Object name5=jo.hq(item,"mem"); 
												Object name7=jo.hq(item,"date"); 
												Object name6=jo.hq(item,"appid"); 
												Object name10=jo.hq(item,"time"); 

												Object name9=jo.hq(item,"type"); 


												// the last value (type) is not bound to any view
												final int[] ids={R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID,-1};
												// Matched to ids by index, so both arrays change
												// together. The third entry is size, a space, then
												// time, e.g. "12M 30"; a null from hq appears as the
												// text null.
												final Object[] values={name,name3,name2+" "+name10,name4,name5,name7,name6,name9};
												gj.jmxc(new Runnable(){
														public void run(){					
															spq5.j(ids,values);
															spq5.sx();
															refreshLayout.finishRefresh();
														}});

											}


										}
										catch(Throwable r){
											// Ends the refresh silently; items handed on before
											// the throw stay.
											refreshLayout.finishRefresh();
										}
									}});
						}
					});
			}


			public void 加载(){
				// run reads ye when it executes, so from ye 1 the first load-more asks for page 2.
				ye++;
				gj.xc(new Thread(){														
						public void run(){
							final String url3=main.url+"app.php";
							final String[] post1={"type=4","page="+ye,"email="+zhuye.email,"token="+zhuye.token};
							final String c3=wl.hq(url3,post1,"utf-8");
							gj.jmxc(new Runnable(){
									public void run(){

										try{
											zf$json jo=zf.json(c3);
											JSONArray list=jo.dxlb(jo.json,"list");
											int stry=jo.cd(list);
											// ye has already been advanced here: no page came, so
											// it steps back and the next load-more asks again.
											if(stry<=0){
												// Example: ye 2 became 3, page 3 was empty, ye
												// returns to 2, and the next load-more asks for page
												// 3 again.
												ye--;
												refreshLayout.finishLoadmore();
												gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01");

												return;
											}
											for(int i=0;i<stry;i++){
												final JSONObject item = jo.dx(list,i);																
												Object name=jo.hq(item,"name");
												Object name3=jo.hq(item,"content");
												Object name2=jo.hq(item,"size");
												Object name4=jo.hq(item,"img");
												Object name5=jo.hq(item,"mem"); 
												Object name7=jo.hq(item,"date"); 
												Object name6=jo.hq(item,"appid");

												Object name10=jo.hq(item,"time"); 

												Object name9=jo.hq(item,"type"); 

												// the last value (type) is not bound to any view
												final int[] ids={R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID,-1};
												final Object[] values={name,name3,name2+" "+name10,name4,name5,name7,name6,name9};
												gj.jmxc(new Runnable(){
														public void run(){													
															spq5.j(ids,values);	
															spq5.sx();
															// Once per item, as finishRefresh is in 刷新.
															refreshLayout.finishLoadmore();
														}});

											}


										}
										catch(Throwable e){
											// Any failure while reading the response still ends
											// the load-more indicator and steps ye back.
											ye--;
											refreshLayout.finishLoadmore();
										}
									}});
						}});}
			
			


			
			
			@Override
			public void __layoutIsLoaded(Activity $V, final View $v) {
				spq5 = st.v7lb($v,R.id.v7lb1).v7lbspq(app_list.class,R.layout.app_list);
				refreshLayout = $v.findViewById(R.id.v1);
				// 刷新 is never called directly; the first page relies on this automatic refresh
				// reaching the refresh listener set below.
				refreshLayout.autoRefresh();
				refreshLayout.setOnRefreshListener(new OnRefreshListener() {
						@Override
						public void onRefresh(RefreshLayout layout) {					
							// Closes any open load-more first, since 刷新 restarts the list at page
							// 1.
							refreshLayout.finishLoadmore();
							刷新(lb,refreshLayout,$v);
						}
					});
				refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
						@Override
						public void onLoadmore(RefreshLayout refreshLayout) {						
							// Here the parameter refreshLayout hides the field; 加载 uses the field.
							加载();	
						}
					});
			}


			private void _$_viewAutomaticSettingEvent() {
				_$_viewAutomaticSettingEvent(类,findViewById(android.R.id.content));
			}

			@Override
			public void _$_viewAutomaticSettingEvent(Activity $V,View $v) {
				__layoutIsLoaded($V,$v);
				//必须出于SetContentView之后
			}	
			}
