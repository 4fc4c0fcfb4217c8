/*
 * Builds the app's main screen: onCreate reads the saved email and token, builds nested pagers
 * from arrays of page classes and layouts with titled indicators, fills the profile page according
 * to membership state, and starts a greeting sound chosen by the hour. Clicks on wb5, tc_wb6 and
 * tc_wb8 are routed through listener fields to the notice, download and invite dialogs. Those
 * dialogs post email and token to scripts under main.url and refresh the points text through 获取积分.
 * The static email and token act as the login state: every check here treats an empty or null
 * value in either one as logged out. Each window focus change runs a VPN check that kills the
 * process when it reports use, and the layout hook runs a signature check.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.qt.box.tool;

import gl.xz_2;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.dtt;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most views are held in static fields, so they can be reached without an instance, but they only
 * point at real views after onCreate has run.
 */
public  class zhuye extends iActivity {
	
	public  xxbj bar;
	public  boolean useThemestatusBarColor = false;
	public  boolean useStatusBarColor = true;
	//用户信息 邮箱号  和用户信息  token 令牌
    public  static String email = "";
	public  static String token = "";
	/**
	 * Filled by 关键词 from the comma-separated keywords.txt reply; it stays null until the first
	 * split succeeds.
	 */
	public  static String[] keyWordsSz;
	public xxbj xxbj38;
	public wb wb14;
	
