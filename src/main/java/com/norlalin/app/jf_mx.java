/*
 * Shows a paged list of account log rows from log.php, each carrying coin and vip values, status,
 * method and time. Pull-to-refresh runs 刷新, which resets the page counter ye to 1; load-more runs
 * 加载, which raises ye and requests that page. Each builds its request in a Thread given to gj.xc
 * and handles the reply in a Runnable given to gj.jmxc. There it adds rows to the shared adapter
 * spq and stops the shared refreshLayout indicator. Tapping xxbj2 calls gj.gb().
 */
package com.norlalin.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class jf_mx extends iActivity {
	
	private View.OnClickListener clickListener = new View.OnClickListener(){
		public void onClick(View view){
			onViewClick(view);
		}
	};

	public v7lb lb;
	public v7lb$UserAdapter spq;
	public SmartRefreshLayout refreshLayout;
	
	public final jf_mx lei = this;
	public final jf_mx 类 = this;
	/**
	 * Last page requested; 加载 raises it before building its request, so the first load-more after
	 * a refresh asks for page 2.
	 */
	public int ye = 1;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jf_mx);
		_$_viewAutomaticSettingEvent();
		
		// ztl is converted with pxzdp and passed to xxbj3's g as a string ending in dp.
		int zt_height = xt.pm().ztl;
		int dp = sj.zh(zt_height).pxzdp();
		st.xxbj(R.id.xxbj3).g(dp+"dp");
		xt.pm().ztl("#00000000", 1);
		
		tx image = st.tx(R.id.tx1);
		image.st.setColorFilter(Color.parseColor("#000000"));
		
		lb = st.v7lb(R.id.v7lb1);
		// jfmx_list, the row class, reads back the -2 and -3 entries that each row is given below.
		spq = lb.v7lbspq(jfmx_list.class,R.layout.jfmx_list);
		
		refreshLayout = findViewById(R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				public void onRefresh(RefreshLayout layout) {
					refreshLayout.finishLoadmore();
					刷新();
					}});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
				public void onLoadmore(RefreshLayout layout) {
					加载();
				}});
		}
	
	public void 刷新(){
		ye = 1;
		spq.sc();
		gj.xc(new Thread(){
				public void run(){
					String dzwz = main.url+"log.php";
					String[] cs = {"email="+zhuye.email,"token="+zhuye.token,"type=0","page=1"};
					String wz = wl.hq(dzwz,cs,"utf-8");
					gj.jmxc(new Runnable(){
							public void run(){
								if(zf.dy(wz,null)){
									gj.ts("网络错误");
									refreshLayout.finishRefresh();
								}else {
									
									zf$json json = zf.json(wz);
									
									JSONArray ja = json.dxlb(json.json,"list");
									int sl = json.cd(ja);
									// A count of 0 still lands here and adds nothing; only a
									// negative count takes the else branch.
									if(sl >= 0){
										// Walks from the last index down to 0, so rows go in
										// reverse of server order: for 3 items, 2, 1, then 0.
										while(sl > 0){
											sl--;
											JSONObject shuj = json.dx(ja,sl);
											Object type = json.hq(shuj,"type");
											Object coin = json.hq(shuj,"coin");
											Object coin_before = json.hq(shuj,"coin_before");
											Object coin_after = json.hq(shuj,"coin_after");
											Object vip = json.hq(shuj,"vip");
											Object vip_before = json.hq(shuj,"vip_before");
											Object vip_after = json.hq(shuj,"vip_after");
											Object status = json.hq(shuj,"status");
											Object method = json.hq(shuj,"method");
											Object time = json.hq(shuj,"time");
											
											// id_s and l_tj are parallel, ten entries each, paired
											// by position. The -2 and -3 slots carry vip and
											// method for jfmx_list's lbcfsj lookups. The second
											// value joins method and coin: method "-" with coin 20
											// gives "-20".
											int[] id_s = {R.id.wb2,R.id.wb3,R.id.wb4,R.id.wb5,-2,R.id.wb7,R.id.wb8,R.id.wb9,-3,R.id.wb11};
											Object[] l_tj = {type,method+String.valueOf(coin),coin_before,coin_after,vip,vip_before,vip_after,status,method,time};
											spq.j(id_s,l_tj);
										}
										spq.sx();
										refreshLayout.finishRefresh();
									}else{
										refreshLayout.finishRefresh();
									}
								}
							}
						});
				}
			});
	}
	
	public void 加载(){
		ye++;
		gj.xc(new Thread(){
				public void run(){
					String dzwz = main.url+"log.php";
					String[] cs = {"email="+zhuye.email,"token="+zhuye.token,"type=0","page="+ye};
					String wz = wl.hq(dzwz,cs,"utf-8");
					gj.jmxc(new Runnable(){
							public void run(){
								if(zf.dy(wz,null)){
									gj.ts("网络错误");
									refreshLayout.finishLoadmore();
								}else {
									
									zf$json json = zf.json(wz);
									
									JSONArray ja = json.dxlb(json.json,"list");
									int sl = json.cd(ja);
									if(sl >= 0){
										while(sl > 0){
											sl--;
											JSONObject shuj = json.dx(ja,sl);
											Object type = json.hq(shuj,"type");
											Object coin = json.hq(shuj,"coin");
											Object coin_before = json.hq(shuj,"coin_before");
											Object coin_after = json.hq(shuj,"coin_after");
											Object vip = json.hq(shuj,"vip");
											Object vip_before = json.hq(shuj,"vip_before");
											Object vip_after = json.hq(shuj,"vip_after");
											Object status = json.hq(shuj,"status");
											Object method = json.hq(shuj,"method");
											Object time = json.hq(shuj,"time");
											
											// Same row layout as in 刷新; both copies must match
											// what jfmx_list reads under -2 and -3.
											int[] id_s = {R.id.wb2,R.id.wb3,R.id.wb4,R.id.wb5,-2,R.id.wb7,R.id.wb8,R.id.wb9,-3,R.id.wb11};
											Object[] l_tj = {type,method+String.valueOf(coin),coin_before,coin_after,vip,vip_before,vip_after,status,method,time};
											spq.j(id_s,l_tj);
										}
										spq.sx();
										refreshLayout.finishLoadmore();
									}else{
										refreshLayout.finishLoadmore();
										// Reached only on a negative count; a list of 0 items ends
										// without this message.
										gj.ts("到底了");
									}
								}
							}
						});
				}
			});
	}
	
	/**
	 * Any click routed through clickListener, here only xxbj2's, ends in gj.gb().
	 */
	private void onViewClick(View v){
		gj.gb();
	}
	
	private void _$_viewAutomaticSettingEvent(){
		
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity me, View v){
		
		View xxbj2 = findViewById(me, v, R.id.xxbj2);
		
		
		xxbj2.setOnClickListener(clickListener);
		
		__layoutIsLoaded(me,v);
	}
}
