/*
 * Shows collection entries from main.url plus "app_colle_list.php" in pages, using a
 * SmartRefreshLayout whose refresh callback runs 刷新 and whose load-more callback runs 加载. Each
 * fetch hands a Thread to gj.xc that sends "email=" and "page=" through wl.hq. It then parses the
 * "list" array in a Runnable handed to gj.jmxc and adds each row to spq1 with j(ids, vus). The
 * delete control posts to "app_colle_delete.php" and the back control calls gj.gb; both are wired
 * in _$_viewAutomaticSettingEvent during onCreate.
 */
package com.norlalin.app;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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

/**
 * Paged collection list. ye is the last page asked for; it is reset by 刷新 and advanced by 加载.
 */
public class colle extends iActivity
{
	public final colle lei=this;
	public final colle 类=this;
	
	public v7lb lb;
	public v7lb$UserAdapter spq1;
	public SmartRefreshLayout refreshLayout;
	public int ye=1;
	
	//===========【代码开始】===========//
	@Override
	public void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setContentView(R.layout.colle);
		_$_viewAutomaticSettingEvent();
		
		int ztl=xt.pm().ztl;
		// The integer from xt.pm().ztl goes through sj.zh(...).pxzdp(), and "dp" is appended to
		// the result before it is given to g on xxbj3. For example, 24 becomes "24dp".
		int pxzdp=sj.zh(ztl).pxzdp();
		st.xxbj(R.id.xxbj3).g(pxzdp + "dp");
		