    /**
     * Back-press flag for onKeyUp: 1 while a first press is waiting for a second one, 0 otherwise.
     */
    public  static int q = 0;
	public tool uu;
	public static LottieAnimationView lottie1;
    public static LinearLayout lin1;
    public static LottieAnimationView lottie2;
    public static LinearLayout lin2;
    public static LinearLayout lin7;
	public static LottieAnimationView lottie4;
	public static LottieAnimationView lottie5;
	public static LinearLayout lin3;
    public static LottieAnimationView lottie3;
    public static LinearLayout lin4;
    /**
     * The three lists are filled in onCreate in matching id order (xxbj2,3,5,7,4 / v1,2,4,5,3 /
     * wb1,2,4,6,3), so index i in each refers to the same tab; reordering one list means
     * reordering all three.
     */
    public static List<TextView> totextview;
    public static List<LinearLayout> tolinearlayout;
    public static List<LottieAnimationView> tolottie;
    public static ViewPager vp;
    public static TextView t1;
    public static TextView t2;
    public static TextView t4;
	public static TextView t6;
    public static TextView t3;
	public static hdct hdct;
	public static hdct shouyeye;
	public static String inviteCode;
	/**
	 * Both names alias this, so the anonymous listener and thread classes below can refer to the
	 * activity.
	 */
	public final zhuye lei = this;
	public final zhuye 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuye);
		// Listeners must be attached before the performClick calls below, or clicking wb5 would
		// open no notice dialog. This call also runs __layoutIsLoaded, so the signature check
		// happens here, before the view lookups.
		_$_viewAutomaticSettingEvent();
		//标题栏颜色 状态栏颜色 #66ccff 颜色代码 1 顶层 可以遮挡标题栏 0 底层不遮挡标题栏
		xt.pm().ztl("#00000000", 1);
		//读取标题栏高度
		int dp = sj.zh(xt.pm().ztl).pxzdp();
		//读取控件
		bar = st.xxbj(R.id.xxbj6);
		//对象移高
		bar.g(dp + "dp");
		uu = new tool();
		//用户信息 邮箱号  和用户信息  token 令牌
		email = sj.hqtz("email");
		token = sj.hqtz("token");
		// The user counts as logged in only when neither email nor token is empty or null. For
		// such a user the notice opens unless gg.so holds exactly xt.sj(2). The notice dialog
		// writes that same value back when closed, so it opens at most once per distinct xt.sj(2)
		// value.
		if(!zf.dy(email,"") && !zf.dy(email,null) && !zf.dy(token,"") &&!zf.dy(token,null)) {
			//公告弹窗信息
			String name = main.file+"gg.so";
			if(wj.cz(name)) {
				String notice = wj.dqwb(name);
				if(zf.dy(notice, xt.sj(2))) {
				}else {
					// Clicking wb5 in code goes through noticeClickListener to showNoticeDialog.
					st.wb(R.id.wb5).v.performClick();
				}
			}else{
				st.wb(R.id.wb5).v.performClick();
			}
		}
		关键词();
		hdct = st.hdct(R.id.hdct1);
		// jm receives parallel arrays of page classes and layouts, and the returned views are read
		// by index, so arrayOfView[0], [1] and [2] follow this order: home, danz, my.
		Class[] incid = { home.class,danz.class,my.class};
		int[] incidlayout = {R.layout.home, R.layout.danz, R.layout.my};
		View[] arrayOfView = hdct.jm(incid, incidlayout);
		View home= arrayOfView[0];
		View danz= arrayOfView[1];
		vp = lei.findViewById(R.id.hdct1);
		lin1= lei.findViewById(R.id.xxbj2);
		lin2= lei.findViewById(R.id.xxbj3);
		lin4= lei.findViewById(R.id.xxbj5);
		lin7= lei.findViewById(R.id.xxbj7);
		lin3= lei.findViewById(R.id.xxbj4);
		lottie1= lei.findViewById(R.id.v1);
		lottie2= lei.findViewById(R.id.v2);
		lottie4= lei.findViewById(R.id.v4);
		lottie5= lei.findViewById(R.id.v5);
		lottie3= lei.findViewById(R.id.v3);
		t1= lei.findViewById(R.id.wb1);
		t2= lei.findViewById(R.id.wb2);
		t4= lei.findViewById(R.id.wb4);
		t6= lei.findViewById(R.id.wb6);
		 t3= lei.findViewById(R.id.wb3);
		 tolinearlayout= new ArrayList<LinearLayout>();
		tolinearlayout.add(lin1);
		tolinearlayout.add(lin2);
		tolinearlayout.add(lin4);
		tolinearlayout.add(lin7);
		tolinearlayout.add(lin3);
		tolottie=new ArrayList<LottieAnimationView>();
		tolottie.add(lottie1);
		tolottie.add(lottie2);
		tolottie.add(lottie4);
		tolottie.add(lottie5);
		tolottie.add(lottie3);
		totextview=new ArrayList<TextView>();
		totextview.add(t1);
		totextview.add(t2);
		totextview.add(t4);
		totextview.add(t6);
		totextview.add(t3);

		Auxiliary auxiliary = new Auxiliary( lei, tolinearlayout, totextview, tolottie, vp);
		// This local hdct is built inside the danz page and is separate from the static field of
		// the same name. Its three pages, appe, quanwang and huluxia, come back as
		// arrayOfView2[0..2].
		hdct shouyeye = st.hdct(danz, R.id.hdct1);
		Class[] shouyeye2 = { appe.class, quanwang.class,huluxia.class};
		int[] shouyelayout = { R.layout.appe, R.layout.quanwang,R.layout.huluxia };
		View[] arrayOfView2 = shouyeye.jm(shouyeye2, shouyelayout);
		View appe = arrayOfView2[0];
		hdct shouyeye3 = st.hdct(appe, R.id.hdct1);
		// Each nested pager pairs a class array with a layout array of the same length. The label
		// array passed to xg.db.xg8 below has one entry per page: 10 here, then 2, 6 and 4 in the
		// pagers that follow. Adding a page means extending all three arrays.
		Class[] shouye5 = { app_1.class, app_2.class,app_3.class,app_4.class,app_5.class,app_6.class,app_7.class,app_8.class,app_9.class,app_10.class};
		int[] shouye5layout = { R.layout.app_1, R.layout.app_2,R.layout.app_3,R.layout.app_4,R.layout.app_5,R.layout.app_6,R.layout.app_7,R.layout.app_8,R.layout.app_9,R.layout.app_10};
		View[] arrayOfView25 = shouyeye3.jm(shouye5, shouye5layout);
		MagicIndicator magicindicator2 = appe.findViewById(R.id.v1);
		String[] appeApp = { main.fl1,main.fl2,main.fl3,main.fl4,main.fl5,main.fl6,main.fl7,main.fl8,main.fl9,main.fl10 };
		xg.db.xg8(magicindicator2, shouyeye3.st,appeApp, this);
		kp kp21 = st.kp(danz, R.id.kp1);
		// Any Throwable while checking the dated file is swallowed and leaves kp21 visible. kp21
		// is hidden only when a file named main.file plus xt.sj(2) plus "_new.so" exists; for
		// example, a value D gives the name D_new.so.
		try {
			String date = xt.sj(2);
			if (wj.cz(main.file + date+"_new.so")){
				kp21.kjd(View.GONE);
			}
		}
		catch (Throwable e){
		}
		View quanwang = arrayOfView2[1];
		hdct shouyeye4 = st.hdct(quanwang, R.id.hdct1);
		Class[] shouye6 = { quanwang_2.class, quanwang_1.class};
		int[] shouye6layout = { R.layout.quanwang_2, R.layout.quanwang_1};
		View[] arrayOfView26 = shouyeye4.jm(shouye6, shouye6layout);
		MagicIndicator magicindicator25 = quanwang.findViewById(R.id.v1);
		String[] quanwangApp = { "全部软件","纯净区" };
		xg.db.xg8(magicindicator25, shouyeye4.st,quanwangApp, this);
		View huluxia= arrayOfView2[2];
		hdct shouyeye6 = st.hdct(huluxia, R.id.hdct1);
		Class[] shouye7 = { huluxia_1.class, huluxia_2.class,huluxia_3.class,huluxia_4.class,huluxia_5.class,huluxia_6.class};
		int[] shouye7layout = { R.layout.huluxia_1, R.layout.huluxia_2,R.layout.huluxia_3,R.layout.huluxia_4,R.layout.huluxia_5,R.layout.huluxia_6};
		View[] arrayOfView26a = shouyeye6.jm(shouye7, shouye7layout);
		MagicIndicator magicindicator26a = huluxia.findViewById(R.id.v1);
		String[] huluxiaApp = { "全部分类","手机工具","视听阅记","黑科技","生活日常","趣味搞笑" };
		xg.db.xg8(magicindicator26a, shouyeye6.st,huluxiaApp, this);
		hdct shouyeye5 = st.hdct(home, R.id.hdct1);
		Class[] shouye = { news_2.class, news_3.class,news_4.class,news_5.class};
		int[] shouye0layout = { R.layout.news_2, R.layout.news_3,R.layout.news_4,R.layout.news_5};
		View[] arrayOfView24 = shouyeye5.jm(shouye, shouye0layout);
		MagicIndicator magicindicator7 = home.findViewById(R.id.v2);
		String[] homeApp = { "官方公告","红包专区","虚拟物品","实物专区"};
		xg.db.xg6(magicindicator7, shouyeye5.st,homeApp, this);	
		View my1 = arrayOfView[2];
		// xxbj38 is kept in a field because the invite dialog hides it after a successful
		// submission. Here it is hidden up front when invite_state equals "1".
		xxbj38 = st.xxbj(my1, R.id.xxbj38);
		//读取配置conf标识
		String state = sj.hqtz("invite_state");
		if(zf.dy(state, "1")){
			xxbj38.kjd("gone");
		}
		wb14 = st.wb(my1, R.id.wb14);
		tx kaiguanguan = st.tx(my1, R.id.tx8);
		wb wbsw = st.wb(my1, R.id.wb17);
		// down.so holds a text flag: "true" selects the kaiguanguan icon, "false" selects
		// kaiguankai, and any other content leaves the icon as laid out. When the file is missing
		// it is created with "true", but the icon is not changed on that first run.
		if (wj.cz(main.file + "down.so")){
			String down = wj.dqwb(main.file + "down.so");
			if (zf.dy(down, "true")){
				kaiguanguan.tx(R.mipmap.kaiguanguan);
			}else if (zf.dy(down, "false")){
				kaiguanguan.tx(R.mipmap.kaiguankai);
			}
		} else {
			wj.xrwb(main.file+"down.so", "true");
		}
		wb yh = st.wb(my1, R.id.wb2);
		wb yhzt = st.wb(my1, R.id.wb3);
		wb xfzt = st.wb(my1, R.id.wb4);
		wb xfxf = st.wb(my1, R.id.wb6);
		wb kt = st.wb(my1, R.id.wb5);
		wb qqxx = st.wb(my1,R.id.wb16);
		tx tx1 = st.tx(my1, R.id.tx9);
		tx tx2 = st.tx(my1, R.id.tx14);
		dtt dtt1 = st.dtt(my1, R.id.dtt1);
		// This is the logged-out test, the reverse of the one above. Either value being empty or
		// null shows the guest texts and skips the membership, invite code and avatar work.
		if(zf.dy(email,"") ||zf.dy(email,null) ||zf.dy(token,"") ||zf.dy(token,null)) {
			qqxx.zf("点击 登录/注册");
			yh.zf("登录后畅享更多精彩");
			yhzt.zf("游客用户");
			wbsw.zf("登录获取邀请码");
		}else {
			final String wq = email ;
			yh.zf(wq);
			String zt = sj.hqtz("user");
			String tt = sj.hqtz("time");
			// zt selects one of three layouts. "true" shows tx2 and hides tx1 and dtt1; "svip"
			// shows only dtt1; any other value shows only tx1. The expiry text tt is shown only in
			// the first two cases.
			if (zf.dy(zt ,"true")) {
				tx1.kjd("gone");
				tx2.kjd("visible");
				dtt1.kjd("gone");
				yhzt.zf("高级用户");
				xfzt.zf("续费会员");
				xfxf.zf("续费会员");
				kt.zf(tt+",会员到期");
			}else if (zf.dy(zt ,"svip")) {
				yhzt.zf("超级用户");
				xfzt.zf("续费会员");
				xfxf.zf("续费会员");
				kt.zf(tt+",会员到期");
				tx1.kjd("gone");
				tx2.kjd("gone");
				dtt1.kjd("visible");
			}else {
				yhzt.zf("普通用户");
				tx1.kjd("visible");
				tx2.kjd("gone");
				dtt1.kjd("gone");
			}
			inviteCode = sj.hqtz("inviteCode");
			wbsw.zf("邀请码:"+ inviteCode);
			//检验邮箱
			
			if(zf.cz(wq, "@qq.com") == true) {
				String qq = zf.qc(wq,null,"@qq.com");
				String touxiang_url = "http://q1.qlogo.cn/g?b=qq&nk="+qq+"&s=640";
				ImageView iv6 = home.findViewById(R.id.tx1);
				ImageView iv7 = my1.findViewById(R.id.tx2);
				ImageView iv8=danz.findViewById(R.id.tx1);
				Glide.with(lei).load(touxiang_url).into(iv6);
				Glide.with(lei).load(touxiang_url).into(iv7);
				Glide.with(lei).load(touxiang_url).into(iv8);
				//开启多线程 新线程 加载qq信息
				gj.xc(new Thread() {
							@Override
							public void run() { 
				
								String soi = "";
								String urlss = "https://users.qzone.qq.com/fcg-bin/cgi_get_portrait.fcg?uins="+qq;
								String names=wl.hq(urlss,"gb2312");
								// A null or empty reply, or one containing "_Callback", falls back
								// to a fixed nickname without any parsing.
								if (zf.dy(names, null) || zf.dy(names, "") || zf.cz(names ,"_Callback")== true) {
									soi = "捕捉了一只小蛋仔吖";
								}else {
									// The reply is handled as if wrapped in a call: its last
									// character is cut off, then the text, "portraitCallBack(" and
									// an empty replacement go to zf.th before the result is passed
									// to zf.json.
									String sdwc = names.substring(0,names.length()-1);
									String bj = "portraitCallBack(";
									String gt = "";
									String data = zf.th(sdwc ,bj ,gt );
									zf$json json = zf.json(data);
									JSONObject json2 = json.json;
									try {
										// The nickname is the element second from the end of the
										// array under the number's key; for an array of length 8
										// that is index 6. A missing key or too short an array
										// throws into the catch, which logs the error and uses
										// another fixed name.
										JSONArray jsonArray = json2.getJSONArray(qq);
										//这个API返回的JSON有点诡异...
										String nickName = jsonArray.getString(jsonArray.length() - 2);
										
										soi = nickName;
									} catch (Throwable e) {
										gj.sc(e);
										soi = "捕捉了小蛋仔吖";
									}
								}
								// soi is copied to a final local so the inner Runnable can capture
								// it.
								final String zb = soi;
								//在多线程中插入刷新UI界面
								gj.jmxc(new Runnable() {
											@Override
											public void run() { 
												qqxx.zf(zb);
											}
										});
							}
						});
				
			}else {
				
				qqxx.zf("一只小蛋仔");
			}
			
		} 
		// The greeting sound depends on the hour: 0–11 plays raw q, 12–17 plays raw z, 18–23 plays
		// raw w, and any other value also plays raw w. For hour 14 the second branch plays z. A
		// non-numeric result from xt.sj makes parseInt throw inside this thread.
		gj.xc(new Thread() {
					@Override
					public void run() { 
						
					int hour = Integer.parseInt(xt.sj("%1$tH")); 
		if(hour >=0 && hour<12){         
				gj.mtbf(R.raw.q).ks();
		}else if(hour >=12 && hour<18){        
				gj.mtbf(R.raw.z).ks();
		}else if(hour >=18 && hour<24){        
				gj.mtbf(R.raw.w).ks();
		}else{        
				gj.mtbf(R.raw.w).ks();

		}
		
					}
				});

	}
	
	
	/**
	 * Requests keywords.txt under main.url and splits the reply on commas into keyWordsSz. If the
	 * split fails, the error is logged through gj.sc and keyWordsSz keeps its previous value.
	 */
	public  void 关键词() {
		String qk = main.url;
		// 在后台线程中执行网络请求，防止应用程序在网络操作时阻塞
		 gj.xc(new Thread(){
				@Override
				public void run() { 
					final String ht = wl.hq(qk+"keywords.txt" , "utf-8");
					gj.jmxc(new Runnable() {
						@Override
						public void run() { 
							   	try {
									keyWordsSz =zf.fg(ht, ",");
								} catch (Throwable e) { 
									gj.sc(e);
								}
						}
					});
				}
				});  
	}
	
	/**
	 * Shows the user's points in wb14. Without an email it writes "0" and sends no request.
	 * Otherwise it sends the email as a query parameter to integral.php and writes the raw reply
	 * text into wb14. It is called after each successful download charge and after a successful
	 * invite.
	 */
	public void 获取积分() {
	    if (zf.dy(email, "") || zf.dy(email, null)) {
	        wb14.zf("0");
	        return;
	    }
	    gj.xc(new Thread() {
	        @Override
	        public void run() {
	            String qk = main.url;
	            final String ym = wl.hq(qk+"integral.php?email="+email , "utf-8");
	            gj.jmxc(new Runnable() {
	                @Override
	                public void run() { 
	                    wb14.zf(ym);
	                }
	            });
	        }
	    });
	}

	@Override
	public boolean onKeyUp(final int keyCode,final  KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			
			gj.xc(new Thread(){
					@Override
					public void run() { 

						if (q==1){ 
							gj.gb();
						}else{ 
							q=1;
							gj.jmxc(new Runnable() {
									@Override
									public void run() { 
										gj.ts("再按一次退出软件" , 2);
									}
								});
						} 
						gj.zt(2000);
						q=0;
					}
				});
			
		}
		// Always returns false, so the key event is reported as not handled.
		return false;
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		    // Runs on every focus change, whether gaining or losing focus. When VPN.isVpnUsed()
		    // returns true the process is killed at once; otherwise only a log line is written.
		    super.onWindowFocusChanged(hasFocus);
				VPN vpn = new VPN();
		    if (vpn.isVpnUsed() == true) {
				gj.sc("有抓包");
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				gj.sc("无抓包");
			}	
	    }
	//以下为签名判断
				
				
				@Override
				public void __layoutIsLoaded(Activity act, View view) {
					// Called from _$_viewAutomaticSettingEvent during onCreate. The value from
					// getSignInfo is only logged. The decision uses getSignature with the fixed
					// value 131478458, and a true result shows an error toast and calls gj.gb().
					packagesign packagesign = new packagesign();
					int result = packagesign.getSignInfo(this);
					boolean result2 = packagesign.getSignature(this, result);
			gj.sc(result);
			gj.sc(result2);

					//检测正式签名
					result2 = new packagesign().getSignature(this, 131478458);
					if(result2){
				Toast.makeText(zhuye.this, "签名检验错误！",Toast.LENGTH_LONG).show();
	gj.gb();
				}

				}

                     /**
                      * Pages 0 and 1 use the overlaying status bar mode and move bar down by the
                      * status bar height converted to dp, repeating the onCreate setup. Every
                      * other page switches to mode 0 and calls bar.g(0). bar is looked up again
                      * only in the first two branches; the last branch uses the value already
                      * stored.
                      */
                     private void onMainPageSelected (int position){
if (position == 0) { 
	xt.pm().ztl("#00000000", 1); 
	int ztl=xt.pm().ztl ; 
	int dpi=sj.zh(ztl).pxzdp();
	bar= st.xxbj(R.id.xxbj6); 
	bar.g(dpi+"dp");
	
} 
else if (position == 1) { 
	xt.pm().ztl("#00000000", 1); 
	int ztl=xt.pm().ztl ; 
	int dpi=sj.zh(ztl).pxzdp();
	bar= st.xxbj(R.id.xxbj6); 
	bar.g(dpi+"dp");
	
} 
else {
			    
				xt.pm().ztl("#00000000",0); 
				bar.g(0);
				
			    }
}

                     private void  onMainPageScrolled(int  position,float  positionOffset,int  positionOffsetPixels){    
                     }

                     private void onMainPageScrollStateChanged(int  state){    
                     }

                     /**
                      * Builds the notice dialog from layout gg, with its text taken from
                      * sj.hqtz("notice"). Each of the three clickable parts closes the dialog and
                      * writes xt.sj(2) into gg.so, which onCreate compares to decide whether to
                      * open it again. xxbj5 first calls uu.QQ加群 with main.官方群聊.
                      */
                     private void showNoticeDialog (View v){
View p1=View.inflate(lei,R.layout.gg, null);//实例化提示窗
AlertDialog tc=st.tc(null,p1);  //给窗口设置布局
final ColorDrawable cd = new ColorDrawable();//实例化色块
tc.getWindow().setBackgroundDrawable(cd);//设置窗口背景
tc.setCanceledOnTouchOutside(false);//设置触摸窗口之外 是否关闭 布尔值 是true 否false		

wb gg_wb = st.wb(p1,R.id.wb2);
gg_wb.zf(sj.hqtz("notice"));
final String wblj = main.file + "gg.so";

xxbj xg = st.xxbj(p1, R.id.xxbj5);
xg.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		uu.QQ加群(main.官方群聊);
		tc.dismiss();//关闭公告窗
		wj.xrwb(wblj,xt.sj(2));//写入文件
	}
});
xxbj gb = st.xxbj(p1, R.id.xxbj4);//读取关闭控件
gb.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	tc.dismiss();//关闭公告窗
	wj.xrwb(wblj,xt.sj(2));//写入文件
	}
});
xxbj bgx = st.xxbj(p1, R.id.xxbj2);//读取关闭控件
bgx.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	tc.dismiss();//关闭公告窗
	wj.xrwb(wblj,xt.sj(2));//写入文件
	}
});

} 

                       /**
                        * Bottom sheet with several actions on the link text held in the activity's
                        * tc_wb6. Each of the three paid options posts the same four fields (url,
                        * email, token, type=workDown) to other_down.php. Each treats a "code" of
                        * "true" as success, after which 获取积分 refreshes wb14.
                        */
                       private void showDownloadDialog (View v){
BottomSheetDialog dialog = new BottomSheetDialog(lei);
View view = dialog.getLayoutInflater().inflate(R.layout.down_tc, null);
dialog.setContentView(view);
dialog.show();
dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
// lj is captured once when the sheet opens, while tc_wb7 is read each time kp2's thread runs.
final String lj=st.wb(R.id.tc_wb6).zf();
xxbj xxbj7=st.xxbj(view, R.id.xxbj7);
wb wb5=st.wb(view, R.id.wb5);
xxbj xxbj2=st.xxbj(view, R.id.xxbj2);
final wb tc_wb7=st.wb(R.id.tc_wb7);
wb hf=st.wb(view, R.id.wb2);
// The count shown is whatever text wb14 holds at the moment the sheet opens.
hf.zf("下载1次消耗2积分\n\n当前"+wb14.zf()+"积分");
hf.sj.dj(new View.OnClickListener() {
@Override
	public void onClick(View view) {
		// Logged-out users are sent to logon and everyone else to jf.
		if (zf.dy(email, "") || zf.dy(token, "")||zf.dy(email, null) || zf.dy(token, null)) {
			gj.tz(logon .class);
			gj.ts("请登录后再进行操作");
		} else {
			gj.tz(jf.class);
		}
	}
});
kp qxxz=st.kp(view, R.id.kp5);
qxxz.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
});
wb zxcx=st.wb(view, R.id.wb3);
zxcx.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	gj.tz(Open.class);
	dialog.dismiss();
	}
});

