/*
 * Launch screen that checks for an update, then signs in with saved credentials. checkUrl sends
 * the app version to update.php in a Thread given to gj.xc and hands the reply to _update. There,
 * code "update" shows a non-cancelable update dialog. Code "true" posts the saved email and token
 * to logon.php and, on success, runs a 3-step countdown before calling gj.tz with "zhuye". Any
 * throw shows the fixed 弹窗 dialog.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class main3 extends iActivity {
	public static String url = "https://api.applib.example/api/";
	public static String 卡密购买 = "/";
	public static String 留言区 = "https://support.qq.com/embed/phone/YOUR_PRODUCT_ID?";
	public static String file = "%Android/data/applib/files/";
	public static String 分享文本 = "分享一款好用的软件库APP。\n\n链接:http://www.applib.example/";
	public static String 联系作者 = "123456789";
	public static String 官方群聊 = "987654321";
	/**
	 * Written by the skip button's click handler and read in the countdown Thread's run, so it is
	 * volatile; false means the skip already called gj.tz and the countdown must not call it
	 * again.
	 */
	public volatile boolean 状态 = true;
	public String 弹窗标题 = "软件异常";
	public String 弹窗文本 = "等待软件发布新版本\n\n当前版本5.4\n\n请下载5.4以上版本\n\n没有以上版本请联系客服\n\n感谢您的使用\n\nPs:如有问题请联系客服\n\nQQ:123456789";
	public String 弹窗按钮 = "下载新版本";
	public String 弹窗链接 = "https://download.applib.example/latest";

	public final main3 lei = this;
	public final main3 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main3);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000", 1);
		
		// Written with default text only when missing. These paths build on main.file, not this
		// class's file field.
		String filepath = main.file+"downurl.so";
		if(!wj.cz(filepath)){wj.xrwb(filepath,"内部存储/应用盒子/");}
		
		checkUrl();
		}
		
		// 解析更新检查结果；无需更新时用本地保存的邮箱和令牌自动登录
		private void _update(String edwz){
			gj.sc(edwz);
			// Everything below runs in the Runnable given to gj.jmxc; any Throwable from parsing
			// or branching reaches the catch, which shows the fixed 弹窗 dialog.
			gj.jmxc(new Runnable(){
					public void run(){
						try{
							zf$json ed = zf.json(edwz);
							JSONObject ejo = ed.json;
							gj.sc(ejo);
							Object code = ed.hq(ejo,"code");
							if(zf.dy(code,"update")){
								gj.jmxc(new Runnable(){
										public void run(){
											Object content = ed.hq(ejo, "content");
											String text = zf.th(content, "<br>", "\n");
											Object edli = ed.hq(ejo, "link");
											AlertDialog d =st.tc(null, "本次更新", text, "马上更新", new DialogInterface.OnClickListener() {  
													public void onClick(DialogInterface dialog, int n) {   
														wl.fw(edli);
													}});
											// Back and outside taps can't dismiss it, so the only
											// way out is the 马上更新 button, which passes link to
											// wl.fw.
											d.setCancelable(false);
											d.getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
										}
									});
							}else if(zf.dy(code,"true")){
								String emailfilepath = main.file+"email.so";
								String tokenfilepath = main.file+"token.so";
								boolean b1 = wj.cz(emailfilepath);
								boolean b2 = wj.cz(tokenfilepath);
								// Both saved files must exist; otherwise 暂无登录信息 goes to gj.ts and
								// logon.class to gj.tz.
								if(b1&&b2){
									gj.xc(new Thread(){
											public void run(){
												String tokenfilepath = main.file+"token.so";
												String emailfilepath = main.file+"email.so";
												String email = wj.dqwb(emailfilepath);
												String token = wj.dqwb(tokenfilepath);
												String dzwz = main.url+"logon.php";
												String[] cs = {"email="+email,"token="+token};
												String wz = wl.hq(dzwz,cs,"utf-8");
												gj.jmxc(new Runnable(){
														public void run(){
															zf$json jo = zf.json(wz);
															JSONObject dljs = jo.json;
															Object code = jo.hq(dljs,"code");
															if(zf.dy(code,"true")){
																//成功
																Object user = jo.hq(dljs,"user");
																Object time = jo.hq(dljs,"time");
																Object dltoken = jo.hq(dljs,"token");
																// The server's token and email overwrite the saved
																// ones, so the next launch logs in with them.
																wj.xrwb(tokenfilepath,dltoken);
																Object email = jo.hq(dljs,"email");
																wj.xrwb(emailfilepath,email);
																Object notice = jo.hq(dljs,"notice");
																// Parallel arrays paired by position, handed to
																// gj.tz with "zhuye"; jf_mx reads zhuye.email and
																// zhuye.token for its requests.
																String[] name = {"email","token","user","time","notice"};
																Object[] value = {email,dltoken,user,time,notice};
																st.dtt(R.id.dtt1).tx(R.mipmap.FssgFhVT_mwPYilKDaqFQcoS73Ql);
																xxbj skipLayout = st.xxbj(R.id.xxbj4);
																skipLayout.sj.dj(new View.OnClickListener(){
																		public void onClick(View view){
																			状态 = false;
																			gj.tz("zhuye",name,value);
																			gj.gb();
																		}
																	});
																st.wb(R.id.wb3).zf("3  |  跳过");
																gj.xc(new Thread(){
																		public void run(){
																			// The label starts at 3; after each gj.zt(1000), ii
																			// = 2 - i sets it to 2, 1, then 0.
																			for(int i=0;i<3;i++){
																				gj.zt(1000);
																				final int ii = 2-i;
																				gj.jmxc(new Runnable(){
																						public void run(){
																							st.wb(R.id.wb3).zf(ii+"  |  跳过");
																						}
																					});
																			}
																			if(状态){
																				gj.jmxc(new Runnable(){
																						public void run(){
																							gj.tz("zhuye",name,value);
																							gj.gb();
																						}
																					});
																			}
																		}
																	});
															}else{
																//错了
																Object msg = jo.hq(dljs,"msg");
																gj.ts(msg);
																gj.tz(logon.class);
																gj.gb();
															}
														}
													});
											}
										});
								}else{
									gj.ts("暂无登录信息");
									gj.tz(logon.class);
									gj.gb();
								}
							}else{
								// Any other code only calls gj.ts with 检测更新失败 and leaves this
								// screen open.
								gj.ts("检测更新失败");
							}
						}catch(Throwable t){
							AlertDialog d =st.tc(null, 弹窗标题, 弹窗文本, 弹窗按钮, new DialogInterface.OnClickListener() {  
									public void onClick(DialogInterface dialog, int n) {
										wl.fw(弹窗链接);
									}});
							d.setCancelable(false);
							d.getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
						}
					}
				});
		}
				
		private void checkUrl(){
			tool tool = new tool();
			gj.xc(new Thread(){
					public void run(){
						String dzwz = main.url+"update.php";
						// The version from tool is the only parameter; the raw reply goes straight
						// to _update unchecked.
						String[] cs = {"edition="+tool.获取软件版本号()};
						String edwz = wl.hq(dzwz,cs,"utf-8");
						_update(edwz);
					}
				});
		}
	
	private void _$_viewAutomaticSettingEvent(){
		
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity me, View v){
		
		__layoutIsLoaded(me,v);
	}
}
