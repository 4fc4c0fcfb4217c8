/*
 * Drives a three-page ViewPager (R.id.hdct1, also held as hd) and a set of action controls. Tab
 * clicks call hd.zsjm with 0, 1 or 2, and the pager's page-selected callback restyles the pairs
 * wb1–wb2, wb3–wb4 and wb5–wb6 through handlePageSelected. Search and download clicks jump
 * straight to sousuo and download. Upload and share test zhuye.email, and share also builds an
 * invite link from zhuye.inviteCode. All listeners are attached in _$_viewAutomaticSettingEvent
 * during onCreate, and the view fields are filled only by the __layoutIsLoaded call at its end.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class danz extends iActivity
{
	public final danz lei=this;
	public final danz 类=this;
	
	/**
	 * All eight view fields stay null until __layoutIsLoaded runs, and handlePageSelected and the
	 * tab clicks dereference them.
	 */
	public hdct hd;
	public wb wb1;
	public wb wb2;
	public wb wb3;
	public wb wb4;
	public wb wb5;
	public wb wb6;
	public kp kp1;
	
	//===========【代码开始】===========//
	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.danz);
		_$_viewAutomaticSettingEvent();
	}
	/**
	 * Reached last from _$_viewAutomaticSettingEvent, with _that null on the onCreate path, so
	 * every st lookup here is keyed only by id.
	 */
	@Override
	public void __layoutIsLoaded(Activity _this, View _that)
	{
		wb1 = st.wb(_that, R.id.wb1);
		wb2 = st.wb(_that, R.id.wb2);
		wb3 = st.wb(_that, R.id.wb3);
		wb4 = st.wb(_that, R.id.wb4);
		hd = st.hdct(_that, R.id.hdct1);
		wb5 = st.wb(_that, R.id.wb5);
		wb6 = st.wb(_that, R.id.wb6);
		kp1 = st.kp(_that, R.id.kp1);
	}


	private void onSearchClick(View view)
	{
		//点击搜索按钮，跳转到搜索页面

		gj.tz(sousuo.class);
	}
	
	private void onDownloadClick(View view)
	{
		//点击下载按钮，跳转到下载页面

		gj.tz(download.class);
	}

	private void onShareClick(View view)
	{
		final tool tool=new tool();
		//尝试获取邀请链接并分享

		if (!zf.dy(zhuye.inviteCode, null) && !zf.dy(zhuye.inviteCode, ""))
		{
			// The email check further down does not depend on this branch, so a single click can
			// both start the share and jump to logon.
			gj.xc(new Thread(){
					@Override
					public void run()
					{
						// postUrl is appended as-is after "longurl=", so its own "?invite=" sits
						// inside the outer query. For example, code ab12 sends main.邀请链接 +
						// "?invite=ab12".
						final String postUrl = main.邀请链接+"?invite="+zhuye.inviteCode;
						final String onlineUrl="http://shorturl.example/tiao/qvjkz.php?type=bdurl&longurl="+postUrl;
						final String wz=wl.hq(onlineUrl, "utf-8");
						gj.jmxc(new Runnable(){
								@Override
								public void run()
								{
									try
									{
										final zf$json json=zf.json(wz);
										final JSONObject jo=json.json;

										final Object code=json.hq(jo, "code");
										// Only a code passing zf.dy(code, 1) uses "ja_url". Any
										// other code, or any Throwable in this try, shares the
										// long link instead. That includes a Throwable from the
										// first 分享文本 call, which then leads to a second share.
										if (zf.dy(code, 1))
										{
											final Object 邀请链接=json.hq(jo, "ja_url");

											tool.分享文本(main.邀请文本 + 邀请链接);
										}
										else
										{
											tool.分享文本(main.邀请文本+main.邀请链接 + "?invite=" + zhuye.inviteCode);
										}
									}
									catch (Throwable e)
									{
										tool.分享文本(main.邀请文本+main.邀请链接 + "?invite=" + zhuye.inviteCode);
									}
								}
							});
					}
				});
		}

		// A null or empty email jumps to logon first, then shows the toast.
		if(zf.dy(zhuye.email, "")||zf.dy(zhuye.email, null))
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		}

	}
	
	private void onUploadClick(View view)
	{
		//上传前需要检查登录

		if(!zf.dy(zhuye.email, "")&&!zf.dy(zhuye.email, null))
		{
			gj.tz(app_up.class);
		}
		else
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
		}
	}
	
	private void onTab1Click(View view)
	{
		hd.zsjm(0);
	}
	
	private void onTab2Click(View view)
	{
		hd.zsjm(1);
	}
	
	/**
	 * Returning false leaves the touch unconsumed, so xdbj1's click listener still fires and tab 2
	 * is selected.
	 */
	private boolean handleTab2Touch(View view, MotionEvent motionEvent)
	{
		return false;
	}
	
	private void onTab3Click(View view)
	{
		hd.zsjm(2);
	}
	
	/**
	 * The selected page's label gets "#ff000000"-style text at size 16 and its partner is shown. The
	 * others get "#8e8e8e" and 14, and their partners are hidden. Positions outside 0–2 change nothing.
	 */
	private void handlePageSelected(int i)
	{
		if (i == 0)
		{
			wb1.zfys("#ff000000");
			wb1.ztdx(16);
			wb2.kjd(View.VISIBLE);
			wb3.zfys("#8e8e8e");
			wb3.ztdx(14);
			wb4.kjd(View.GONE);
			wb5.zfys("#8e8e8e");
			wb5.ztdx(14);
			wb6.kjd(View.GONE);
		}
		else if (i == 2)
		{
			wb5.zfys("#ff000000");
			wb5.ztdx(16);
			wb6.kjd(View.VISIBLE);
			wb1.zfys("#8e8e8e");
			wb1.ztdx(14);
			wb2.kjd(View.GONE);
			wb3.zfys("#8e8e8e");
			wb3.ztdx(14);
			wb4.kjd(View.GONE);
		}
		else
		{
			if (i == 1)
			{
				wb5.zfys("#8e8e8e");
				wb5.ztdx(14);
				wb6.kjd(View.GONE);
				wb1.zfys("#8e8e8e");
				wb1.ztdx(14);
				wb2.kjd(View.GONE);
				wb3.zfys("#000000");
				wb3.ztdx(16);
				wb4.kjd(View.VISIBLE);
				// Only while kp1 is visible. After it is hidden, later visits to page 1 skip the
				// file write.
				if (kp1.kjd() == View.VISIBLE)
				{
					kp1.kjd(View.GONE);
					try
					{
						// The file name is built from xt.sj(2) plus "_new.so". Any failure here
						// is ignored, and kp1 stays hidden.
						wj.xrwb(main.file + xt.sj(2) + "_new.so", "1");
					
					}
					catch (Throwable e)
					{}
				}
			
			}
		}
	}
	
	/**
	 * Empty, like handlePageScrollStateChanged, because ViewPager.OnPageChangeListener requires
	 * all three callbacks.
	 */
	private void handlePageScrolled(int i, float v, int i1)
	{
		
	}
	
	private void handlePageScrollStateChanged(int i)
	{
		
	}
	
	/**
	 * Registered with setOnPageChangeListener, which holds a single listener, so a later call with
	 * another listener would replace this one.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener(){
		@Override
		public void onPageSelected(int position)
		{
			handlePageSelected(position);
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			handlePageScrolled(position, positionOffset, positionOffsetPixels);
		}
		@Override
		public void onPageScrollStateChanged(int state)
		{
			handlePageScrollStateChanged(state);
		}
	};
	private View.OnClickListener tab3ClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onTab3Click(v);
		}
	};
	private View.OnTouchListener tab2TouchListener=new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			return handleTab2Touch(v, event);
		}
	};
	private View.OnClickListener tab2ClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onTab2Click(v);
		}
	};
	private View.OnClickListener tab1ClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onTab1Click(v);
		}
	};
	private View.OnClickListener uploadClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onUploadClick(v);
		}
	};
	private View.OnClickListener shareClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onShareClick(v);
		}
	};
	private View.OnClickListener downloadClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onDownloadClick(v);
		}
	};
	private View.OnClickListener searchClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v)
		{
			onSearchClick(v);
		}
	};
	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity _this, View _that)
	{
		((LinearLayout)findViewById(_this, _that, R.id.xxbj12)).setOnClickListener(searchClickListener);
		((CardView)findViewById(_this, _that, R.id.kp4)).setOnClickListener(downloadClickListener);
		((CardView)findViewById(_this, _that, R.id.kp5)).setOnClickListener(shareClickListener);
		((LinearLayout)findViewById(_this, _that, R.id.xxbj17)).setOnClickListener(uploadClickListener);
		((LinearLayout)findViewById(_this, _that, R.id.xxbj2)).setOnClickListener(tab1ClickListener);
		// xdbj1 gets both a click and a touch listener; the touch handler returns false, so the
		// click still goes through.
		RelativeLayout xdbj1=(RelativeLayout)findViewById(_this, _that, R.id.xdbj1);
		xdbj1.setOnClickListener(tab2ClickListener);
		xdbj1.setOnTouchListener(tab2TouchListener);
		((LinearLayout)findViewById(_this, _that, R.id.xxbj6)).setOnClickListener(tab3ClickListener);
		((ViewPager)findViewById(_this, _that, R.id.hdct1)).setOnPageChangeListener(pageChangeListener);
		__layoutIsLoaded(_this, _that);
	}
	
}