// In-app download: the text of downurl.so, "内部存储/" and "" go to zf.th to produce the directory
// mlh, which is passed to wj.hqml before the request. On success xz_2.download saves data into mlh
// under tc_wb7's text plus ".apk"; if that throws, wl.fw(data) is used instead.
kp kp2=st.kp(view, R.id.kp2);
kp2.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		View loda=View.inflate(lei,R.layout.loda, null);//实例化提示窗
		final AlertDialog tc=st.tc(null,loda);  //给窗口设置布局
		final ColorDrawable cd = new ColorDrawable();//实例化色块
		tc.getWindow().setBackgroundDrawable(cd);//设置窗口背景
		tc.setCanceledOnTouchOutside(false);//设置触摸窗口之外 是否关闭 布尔值 是true 否false		

				gj.xc(new Thread(){
						@Override
						public void run() {
							// Anything thrown while preparing the path or sending the request
							// lands in the outer catch. The catch repeats the same request and, on
							// success, passes the returned data straight to wl.fw.
							try {
								String wjm = tc_wb7.zf();
								String  name =wjm+".apk";
								String ij = main.file+"downurl.so";
								String mlh=zf.th(wj.dqwb(ij), "内部存储/", "");
								wj.hqml(mlh);
								 gj.sc(mlh);
							//先试通道下载
							String qk = main.url;
							String _url = qk +"other_down.php";
							String _wlj = "url="+lj;
							String _dzyx = "email="+email;
							String _token = "token="+token;
							String _lx = "type=workDown";
							final String[] ljs = {_wlj, _dzyx, _token, _lx};
							final String ym = wl.hq(_url, ljs, "utf-8");
							gj.sc(ym);
								gj.jmxc(new Runnable() {
										@Override
										public void run() {
								zf$json json = zf.json(ym);
								JSONObject json2 = json.json;
								Object code = json.hq(json2, "code");
								Object msg = json.hq(json2, "msg");
								if (zf.dy(code,"true")){
									Object data=json.hq(json2, "data");
									// data is converted to a String for xz_2, while the fallback
									// passes the raw Object to wl.fw.
									String data2=sj.zh(data).zstring(data);
									try {
										xz_2.download( mlh,name,data2,zhuye.this);
									} catch (Throwable e) {
										//下载器崩了就用浏览器下载
										gj.ts("授权失败，使用浏览器下载");
										wl.fw(data);
									}
									// Points are refreshed even when xz_2 failed, because the
									// server call had already reported success.
									获取积分();
									gj.ts(msg);
									tc.dismiss();
								} else {
									gj.ts(msg);
									tc.dismiss();
								}
								}
								});
							
							
						} catch (Throwable e) {
							//准备下载时出错就换这个下载方式
							String qk = main.url;
						String _url = qk +"other_down.php";
						String _wlj = "url="+lj;
						String _dzyx = "email="+email;
						String _token = "token="+token;
						String _lx = "type=workDown";
						final String[] ljs = {_wlj, _dzyx, _token, _lx};
							final String ym = wl.hq(_url, ljs, "utf-8");
							gj.jmxc(new Runnable() {
									@Override
									public void run() {
							gj.ts("授权失败，使用浏览器下载");
							zf$json json = zf.json(ym);
							JSONObject json2 = json.json;
							Object code = json.hq(json2, "code");
							Object msg = json.hq(json2, "msg");
							if (zf.dy(code,"true")){
								Object data=json.hq(json2, "data");
								wl.fw(data);
								获取积分();
								gj.ts(msg);
								tc.dismiss();
							} else {
								gj.ts(msg);
								tc.dismiss();
							}
									}
								});
						}

						}
					});
				
		}
});
// Sends the same request as kp2 but always passes data to wl.fw, with no local download.
kp kp3=st.kp(view, R.id.kp3);
kp3.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		View loda=View.inflate(lei,R.layout.loda, null);//实例化提示窗
		final AlertDialog tc=st.tc(null,loda);  //给窗口设置布局
		final ColorDrawable cd = new ColorDrawable();//实例化色块
		tc.getWindow().setBackgroundDrawable(cd);//设置窗口背景
		tc.setCanceledOnTouchOutside(false);//设置触摸窗口之外 是否关闭 布尔值 是true 否false		
				gj.xc(new Thread(){
						@Override
						public void run() {
							String qk = main.url;
							String _url = qk +"other_down.php";
							String _wlj = "url="+lj;
							String _dzyx = "email="+email;
							String _token = "token="+token;
							String _lx = "type=workDown";
							final String[] ljs = {_wlj, _dzyx, _token, _lx};
							final String ym = wl.hq(_url, ljs, "utf-8");
							gj.jmxc(new Runnable() {
									@Override
									public void run() {
								zf$json json = zf.json(ym);
								JSONObject json2 = json.json;
								Object code = json.hq(json2, "code");
								Object msg = json.hq(json2, "msg");
								if (zf.dy(code,"true")){
									Object data=json.hq(json2, "data");
									wl.fw(data);
									获取积分();
									gj.ts(msg);
									tc.dismiss();
								} else {
									gj.ts(msg);
									tc.dismiss();
								}
									}
								});
						}
					});
				
		}
});
// Sends the same request again; on success data goes to xt.jqbxr, and a fixed toast is shown
// before the server message.
kp kp4 =st.kp(view, R.id.kp4);
kp4.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		View loda=View.inflate(lei,R.layout.loda, null);//实例化提示窗
		final AlertDialog tc=st.tc(null,loda);  //给窗口设置布局
		final ColorDrawable cd = new ColorDrawable();//实例化色块
		tc.getWindow().setBackgroundDrawable(cd);//设置窗口背景
		tc.setCanceledOnTouchOutside(false);//设置触摸窗口之外 是否关闭 布尔值 是true 否false		
				gj.xc(new Thread(){
						@Override
						public void run() {
							String qk = main.url;
							String _url = qk +"other_down.php";
							String _wlj = "url="+lj;
							String _dzyx = "email="+email;
							String _token = "token="+token;
							String _lx = "type=workDown";
							final String[] ljs = {_wlj, _dzyx, _token, _lx};
							final String ym = wl.hq(_url, ljs, "utf-8");
							gj.jmxc(new Runnable() {
									@Override
									public void run() {
								zf$json json = zf.json(ym);
								JSONObject json2 = json.json;
								Object code = json.hq(json2, "code");
								Object msg = json.hq(json2, "msg");
								if (zf.dy(code,"true")){
									Object data=json.hq(json2, "data");
									xt.jqbxr(data);
									gj.ts("复制成功");
									获取积分();
									gj.ts(msg);
									tc.dismiss();
								} else {
									gj.ts(msg);
									tc.dismiss();
								}
									}
								});
						}
					});
				
		}
});
}

                      /**
                       * Invite dialog built from invite_tc. kp7 asks code.php for a verification
                       * code for the stored email. kp2 submits the entered code (bjk1) and invite
                       * code (bjk2) to invite.php. Both parse the reply in the Runnable passed to
                       * gj.jmxc and show msg; a reply that fails to parse shows a fixed retry
                       * toast.
                       */
                      private void showInviteDialog (View v){
View p1=View.inflate(lei,R.layout.invite_tc, null);//实例化提示窗
AlertDialog tc=st.tc(null,p1);  //给窗口设置布局
final ColorDrawable cd = new ColorDrawable();//实例化色块
tc.getWindow().setBackgroundDrawable(cd);//设置窗口背景
tc.setCanceledOnTouchOutside(false);//设置触摸窗口之外 是否关闭 布尔值 是true 否false

wb youxiang = st.wb(p1,R.id.wb11);
youxiang.zf("验证码发送到邮箱:"+email);

final kp yzm = st.kp(p1,R.id.kp7);
yzm.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	
				gj.xc(new Thread(){
						@Override
						public void run() { 
							
							String _dzyx = "email="+email;
							String _token = "token="+token;
							String qk = main.url;
							String _url = qk +"code.php";

							final String[] ljs = {_dzyx, _token};
							final String ym = wl.hq(_url, ljs, "utf-8");
							 
							gj.jmxc(new Runnable() {
									@Override
									public void run() { 
										try { 
											zf$json json = zf.json(ym);
											JSONObject json2 = json.json;
											Object code = json.hq(json2, "code");
											Object msg = json.hq(json2, "msg");
									        // Both branches show msg; the code value only changes
									        // behaviour for invite.php below.
									        if (zf.dy(code,"true")){
									        	 gj.ts(msg);
												}else {
													gj.ts(msg); 
												} 
										} catch (Throwable e) { 
											gj.ts("接口返回错误请重试");
										}
									}
								});
						}
					});
				

}
});

