/*
 * Keeps a paged list of entries from main.url + "news.php" with type=23 inside a
 * SmartRefreshLayout. Once the layout is set, __layoutIsLoaded binds the list, its adapter spq and
 * the refresh layout, then sends pull-to-refresh to 刷新 and load-more to 加载. Both methods build the
 * request in a Thread handed to gj.xc. They read the reply's "list" array in a Runnable handed to
 * gj.jmxc and pass each element to spq as ten positional values. The field ye is the shared page
 * counter: 刷新 resets it to 1, and 加载 advances it before each request.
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
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class movie_4 extends iActivity
{
	/**
	 * Page number that 加载 sends as "page="+ye; it starts at 1, which is the page 刷新 always asks
	 * for.
	 */
	public int ye=1; 
	public v7lb sylb;
	public v7lb$UserAdapter spq;
	public SmartRefreshLayout refreshLayout;
	/**
	 * Activity reference used as the Context for the GridLayoutManager built inside nested
	 * anonymous classes.
	 */
	public final movie_4 lei=this;
	public final movie_4 类=this;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before the call below, because __layoutIsLoaded looks up R.id.v7lb1 and R.id.v1
        // inside the views this layout adds.
        setContentView(R.layout.movie_4);
        _$_viewAutomaticSettingEvent();
    }
    
    public void 刷新(v7lb v7lb1,SmartRefreshLayout layout,View view){
		spq.sc();
		// With ye back at 1, the next 加载 asks for page 2.
		ye=1;
		gj.xc(new Thread(){
				@Override
				public void run(){
					// Requests page 1 as a literal instead of reading ye.
					final String re=wl.hq(main.url+"news.php",new String[]{"type=23","page=1"},"utf-8");
					gj.jmxc(new Runnable(){
							@Override
							public void run(){
								try{
									zf$json d=zf.json(re);
									JSONArray list=d.dxlb(d.json,"list");
									// With len of 3, the do-while reads indices 2, 1, 0, so
									// elements reach spq in reverse array order; the len>0 check
									// keeps an empty list from reading index -1.
									int len=d.cd(list);
									if(len>0){
										do{
											len--;
											JSONObject data=d.dx(list,len);
											Object name=d.hq(data,"name");
											Object date=d.hq(data,"date");
											Object img1=d.hq(data,"img1");
											Object img2=d.hq(data,"img2");
											Object img3=d.hq(data,"img3");
											Object id=d.hq(data,"id");
											Object top=d.hq(data,"top");
											Object vip=d.hq(data,"vip");
											d.hq(data,"type");
											Object content=d.hq(data,"content");
											Object tag=d.hq(data,"tag");
											// Paired with data_arr by position: R.id.wb7 takes
											// name, R.id.wb6 takes date, and -2 to -7, -1 and -8
											// take img1, img2, img3, id, top, vip, content and
											// tag; both arrays must keep the same length and
											// order.
											final int[] id_arr={R.id.wb7,R.id.wb6,-2,-3,-4,-5,-6,-7,-1,-8};
											final Object[] data_arr={name,date,img1,img2,img3,id,top,vip,content,tag};
											gj.jmxc(new Runnable(){
													@Override
													public void run(){
														spq.j(id_arr,data_arr);
														spq.sx();
														// Runs once per element, so a reply with several
														// items finishes the refresh several times.
														refreshLayout.finishRefresh();

														// Two columns, vertical, not reversed, and set again
														// for every element.
														GridLayoutManager gridLayoutManager = new GridLayoutManager(lei, 2,GridLayoutManager.VERTICAL,false);
														sylb.st.setLayoutManager(gridLayoutManager);
													}

												});}while(len>0);
									}else{
										// An empty list still ends the refresh indicator.
										refreshLayout.finishRefresh();}}catch(Throwable e)
								{
									// Any Throwable while parsing or reading fields also ends the
									// refresh.
									refreshLayout.finishRefresh();}}

							});}});}
	  public void 加载(){
       // Advanced before the request and not rolled back when the page comes back empty or fails.
       ye++;
       gj.xc(new Thread(){@Override public void run()
               {
                   final String re=wl.hq(main.url+"news.php",new String[]{"type=23","page="+ye},"utf-8");
                   gj.jmxc(new Runnable(){@Override public void run()
                           {
                               try{zf$json d=zf.json(re);
                                   JSONArray list=d.dxlb(d.json,"list");
                                   int len=d.cd(list);
                                   if(len>0){
                                       do{
                                           len--;
                                           JSONObject data=d.dx(list,len);
                                           Object name=d.hq(data,"name");
                                           Object date=d.hq(data,"date");
                                           Object img1=d.hq(data,"img1");
                                           Object img2=d.hq(data,"img2");
                                           Object img3=d.hq(data,"img3");
                                           Object id=d.hq(data,"id");
                                           Object top=d.hq(data,"top");
                                           Object vip=d.hq(data,"vip");
                                           d.hq(data,"type");
                                           Object content=d.hq(data,"content");
                                           Object tag=d.hq(data,"tag");
                                           final int[] id_arr={R.id.wb7,R.id.wb6,-2,-3,-4,-5,-6,-7,-1,-8};
                                           final Object[] data_arr={name,date,img1,img2,img3,id,top,vip,content,tag};

                                           gj.jmxc(new Runnable(){@Override public void run()
                                                   {

                                                       // Same per-element fill as 刷新, but it closes the
                                                       // load-more indicator and leaves the layout manager
                                                       // alone.
                                                       spq.j(id_arr,data_arr);
                                                       spq.sx();
                                                       refreshLayout.finishLoadmore();
                                                   }

                                               });}while(len>0);
                                   }else{
                                       refreshLayout.finishLoadmore();
                                       // An empty page ends loading and passes a fixed message to
                                       // gj.ts.
                                       gj.ts("\u208d\u02c4\u00b7\u0348\u0f1d\u00b7\u0348\u02c4*\u208e\u25de \u0311\u0311\u54ce\u5440\uff0c\u5230\u5e95\u5566\uff01");}}catch(Throwable e)
                            {refreshLayout.finishLoadmore();}}
                       });}});}
	@Override
	public void __layoutIsLoaded(Activity activity,final View view)
	{
		sylb=st.v7lb(view,R.id.v7lb1);
		spq=sylb.v7lbspq(movie_list.class,R.layout.movie_list);
		refreshLayout=view.findViewById(R.id.v1);
		refreshLayout.autoRefresh();
		refreshLayout.setOnRefreshListener(new OnRefreshListener(){
				@Override
				public void onRefresh(RefreshLayout layout){
					// Ends any load-more still pending before the list restarts from page 1.
					refreshLayout.finishLoadmore();
					刷新(sylb,refreshLayout,view);}});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
				@Override
				public void onLoadmore(RefreshLayout layout){
					加载();
				}
			

			});
	}
	/**
	 * Passes this activity and its content root to the two-argument overload, which forwards to
	 * __layoutIsLoaded.
	 */
	private void _$_viewAutomaticSettingEvent(){_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));}@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View v)
	{
		__layoutIsLoaded(activity, v);
	}

}
