/*
 * Search screen for apps: a pull-to-refresh list of results driven by the text in bt, plus four
 * more lists (spq2 to spq5) filled once at start from requests with type 5, 2, 3 and 4. Every
 * request builds its key=value strings inside a Thread handed to gj.xc, gets the reply from wl.hq,
 * and parses it in a Runnable handed to gj.jmxc. 刷新 and 加载 share the page counter ye and the
 * adapter spq. A reply sets xxbj10 visible and gdst gone, and the back key reverses that swap
 * before doing anything else.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.gd;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;
import i.runlibrary.app.v.v7lb$UserAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class sousuo extends iActivity
{
	
	/**
	 * Found by id in onCreate; its refresh and load-more callbacks call 刷新 and 加载, and each parse
	 * path ends the matching indicator with finishRefresh or finishLoadmore.
	 */
	public SmartRefreshLayout refreshLayout;
	/**
	 * Page number of the search results: 刷新 sets it to 1 and 加载 adds one before building its
	 * request, so the first load-more after a refresh asks for page 2 and the next for page 3.
	 */
	public int ye = 1;
	/**
	 * gdst and xxbj10 are swapped by visibility: a reply shows xxbj10 and hides gdst, while an
	 * empty reply or the back key does the reverse.
	 */
	public gd gdst;
	public xxbj xxbj10;
	/**
	 * sylb holds the search results; lb2 to lb5 hold the lists filled by get_fl, get_sy, get_ys
	 * and get_yd, in that order.
	 */
	public v7lb sylb,lb2,lb3,lb4,lb5;
	/**
	 * Static, so it holds the bjk of the most recently created sousuo; 刷新 and 加载 read its text
	 * with zf() for the content field.
	 */
	public static bjk bt;
	/**
	 * Attached to xxbj4 in _$_viewAutomaticSettingEvent, so tapping xxbj4 starts a refresh through
	 * autoRefresh.
	 */
	private View.OnClickListener onRefreshClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onRefreshClick(view);
		}
	};
	
	/**
	 * Both names point to this activity; lei is passed as the Context to layout managers built
	 * inside anonymous classes, where this would mean the inner object.
	 */
	public final sousuo lei=this;
	public final sousuo 类=this;
	/**
	 * Bound in onCreate: spq to sylb, spq2 to spq4 to lb2 to lb4 with the so_push row, and spq5 to
	 * lb5 with app_list1.
	 */
	public v7lb$UserAdapter spq,spq2,spq3,spq4,spq5;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        
        super.onCreate(savedInstanceState);
		
        // The content view must be set before the lookups by id below and before the click wiring,
        // which finds xxbj4 in it.
        setContentView(R.layout.sousuo);
		_$_viewAutomaticSettingEvent();
		
		// A fully transparent colour string; the ztl value read back next is converted through
		// sj.zh(...).pxzdp() and given to xxbj1 with a "dp" suffix.
		xt.pm().ztl("#00000000", 1);
		int ztl = xt.pm().ztl;
		int pxzdp = sj.zh(ztl).pxzdp();
		st.xxbj(R.id.xxbj1).g((pxzdp)+"dp");
		
		
		gdst = st.gd(R.id.gd1);
		xxbj10 = st.xxbj(R.id.xxbj10);
		sylb = st.v7lb(R.id.v7lb1);
		spq = sylb.v7lbspq(app_list.class,R.layout.app_list);
		refreshLayout = findViewById(R.id.v1);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshlayout) {
					// Ends any load-more indicator before the refresh starts.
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
		lb2 = st.v7lb(R.id.v7lb2);
		spq2 = lb2.v7lbspq(so_push.class,R.layout.so_push);
		
		lb3 = st.v7lb(R.id.v7lb3);
		spq3 = lb3.v7lbspq(so_push.class,R.layout.so_push);
		lb4 = st.v7lb(R.id.v7lb4);
		spq4 = lb4.v7lbspq(so_push.class,R.layout.so_push);
		lb5 = st.v7lb(R.id.v7lb5);
		spq5 = lb5.v7lbspq(app_list1.class,R.layout.app_list1);
		bt = st.bjk(R.id.bjk1);
		
		// Each of these calls fills only its own adapter, so their order here does not affect the
		// others.
		get_fl();
		get_sy();
		get_ys();
		get_yd();
		// Nested scrolling is turned off here and on every RecyclerView below, so none of them
		// dispatches nested scroll events to a scrolling parent; setHasFixedSize tells
		// RecyclerView that adapter changes do not alter its own size.
		st.qtgd(R.id.qtgd1).st.setNestedScrollingEnabled(false);
		RecyclerView resultView = sylb.st;
		resultView.setHasFixedSize(true);
		resultView.setNestedScrollingEnabled(false);
		RecyclerView flView = lb2.st;
		flView.setHasFixedSize(true);
		flView.setNestedScrollingEnabled(false);
		RecyclerView syView = lb3.st;
		syView.setHasFixedSize(true);
		syView.setNestedScrollingEnabled(false);
		RecyclerView ysView = lb4.st;
		ysView.setHasFixedSize(true);
		ysView.setNestedScrollingEnabled(false);
		RecyclerView ydView = lb5.st;
		ydView.setHasFixedSize(true);
		ydView.setNestedScrollingEnabled(false);
		
    }
	
	public void 刷新() {
		// ye is reset and spq cleared first, so a refresh replaces the list with page 1; the
		// request also sends page=1 literally.
		ye = 1;
		spq.sc();
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String url=main.url+"app.php";
					String[] post={"type=search","page=1","content="+bt.zf(),"email="+zhuye.email,"token="+zhuye.token};
					
					final String response = wl.hq(url,post,"utf-8");
					
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								// String.valueOf turns a null response into the text "null" before
								// parsing.
								zf$json kk=zf.json(String.valueOf(response));
								JSONArray list=kk.dxlb(kk.json,"list");
								final int count=kk.cd(list);
								// Only a negative count reaches the else branch; an empty list
								// takes this branch with zero iterations and still shows xxbj10.
								if(count>=0){
									int i=0;
									while (i < count) {
										JSONObject item=kk.dx(list,i);
										i++;
										Object 标题=kk.hq(item,"name");
										Object 内容=kk.hq(item,"content");
										Object 大小=kk.hq(item,"size");
										Object 后缀=kk.hq(item,"wes");
										Object 图片=kk.hq(item,"img");
										Object 编号=kk.hq(item,"mem");
										Object 日期=kk.hq(item,"date");
										Object ID=kk.hq(item,"appid");
										Object 时间=kk.hq(item,"time");
										
										// ids and values pair by position; size and time are
										// joined with a slash, so size 12 and time 3 give "12/3"
										// for R.id.大小浏览, and the date goes to R.id.时间.
										final int[] ids = new int[]{R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
										Object[] values = new Object[]{标题,内容,大小+"/"+时间,图片,编号,日期,ID};
										// Each item is handed to gj.jmxc in its own Runnable that
										// appends it with j and then calls sx, so sx runs once per
										// item.
										gj.jmxc(new Runnable() {
												@Override
												public void run() {
													spq.j(ids, values);
													spq.sx();
												}
											});
									}
									
									// Results shown: xxbj10 visible and gdst gone; onKeyDown
									// checks this state.
									xxbj10.kjd("visible");
									gdst.kjd("gone");
									
									refreshLayout.finishRefresh();
								}
								else{
									gj.ts("暂无数据");
									refreshLayout.finishRefresh();
									xxbj10.kjd("gone");
									gdst.kjd("visible");
								}
							}
						});
				}
			});
	}
	
	public void 加载() {
		// ye is raised before the Thread reads it, so the request carries the new page number; it
		// is not lowered again when the page comes back empty.
		ye++;
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String url=main.url+"app.php";
					String[] post={"type=search","page="+ye,"content="+bt.zf(),"email="+zhuye.email,"token="+zhuye.token};
					final String response = wl.hq(url,post,"utf-8");
					
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								zf$json kk=zf.json(String.valueOf(response));
								JSONArray list=kk.dxlb(kk.json,"list");
								final int count=kk.cd(list);
								// As in 刷新, only a negative count reaches the else branch; the
								// visibility of xxbj10 and gdst is left as it is here.
								if(count>=0){
									int i=0;
									while (i < count) {
										JSONObject item=kk.dx(list,i);
										i++;
										Object 标题=kk.hq(item,"name");
										Object 内容=kk.hq(item,"content");
										Object 大小=kk.hq(item,"size");
										Object 后缀=kk.hq(item,"wes");
										Object 图片=kk.hq(item,"img");
										Object 编号=kk.hq(item,"mem");
										Object 日期=kk.hq(item,"date");
										Object ID=kk.hq(item,"appid");
										Object 时间=kk.hq(item,"time");
										
										final int[] ids = new int[]{R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID};
										Object[] values = new Object[]{标题,内容,大小+"/"+时间,图片,编号,日期,ID};
										gj.jmxc(new Runnable() {
												@Override
												public void run() {
													spq.j(ids, values);
													spq.sx();
												}
											});
									}
									
									refreshLayout.finishLoadmore();
								}
								else{
									gj.ts("暂无数据");
									refreshLayout.finishLoadmore();
								}
							}
						});
				}
			});
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Only the back key is handled, and every path returns false.
		if (keyCode != KeyEvent.KEYCODE_BACK) return false;
		gj.sc(sylb.kjd());
		// A return of 0, the value of View.VISIBLE, means results are showing: the back key then
		// hides them and shows gdst again, and gj.gb runs only when they are already hidden.
		if (xxbj10.kjd()==0){
			xxbj10.kjd("gone");
			gdst.kjd("visible");
		}
		else{
			gj.gb();
		}
		return false;
	}

	/**
	 * Requests type=5, page 1, and puts at most ten items into spq2: i stops at 10 or at the list
	 * length, whichever comes first, so a list of 25 gives 10 rows and a list of 4 gives 4.
	 */
	public void get_fl(){
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String url=main.url+"app.php";
					String[] post={"type=5","page=1","email="+zhuye.email,"token="+zhuye.token};
					final String response=wl.hq(url,post,"utf-8");
					
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								// Any Throwable thrown while parsing or filling is caught and
								// dropped, so a failure shows no message.
								try
								{zf$json kk1=zf.json(response);
									JSONArray list=kk1.dxlb(kk1.json,"list");
									if(kk1.cd(list)>0){
										int i=0;
										while (i < 10 && i < kk1.cd(list)) {
											JSONObject item=kk1.dx(list,i);
											
											Object 名字=kk1.hq(item,"name");
											Object 图片=kk1.hq(item,"img");
											Object ID=kk1.hq(item,"appid");
											Object type=kk1.hq(item,"type");
											
											// The -1 id pairs with type, the fourth value; ids and
											// values must keep the same order and length.
											int[] item_ids = new int[]{R.id.名字,R.id.img,R.id.ID,-1};
											Object[] item_values = new Object[]{名字,图片,ID,type};
											spq2.j(item_ids, item_values);
											i++;}

										// sx runs once after the batch, and the horizontal
										// LinearLayoutManager is set only when the list was
										// non-empty.
										spq2.sx();
										
										LinearLayoutManager manager = new LinearLayoutManager(lei, LinearLayoutManager.HORIZONTAL, false);
										lb2.st.setLayoutManager(manager);
									}
								}
								catch(Throwable e)
								{
								}
							}
						});
				}
			});
	}

	/**
	 * Same steps as get_fl with type=2, filling spq3 and lb3.
	 */
	public void get_sy(){
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String url=main.url+"app.php";
					String[] post={"type=2","page=1","email="+zhuye.email,"token="+zhuye.token};
					final String response=wl.hq(url,post,"utf-8");
					
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								try
								{zf$json kk1=zf.json(response);
									JSONArray list=kk1.dxlb(kk1.json,"list");
									if(kk1.cd(list)>0){
										int i=0;
										while (i < 10 && i < kk1.cd(list)) {
											JSONObject item=kk1.dx(list,i);
											
											Object 名字=kk1.hq(item,"name");
											Object 图片=kk1.hq(item,"img");
											Object ID=kk1.hq(item,"appid");
											Object type=kk1.hq(item,"type");
											
											int[] item_ids = new int[]{R.id.名字,R.id.img,R.id.ID,-1};
											Object[] item_values = new Object[]{名字,图片,ID,type};
											spq3.j(item_ids, item_values);
											i++;}
										spq3.sx();
										LinearLayoutManager manager = new LinearLayoutManager(lei, LinearLayoutManager.HORIZONTAL, false);
										lb3.st.setLayoutManager(manager);
									}
								}
								catch(Throwable e)
								{
								}
							}
						});
				}
			});
	}

	/**
	 * Same steps as get_fl with type=3, filling spq4 and lb4.
	 */
	public void get_ys(){
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String url=main.url+"app.php";
					String[] post={"type=3","page=1","email="+zhuye.email,"token="+zhuye.token};
					final String response=wl.hq(url,post,"utf-8");
					
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								try
								{zf$json kk1=zf.json(response);
									JSONArray list=kk1.dxlb(kk1.json,"list");
									if(kk1.cd(list)>0){
										int i=0;
										while (i < 10 && i < kk1.cd(list)) {
											JSONObject item=kk1.dx(list,i);
											
											Object 名字=kk1.hq(item,"name");
											Object 图片=kk1.hq(item,"img");
											Object ID=kk1.hq(item,"appid");
											Object type=kk1.hq(item,"type");
											
											int[] item_ids = new int[]{R.id.名字,R.id.img,R.id.ID,-1};
											Object[] item_values = new Object[]{名字,图片,ID,type};
											spq4.j(item_ids, item_values);
											i++;}
										spq4.sx();
										LinearLayoutManager manager = new LinearLayoutManager(lei, LinearLayoutManager.HORIZONTAL, false);
										lb4.st.setLayoutManager(manager);
									}
								}
								catch(Throwable e)
								{
								}
							}
						});
				}
			});
	}

	/**
	 * Requests type=4 and, unlike the other three, adds every item with no cap of ten and sets no
	 * layout manager on lb5.
	 */
	public void get_yd(){
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String url=main.url+"app.php";
					String[] post={"type=4","page=1","email="+zhuye.email,"token="+zhuye.token};
					final String response=wl.hq(url,post,"utf-8");
					
					gj.jmxc(new Runnable() {
							@Override
							public void run() {
								try
								{zf$json kk1=zf.json(response);
									JSONArray list=kk1.dxlb(kk1.json,"list");
									final int count=kk1.cd(list);
									if(count>0){
										int i=0;
										while (i < count) {
											JSONObject item=kk1.dx(list,i);
											i++;
											Object 标题=kk1.hq(item,"name");
											Object 内容=kk1.hq(item,"content");
											Object 大小=kk1.hq(item,"size");
											Object 后缀=kk1.hq(item,"wes");
											Object 图片=kk1.hq(item,"img");
											Object 编号=kk1.hq(item,"mem");
											Object 日期=kk1.hq(item,"date");
											Object ID=kk1.hq(item,"appid");
											Object 时间=kk1.hq(item,"time");
											Object type=kk1.hq(item,"type");
											
											int[] ids = new int[]{R.id.标题,R.id.内容,R.id.大小浏览,R.id.图片,R.id.会员,R.id.时间,R.id.ID,-1};
											// Size and time are joined with a space here, not a
											// slash: size 12 and time 3 give "12 3"; type goes
											// with the -1 id.
											Object[] values = new Object[]{标题,内容,大小+" "+时间,图片,编号,日期,ID,type};
											spq5.j(ids, values);
										}
										
										// sx runs once, after all items are added.
										spq5.sx();
									}
								}
								catch(Throwable e)
								{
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