kp fp = st.kp(p1,R.id.kp2);
final bjk yzm2 = st.bjk(p1,R.id.bjk1);
final bjk yqm2 = st.bjk(p1,R.id.bjk2);
fp.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	
				gj.xc(new Thread(){
						@Override
						public void run() { 
							
							// The two input boxes are read inside the thread at submit time, so
							// any edits made after the dialog opened are included.
							String code = yzm2.zf();
							String invcode = yqm2.zf();
							String _dzyx = "email="+email;
							String _token = "token="+token;
							String _code = "code="+code;
							String _invcode = "invite_code="+invcode;
							String qk = main.url;
							String _url = qk +"invite.php";

							final String[] ljs = {_dzyx, _token,_code,_invcode};
							final String ym = wl.hq(_url, ljs, "utf-8");
							 
							gj.jmxc(new Runnable() {
									@Override
									public void run() { 
										try { 
											zf$json json = zf.json(ym);
											JSONObject json2 = json.json;
											Object code = json.hq(json2, "code");
											Object msg = json.hq(json2, "msg");
									        // On success the dialog closes, xxbj38 on the my page
									        // is hidden, and the points are refreshed.
									        if (zf.dy(code,"true")){
									        	 gj.ts(msg);
												 tc.dismiss();
												xxbj38.kjd("gone");
												获取积分();
												}else {
													gj.ts(msg); 
												} 
										} catch (Throwable e) { 
											gj.ts("接口返回错误请重试");
										}
									}
								});
						}
					});
				

}
});


