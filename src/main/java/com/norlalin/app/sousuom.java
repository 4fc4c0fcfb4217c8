/*
 * Video search screen: the text in bt is sent as content with type=searchvideo to news.php, and
 * each reply item becomes a row of spq shown in a two-column vertical grid. 刷新 resets ye to 1,
 * clears spq and asks for page 1; 加载 adds one to ye and appends the next page. When a "key" value
 * passes the checks in onCreate, onCreate places it in bt and clicks xxbj4, which runs autoRefresh
 * and so the first search.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;
import i.runlibrary.app.v.v7lb$UserAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class sousuom extends iActivity
{
	public SmartRefreshLayout refreshLayout;
	/**
	 * Page counter: 刷新 sets it to 1 and 加载 adds one before sending, so pages run 2, 3 and so on
	 * after a refresh; an empty page does not lower it.
	 */
	public int ye = 1;
	public v7lb sylb;
	/**
	 * Static, so it holds the bjk of the most recently created sousuom; it is a separate field
	 * from sousuo.bt.
	 */
	public static bjk bt;
	private View.OnClickListener onRefreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRefreshClick(view);
		}
	};
	/**
	 * lei stands for this activity inside the anonymous Runnables, where it is passed to
	 * GridLayoutManager as the Context.
	 */
	public final sousuom lei=this;
	public final sousuom 类=this;
	public v7lb$UserAdapter spq;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sousuom);
		// Must run before the key check below, because it attaches the click listener that
		// performClick there relies on.
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000", 1);
		int ztl = xt.pm().ztl;
		ztl = sj.zh(ztl).pxzdp();
		st.xxbj(R.id.xxbj1).g((ztl)+"dp");
		sylb = st.v7lb(R.id.v7lb1);
		spq = sylb.v7lbspq(movie_list.class,R.layout.movie_list);
		bt = st.bjk(R.id.bjk1);
		refreshLayout = findViewById(R.id.v1);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshlayout) {
					refreshLayout.finishLoadmore();
					刷新();
				}
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
				@Override
				public void onLoadmore(RefreshLayout refreshlayout) {
					加载();
				}
			});
		final LinearLayout searchButton=st.xxbj(R.id.xxbj4).st;
		// The search runs only if key passes both zf.dy checks, against "" and against null.
		final String key = sj.hqtz("key");
		if(!zf.dy(key,"")&&!zf.dy(key,null)){
			bt.zf(key);
			// The click reaches onRefreshClick, whose autoRefresh leads to 刷新 with bt already set.
			searchButton.performClick();
		}
	}
	public void 刷新() {
		ye = 1;
		spq.sc();
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String url=main.url+"news.php";
					// No email or token is sent here, unlike the app search.
					String[] post={"type=searchvideo","page=1","content="+bt.zf()};
					final String response = wl.hq(url,post,"utf-8");
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								try
								{zf$json kk=zf.json(response);
									JSONArray list=kk.dxlb(kk.json,"list");
									int count=kk.cd(list);
									if(count>0){
										// Items are read from the last index down, so a list of 3
										// is added as indexes 2, 1, 0 and rows appear in reverse
										// reply order.
										while (count > 0) {
											count-=1;
											JSONObject item=kk.dx(list,count);
											Object 标题=kk.hq(item,"name");
											Object 日期=kk.hq(item,"date");
											Object 图片1=kk.hq(item,"img1");
											Object 图片2=kk.hq(item,"img2");
											Object 图片3=kk.hq(item,"img3");
											Object 编号=kk.hq(item,"id");
											Object 置顶=kk.hq(item,"top");
											Object 会员=kk.hq(item,"vip");
											Object 类型=kk.hq(item,"type");
											Object 内容=kk.hq(item,"content");
											Object tag=kk.hq(item,"tag");
											
											// ids and values pair by position: -2 to -7 take img1,
											// img2, img3, id, top and vip, -1 takes content and -8
											// takes tag.
											final int[] ids = new int[]{R.id.wb7,R.id.wb6,-2,-3,-4,-5,-6,-7,-1,-8};
											final Object[] values = new Object[]{标题,日期,图片1,图片2,图片3,编号,置顶,会员,内容,tag};
											gj.jmxc(new Runnable() {
													@Override
													public void run() {
														spq.j(ids, values);
														spq.sx();
														// In 刷新, a new two-column vertical GridLayoutManager
														// is set after every appended item.
														final GridLayoutManager layoutManager = new GridLayoutManager(lei,2,GridLayoutManager.VERTICAL,false);
														sylb.st.setLayoutManager(layoutManager);
													}});
										}
										
										// Both branches end the refresh; an empty list leaves spq
										// cleared.
										refreshLayout.finishRefresh();}
									else{
										refreshLayout.finishRefresh();}
								}
								catch(Throwable e)
								{
									// A failure while parsing still ends the refresh indicator.
									refreshLayout.finishRefresh();
								}
							}
						});
				}
			});
	}
	public void 加载() {
		ye++;
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String url=main.url+"news.php";
					String[] post={"type=searchvideo","page="+ye,"content="+bt.zf()};
					final String response = wl.hq(url,post,"utf-8");
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								try
								{zf$json kk=zf.json(response);
									JSONArray list=kk.dxlb(kk.json,"list");
									int count=kk.cd(list);
									if(count>0){
										while (count > 0) {
											count-=1;
											JSONObject item=kk.dx(list,count);
											Object 标题=kk.hq(item,"name");
											Object 日期=kk.hq(item,"date");
											Object 图片1=kk.hq(item,"img1");
											Object 图片2=kk.hq(item,"img2");
											Object 图片3=kk.hq(item,"img3");
											Object 编号=kk.hq(item,"id");
											Object 置顶=kk.hq(item,"top");
											Object 会员=kk.hq(item,"vip");
											Object 类型=kk.hq(item,"type");
											Object 内容=kk.hq(item,"content");
											Object tag=kk.hq(item,"tag");
											
											final int[] ids = new int[]{R.id.wb7,R.id.wb6,-2,-3,-4,-5,-6,-7,-1,-8};
											final Object[] values = new Object[]{标题,日期,图片1,图片2,图片3,编号,置顶,会员,内容,tag};
											gj.jmxc(new Runnable() {
													@Override
													public void run() {
														spq.j(ids, values);
														spq.sx();
														final GridLayoutManager layoutManager = new GridLayoutManager(lei,2,GridLayoutManager.VERTICAL,false);
														// Here the grid is set only when sylb does not
														// already have a GridLayoutManager, so loading more
														// keeps the current one.
														if (!(sylb.st.getLayoutManager() instanceof GridLayoutManager)) sylb.st.setLayoutManager(layoutManager);
													}});
										}
										refreshLayout.finishLoadmore();}
									else{
										refreshLayout.finishLoadmore();
										// An empty page ends load-more and shows 没有更多了; ye stays
										// raised.
										gj.ts("没有更多了");
									}
								}
								catch(Throwable e)
								{
									refreshLayout.finishLoadmore();
								}
							}
						});
				}
			});
	}
	
	
	private void onRefreshClick(View view) {
		// autoRefresh triggers the OnRefreshListener set in onCreate, which leads to 刷新.
		refreshLayout.autoRefresh();
	}
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		// Binds the xxbj4 click before __layoutIsLoaded is called.
		findViewById(activity , view, R.id.xxbj4).setOnClickListener(onRefreshClickListener);
		__layoutIsLoaded(activity, view);
	} 
}
