/*
 * Calls wl.hq on two main.url addresses inside Thread objects handed to gj.xc, and applies the
 * results in Runnables passed to gj.jmxc. The ex.php result fills wb4, and the frie.php result
 * builds the banner in __layoutIsLoaded. Tapping a banner writes its position into 点击按钮 and clicks
 * it; onSiteClick then turns that position into a site id through 网站列表. Search, collect and upload
 * need a non-empty, non-null zhuye.email, or logon opens; contact and group open Browser.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzj.gallery.library.views.BannerViewPager;
import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf$json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class home extends iActivity {
	
	public tool uu;
	public wb 点击按钮;
	public List<String> urlList;
	public BannerViewPager banner;
	public wb 网站ID;
	/**
	 * Holds "[n]id[n]\\n" entries, one per banner position n, prepended in __layoutIsLoaded and
	 * searched by onSiteClick.
	 */
	public String 网站列表 = "";
	
	private View.OnClickListener groupListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onGroupClick(p1);
		}
	};
	
	private View.OnClickListener contactListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onContactClick(p1);
		}
	};
	
	private View.OnClickListener siteListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onSiteClick(p1);
		}
	};
	
	private View.OnClickListener uploadListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onUploadClick(p1);
		}
	};
	
	private View.OnClickListener collectListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onCollectClick(p1);
		}
	};
	
	private View.OnClickListener searchListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onSearchClick(p1);
		}
	};
	
	public final home lei = this;
	public final home 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		_$_viewAutomaticSettingEvent();
		
		gj.xc(new Thread(){
			
				@Override
				public void run() {
					// The result is kept in a final local so the Runnable can read it; a reply
					// without a "one" key throws inside the try and is passed to gj.sc.
					final String wz=wl.hq(main.url+"ex.php?shouye=get","utf-8");
					gj.jmxc(new Runnable(){
							public void run() {
								
								try {
									JSONObject lanchv=zf.json(wz).json;
									
									String one=lanchv.getString("one");
									st.wb(R.id.wb4).zf(one);
									} catch (Throwable e) {
									gj.sc(e);
								}
							}


						});
				}
			});
		

	}
	
	@Override
	public void __layoutIsLoaded(final Activity _activity, View parents) {
		uu = new tool();
		banner = parents.findViewById(R.id.v1);
		urlList = new ArrayList<>();
		点击按钮 = st.wb(parents, R.id.点击按钮);
		gj.xc(new Thread(){
				// Position counter; starting at -1 makes the first item read get 0.
				int i = -1;
				
				@Override
				public void run() {
					String lj = main.url + "frie.php";
					String frwy = wl.hq(lj, "utf-8");
					gj.jmxc(new Runnable(){
							public void run() {
								zf$json zfJson = zf.json(String.valueOf(frwy));
								JSONObject jo = zfJson.json;
								Object code = zfJson.hq(jo, "code");
								if (zf.dy(code, "true")) {
									JSONArray listArray = zfJson.dxlb(jo, "list");
									int size = zfJson.cd(listArray);
									// The array is read from its last element to its first while i
									// counts up. For ids 5 then 9, item 9 comes first with i=0 and
									// item 5 next with i=1, giving "[1]5[1]\\n[0]9[0]\\n". urlList
									// gets the icons in the same reversed order, so banner
									// position n matches marker n.
									while (size > 0) {
										size--;
										JSONObject item = zfJson.dx(listArray, size);
										String iconStr = String.valueOf(zfJson.hq(item, "icon"));
										urlList.add(iconStr);
										Object idObj = zfJson.hq(item, "id");
										i++;
										// "\\n" in the source is a backslash followed by n, not a
										// line break.
										网站列表 = "[" + i + "]" + idObj + "[" + i + "]\\n" + 网站列表;
									}
									gj.jmxc(new Runnable(){
											public void run() {
												banner.initBanner(urlList, true);
												banner.addPageMargin(1, 0);
												banner.addPoint(7);
												banner.addStartTimer(5);
												banner.addPointBottom(10);
												banner.addRoundCorners(15);
												banner.finishConfig();
												banner.addBannerListener(new BannerViewPager.OnClickBannerListener(){
														@Override
														public void onBannerClick(int position) {
															// Writing the position and calling performClick
															// routes the tap through siteListener to
															// onSiteClick.
															点击按钮.zf(position);
															点击按钮.v.performClick();
														}
													});
											}
										});
								}
							}
						});
				}
				
			});
		
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning false without calling super skips inherited key-up handling and reports every
		// key-up as unhandled.
		return false;
	}
	
	private void onSearchClick(View _v) {
		// The empty string and null both count as not logged in; collect and upload use the same
		// check.
		if (zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)){
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		}else{
			gj.tz(sousuo.class);
		}
	}
	
	private void onCollectClick(View _v) {
		if (zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)){
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		}else{
			gj.tz(colle.class);
		}
	}
	
	private void onUploadClick(View _v) {
		if (zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)){
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		}else{
			gj.tz(app_up.class);
		}
	}
	
	private void onSiteClick(View _v) {
		
		String id = 点击按钮.zf();
		// The text of 点击按钮, set from the banner position, is wrapped as "[n]" and used as both
		// markers for zf.qc on 网站列表, matching how each id was wrapped.
		String s = zf.qc(网站列表, "[" + id + "]", "[" + id + "]");
		
		String[] btName={"lj"};
		String[] url={main.url+"frie_html.php?id="+s};
		gj.tz(Browser.class,btName,url);
		
	}
	
	private void onContactClick(View _v) {
		String[] btName={"lj"};
		String[] url={main.联系客服};
		gj.tz(Browser.class,btName,url);
	}
	
	private void onGroupClick(View _v) {
		String[] btName={"lj"};
		String[] url={main.群聊链接};
		gj.tz(Browser.class,btName,url);
	}
	
	private void _$_viewAutomaticSettingEvent() {
		// The content view is passed instead of null because __layoutIsLoaded calls
		// parents.findViewById.
		_$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity,View parents){
		final LinearLayout xxbj4 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj4);

		xxbj4.setOnClickListener(searchListener);
		final LinearLayout xxbj6 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj6);

		xxbj6.setOnClickListener(collectListener);
		final LinearLayout xxbj15 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj15);

		xxbj15.setOnClickListener(uploadListener);

		final TextView 点击按钮 = (TextView) findViewById(_activity, parents, R.id.点击按钮);

		点击按钮.setOnClickListener(siteListener);
		final LinearLayout xxbj11 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj11);

		xxbj11.setOnClickListener(contactListener);
		final LinearLayout xxbj13 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj13);

		xxbj13.setOnClickListener(groupListener);

		__layoutIsLoaded(_activity, parents);
	}
	
}