kp gb = st.kp(p1,R.id.kp5);
gb.sj.dj(new View.OnClickListener() {
	@Override
	public void onClick(View view) {
	tc.dismiss();
	}
});
				
	
} 

                       private void _$_viewAutomaticSettingEvent(){
		// Passes this activity and a null view to the overriding method below.
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void  _$_viewAutomaticSettingEvent(Activity act,View view){
		((ViewPager)findViewById(act,view,R.id.hdct1)).setOnPageChangeListener(pageChangeListener );
		((TextView)findViewById(act,view,R.id.wb5)).setOnClickListener(noticeClickListener );
		((TextView)findViewById(act,view,R.id.tc_wb6)).setOnClickListener(downloadClickListener );
		((TextView)findViewById(act,view,R.id.tc_wb8)).setOnClickListener(inviteClickListener );
		__layoutIsLoaded(act,view);
	}

	/**
	 * Listener fields are set by field initialisers, which run before onCreate, so they are
	 * already non-null when _$_viewAutomaticSettingEvent attaches them.
	 */
	private  View.OnClickListener inviteClickListener = new View.OnClickListener(){
		//调用快设监听时自动生成的局部点击监听接口
		@Override
		public void onClick(View view){
			//调用监听触发方法，并传参以便操作
			showInviteDialog (view);
		}
	};

	private  View.OnClickListener downloadClickListener = new View.OnClickListener(){
		//调用快设监听时自动生成的局部点击监听接口
		@Override
		public void onClick(View view){
			//调用监听触发方法，并传参以便操作
			showDownloadDialog (view);
		}
	};

	private  View.OnClickListener noticeClickListener = new View.OnClickListener(){
		//调用快设监听时自动生成的局部点击监听接口
		@Override
		public void onClick(View view){
			//调用监听触发方法，并传参以便操作
			showNoticeDialog (view);
		}
	};

	/**
	 * Only onPageSelected has an effect; the two scroll callbacks forward to methods with empty
	 * bodies.
	 */
	private  ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){
		@Override
		public void onPageSelected(int position){
				//调用页面选中触发方法，并传参以便操作
				onMainPageSelected(position);
		}
		
		@Override
		public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){
				//调用监听触发方法，并传参以便操作
				onMainPageScrolled(position,positionOffset,positionOffsetPixels);
		}
		
		@Override
		public void onPageScrollStateChanged(int state){
				//调用监听触发方法，并传参以便操作
				onMainPageScrollStateChanged(state);
		}
	};

}
