/*
 * Lists news.php entries of type 21 in a two-column grid, loading them page by page into an
 * adapter. __layoutIsLoaded finds the list, creates its adapter and a SmartRefreshLayout, triggers
 * an automatic refresh, and wires refresh to 刷新 and load-more to 加载. Each request runs on a thread
 * handed to gj.xc, and its JSON is passed to gj.jmxc for parsing. From there every row is posted
 * once more to the adapter. ye tracks the current page, and a load-more that yields nothing rolls
 * it back.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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

public class movie_2 extends iActivity {
	public v7lb sylb;
	public v7lb$UserAdapter spq;
	public SmartRefreshLayout refreshLayout;
	/**
	 * Current page number; reset to 1 by 刷新, raised by 加载, and lowered again when a load-more page
	 * is empty or fails.
	 */
	public int ye = 1;
	
	
		/**
		 * Self-reference, used as the Context of the grid layout manager built inside the row
		 * callbacks.
		 */
		public final movie_2 lei = this;
	public final movie_2 类 = this;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.movie_2);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity originActivity, View rootView){
		View vv =rootView;
		// Both lookups go through rootView, so they depend on setContentView having run first in
		// onCreate.
		sylb = st.v7lb(vv, R.id.v7lb1);
		spq = sylb.v7lbspq(movie_list.class, R.layout.movie_list);
		refreshLayout = vv.findViewById(R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

				@Override
				public void onRefresh(final RefreshLayout p1) {
					// Ends a pending load-more before the list is cleared and refetched from page
					// one.
					refreshLayout.finishLoadmore();
					刷新(sylb, refreshLayout, vv);
				}
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

				@Override
				public void onLoadmore(final RefreshLayout p1) {
					加载();
				}
			});
	}

	public void 刷新(final v7lb list, final SmartRefreshLayout layout, final View root) {
		// Clearing the adapter and resetting ye before the fetch keeps old pages out of the
		// rebuilt list.
		spq.sc();
		ye = 1;
		Thread t = new Thread(){
			@Override
			public void run() {
				String url = main.url + "news.php";
				String[] data = new String[]{"type=21","page=1"};
				final String getJson = wl.hq(url, data, "utf-8");
				gj.jmxc(new Runnable(){

						@Override
						public void run() {

							// Any failure while parsing, such as a null body or a missing list
							// key, falls to the catch, which still ends the refresh animation.
							try {
								zf$json j = zf.json(getJson);
								JSONArray arr = j.dxlb(j.json, "list");

								int size = j.cd(arr);
								if (size > 0) {
									// Counts down, so with size 4 the rows are read at indexes 3,
									// 2, 1, 0 and added in reverse of the array order.
									while (size-- > 0) {
										final JSONObject obj = j.dx(arr, size);
										Object name = j.hq(obj, "name");
										Object date = j.hq(obj, "date");
										Object img1 = j.hq(obj, "img1");
										Object img2 = j.hq(obj, "img2");
										Object img3 = j.hq(obj, "img3");
										Object id = j.hq(obj, "id");
										Object top = j.hq(obj, "top");
										Object vip = j.hq(obj, "vip");
										j.hq(obj, "type");
										Object content = j.hq(obj, "content");
										Object tag = j.hq(obj, "tag");

										// The two arrays must stay aligned, ten entries each: name
										// maps to R.id.wb7, date to R.id.wb6, and the rest map to
										// the negative keys in order.
										final int[] ids = new int[]{R.id.wb7, R.id.wb6, -2, -3, -4, -5, -6, -7, -1, -8};
										final Object[] vas = new Object[]{name, date, img1, img2, img3, id, top, vip, content, tag};
										// One post per row; every post calls sx, finishRefresh and
										// sets a new two-column vertical grid manager, so it is
										// replaced once per row.
										gj.jmxc(new Runnable(){

												@Override
												public void run() {
													spq.j(ids, vas);
													spq.sx();
													refreshLayout.finishRefresh();
													GridLayoutManager gl = new GridLayoutManager(lei, 2, GridLayoutManager.VERTICAL, false);
													sylb.st.setLayoutManager(gl);
												}
											});

									}

								} else {
									// No rows: the refresh ends with the adapter left empty.
									refreshLayout.finishRefresh();
								}
							} catch (Throwable e) {

								refreshLayout.finishRefresh();

							}

						}


					});
			}


		};
		gj.xc(t);
	}

	public void 加载() {
		// Incremented before the thread starts, so the request reads the new value; after a
		// refresh the first load-more asks for page 2.
		ye++;
		Thread t = new Thread(){
			@Override
			public void run() {
				String url = main.url + "news.php";
				String[] data = new String[]{"type=21","page=" + ye};
				final String getJson = wl.hq(url, data, "utf-8");
				gj.jmxc(new Runnable(){

						@Override
						public void run() {

							try {
								zf$json j = zf.json(getJson);
								JSONArray arr = j.dxlb(j.json, "list");

								int size = j.cd(arr);
								if (size > 0) {
									while (size-- > 0) {
										final JSONObject obj = j.dx(arr, size);
										Object name = j.hq(obj, "name");
										Object date = j.hq(obj, "date");
										Object img1 = j.hq(obj, "img1");
										Object img2 = j.hq(obj, "img2");
										Object img3 = j.hq(obj, "img3");
										Object id = j.hq(obj, "id");
										Object top = j.hq(obj, "top");
										Object vip = j.hq(obj, "vip");
										j.hq(obj, "type");
										Object content = j.hq(obj, "content");
										Object tag = j.hq(obj, "tag");

										final int[] ids = new int[]{R.id.wb7, R.id.wb6, -2, -3, -4, -5, -6, -7, -1, -8};
										final Object[] vas = new Object[]{name, date, img1, img2, img3, id, top, vip, content, tag};
										gj.jmxc(new Runnable(){

												@Override
												public void run() {
													spq.j(ids, vas);
													spq.sx();
													// Load-more rows leave the grid manager in place and
													// only end the load-more animation.
													refreshLayout.finishLoadmore();
												}
											});

									}

								} else {
									// Undoes the raise from 加载, so a later load-more asks for the
									// same page again; if ye was 3 and came back empty, it returns
									// to 2 and the next attempt requests page 3.
									ye--;
									refreshLayout.finishLoadmore();
									gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01");
								}
							} catch (Throwable e) {
								// A failed page is rolled back the same way, so it can be asked
								// for again.
								ye--;
								refreshLayout.finishLoadmore();

							}

						}


					});
			}


		};
		gj.xc(t);
	}
	
		/**
		 * Hands over the activity's content view as the root searched by __layoutIsLoaded.
		 */
		private void _$_viewAutomaticSettingEvent(){_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));}
	@Override public void _$_viewAutomaticSettingEvent(final android.app.Activity activity,final android.view.View v){
		this.__layoutIsLoaded(activity,v);
	}


}