		xt.pm().ztl("#2a2a32", 0);
		
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor("#ffffffff"));
		st.tx(R.id.tx2).st.setColorFilter(Color.parseColor("#FFF33B3D"));
		
		spq1 = st.v7lb(R.id.v7lb1).v7lbspq(app_list.class, R.layout.app_list);
		this.refreshLayout = lei.findViewById(R.id.v1);
		// Nothing else in onCreate calls 刷新, so the first page is loaded only through the refresh
		// callback attached just below.
		refreshLayout.autoRefresh();

		refreshLayout.setOnRefreshListener(new OnRefreshListener(){
				@Override
				public void onRefresh(RefreshLayout refreshLayout)
				{
					// Ends any load-more still in progress before 刷新 clears spq1 and starts again
					// from page 1.
					colle.this.refreshLayout.finishLoadmore();
					colle.this.刷新();
				}
			});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
				@Override
				public void onLoadmore(RefreshLayout refreshLayout)
				{
					colle.this.加载();
				}
			});
	}
	
	public void 刷新()
	{
		// ye and spq1.sc() run on the calling thread before the request is sent, so the old rows
		// are gone before any new row arrives.
		this.ye = 1;
		spq1.sc();
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					final String s=main.url + "app_colle_list.php";
					// The page is the literal 1, not ye; the two agree only because ye was set to
					// 1 just above.
					final String[] ss=new String[]{
						"email=" + zhuye.email
						, "page=1"
					};
					final String wz=wl.hq(s, ss, "utf-8");
					gj.jmxc(new Runnable(){
							@Override
							public void run()
							{
								final zf$json json=zf.json(String.valueOf(wz));
								final JSONArray list=json.dxlb(json.json, "list");
								int cd=json.cd(list);
								if (cd > 0)
								{
									// The list is read from its last index down. With cd 3, rows
									// 2, 1 and 0 go to spq1.j in that order, reversing the array
									// order.
									while (cd > 0)
									{
										cd--;
										final JSONObject jo=json.dx(list, cd);
										final Object name=json.hq(jo, "name");
										final Object content=json.hq(jo, "content");
										final Object size=json.hq(jo, "size");
										final Object wes=json.hq(jo, "wes");
										final Object img=json.hq(jo, "img");
										final Object mem=json.hq(jo, "mem");
										final Object date=json.hq(jo, "date");
										final Object appid=json.hq(jo, "appid");
										final int[] ids=new int[]{
											R.id.标题, R.id.内容, R.id.大小浏览, R.id.图片, R.id.会员, R.id.时间, R.id.ID
										};
										// Index-aligned with ids, seven each. The third slot joins
										// size and wes, so size 12 and wes 300 give "12/300浏览".
										final Object[] vus=new Object[]{
											name, content, size + "/" + wes + "浏览", img, mem, date, appid
										};
										// Each row posts its own Runnable, so spq1.sx and
										// finishRefresh run once per row, not once per page.
										gj.jmxc(new Runnable(){
												@Override
												public void run()
												{
													colle.this.spq1.j(ids, vus);
													spq1.sx();
													refreshLayout.finishRefresh();
												}
											});
									}
								}
								else
								{
									colle.this.refreshLayout.finishRefresh();
								}
							}
						});
				}
			});
	}

	public void 加载()
	{
		// Incremented before the request and rolled back when no rows come, so the next pull asks
		// for the same page again.
		this.ye++;
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					final String s=main.url + "app_colle_list.php";
					final String[] ss=new String[]{
						"email=" + zhuye.email
						, "page=" + ye
					};
					final String wz=wl.hq(s, ss, "utf-8");
					gj.jmxc(new Runnable(){
							@Override
							public void run()
							{
								final zf$json json=zf.json(String.valueOf(wz));
								final JSONArray list=json.dxlb(json.json, "list");
								int cd=json.cd(list);
								if (cd > 0)
								{
									while (cd > 0)
									{
										cd--;
										final JSONObject jo=json.dx(list, cd);
										final Object name=json.hq(jo, "name");
										final Object content=json.hq(jo, "content");
										final Object size=json.hq(jo, "size");
										final Object wes=json.hq(jo, "wes");
										final Object img=json.hq(jo, "img");
										final Object mem=json.hq(jo, "mem");
										final Object date=json.hq(jo, "date");
										final Object appid=json.hq(jo, "appid");
										final int[] ids=new int[]{
											R.id.标题, R.id.内容, R.id.大小浏览, R.id.图片, R.id.会员, R.id.时间, R.id.ID
										};
										final Object[] vus=new Object[]{
											name, content, size + "/" + wes + "浏览", img, mem, date, appid
										};
										gj.jmxc(new Runnable(){
												@Override
												public void run()
												{
													colle.this.spq1.j(ids, vus);
													spq1.sx();
													refreshLayout.finishLoadmore();
												}
											});
									}
								}
								else
								{
									ye--;
									colle.this.refreshLayout.finishLoadmore();
									gj.ts("到底了");
								}
							}
						});
				}
			});
	}
	
	
	private void onBackClick(View view)
	{
		gj.gb();
	
	}
	
	private void onDeleteClick(View view)
	{
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					final String email1=zhuye.email;
					final String token=zhuye.token;
					final String s2=main.url + "app_colle_delete.php";
					// Only email and token from zhuye are sent, with no entry id. On a "true" code
					// the rows are cleared locally through spq1.sc and spq1.sx rather than fetched
					// again.
					final String[] ss={
						"email=" + email1
						, "token=" + token
					};
					final String wz=wl.hq(s2, ss, "utf-8");
					gj.jmxc(new Runnable(){
							@Override
							public void run()
							{
								final zf$json json=zf.json(String.valueOf(wz));
								final JSONObject jo=json.json;
								// msg is shown before code is checked, so the toast appears
								// whatever the outcome.
								final Object msg=json.hq(jo, "msg");
								gj.ts(msg);
								final Object code=json.hq(jo, "code");
								if (zf.dy(code, "true"))
								{
									spq1.sc();
									spq1.sx();
								}
							}
						});
				}
			});
	}
	
	/**
	 * As field initialisers, both listeners exist before onCreate reaches
	 * _$_viewAutomaticSettingEvent and attaches them.
	 */
	private View.OnClickListener deleteClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onDeleteClick(v);
		}
	};
	private View.OnClickListener backClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onBackClick(v);
		}
	};
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _this, View _that)
	{
		((LinearLayout)findViewById(_this, _that, R.id.xxbj2)).setOnClickListener(backClickListener);
		((LinearLayout)findViewById(_this, _that, R.id.xxbj4)).setOnClickListener(deleteClickListener);
		__layoutIsLoaded(_this, _that);
	}
	
}
