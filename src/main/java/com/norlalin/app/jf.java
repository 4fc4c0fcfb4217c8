/*
 * Runs a screen that shows the invite code, an exchange grid and several server-filled texts, and
 * handles taps for the log, sign-in, share and exit. Every network call follows one pattern: a
 * Thread given to gj.xc fetches text with wl.hq, then a Runnable given to gj.jmxc parses it and
 * updates views. onCreate wires the listeners, fills wb13 from zhuye.inviteCode, calls get() to
 * write the integral.php reply into wb2, and posts act=get to exchange.php to build the grid. Each
 * grid button posts act=buy and calls get() again when the reply's code equals "true".
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb$OnUserAdapterView;
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class jf extends iActivity{
	public final jf lei=this;
	public final jf 类=this;
	/**
	 * Copied from zhuye.inviteCode in onCreate and shown in wb13.
	 */
	public static String invite;

	@Override
	public void onCreate(Bundle _savedInstanceState)
	{
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.jf);
		// This call wires the listeners and starts the ex.php fetch before wb2 and wb13 are
		// assigned. That fetch finds its views by id, not through these fields.
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",0);
		// Must come before get() below, because get()'s UI Runnable writes into wb2.
		wb2 = st.wb(R.id.wb2);
		wb13 = st.wb(R.id.wb13);
		invite=zhuye.inviteCode;
		get();
		wb13.zf("邀请码："+invite);

		// Hidden once the exchange list has loaded successfully.
		final xxbj emptyView = st.xxbj(R.id.xxbj31);
		final v7lb listView = st.v7lb(R.id.v7lb1);
		// The row callback attaches a buy handler to each row's xxbj2 button.
		final v7lb$UserAdapter listAdapter = listView.v7lbspq(jf_list.class, R.layout.jf_list, new v7lb$OnUserAdapterView(){
				@Override
				public void getView(final v7lb$UserAdapter adapter,final int position,final View view){
					xxbj button=st.xxbj(view, R.id.xxbj2);
					button.sj.dj(new View.OnClickListener(){
							@Override
							public void onClick(View p1){
								// The dialog is built from R.layout.loda, cannot be closed by a
								// touch outside it, and is dismissed on both the success path and
								// the failure path.
								View v = view.inflate(lei, R.layout.loda, null);
								final AlertDialog dialog = st.tc(null, v);
								ColorDrawable drawable =new ColorDrawable();
												dialog.getWindow().setBackgroundDrawable(drawable);
												dialog.setCanceledOnTouchOutside(false);
								// -1 is the key under which the list loader stores the bare points
								// string for each row, so that string becomes the type field.
								final Object type = sj.lb(p1).lbcfsj(-1);
								gj.xc(new Thread() {  
										@Override  
										public void run() {
											// Request fields are key=value strings: the email and
											// token held by zhuye, act=buy, and the row's type.
											String[] arr={"email="+zhuye.email,"token="+zhuye.token,"act=buy","type="+type};
											final String back=wl.hq(main.url+"exchange.php", arr, "utf-8");
											gj.jmxc(new Runnable() {
													@Override 
													public void run() {
														try {
															final zf$json j=zf.json(back);
															JSONObject json= j.json;
															Object code=j.hq(json, "code");
															Object msg=j.hq(json, "msg");
															gj.ts(msg);
															// Only a code equal to "true" triggers get() to
															// fetch wb2's text again.
															if(zf.dy(code, "true")) {
																get();
															}
															dialog.dismiss();
														} catch (Throwable e) {
															gj.ts("兑换失败请重试");
															dialog.dismiss();
														}
													}
												});
										}
									});
							}});

				}});
		gj.xc(new Thread() {  
				@Override  
				public void run() {
					// Requests the exchange list with act=get and the same email and token fields.
					String[] arr={"email="+zhuye.email,"token="+zhuye.token,"act=get"};
					final String back=wl.hq(main.url+"exchange.php",arr, "utf-8");
					gj.jmxc(new Runnable() {
							@Override 
							public void run() {
								try {
									final zf$json j=zf.json(back);
									JSONObject json= j.json;
									Object code=j.hq(json, "code");
									if(zf.dy(code, "true")) {
										Object list=j.hq(json, "list");
										String[]lists=zf.fg(list,",");
										for(String item:lists) {
											item=zf.qc(item,"{","}");
											String points=zf.qctwkg(zf.qc(item,"\"","\""));
											String days=zf.qctwkg(zf.qc(item,":",null));
											// Each row shows days+"天会员" in wb1 and points+"积分" in
											// wb2, and keeps the bare points under key -1 for the
											// buy request.
											int[]k={R.id.wb1,R.id.wb2,-1};
											String[]v={days+"天会员",points+"积分",points};
											listAdapter.j(k, v
											);
										}
										listAdapter.sx();
										// A two-column vertical grid is set only after the rows
										// are added, and only on a "true" code.
										GridLayoutManager gridLayoutManager = new GridLayoutManager(lei, 2, GridLayoutManager.VERTICAL, false);
										listView.st.setLayoutManager(gridLayoutManager);
										emptyView.kjd("gone");
									}
								} catch (Throwable e) {
									gj.sc(e);
									gj.ts("数据错误，请重试");
									gj.gb();
								}
							}
						});
				}
			});

	}

//============  AUTOMATIC CODE START ============

	public wb wb2;
	public wb wb13;
	/**
	 * Requests integral.php with the user's email and writes the unparsed reply text straight into
	 * wb2.
	 */
	public void get(){
		gj.xc(new Thread() {  
				@Override  
				public void run() {

					final String stringUrl=main.url+"integral.php"+"?email="+zhuye.email;
					final String back = wl.hq(stringUrl, "utf-8");
					gj.jmxc(new Runnable() {
							@Override 
							public void run() {
								wb2.zf(back);
							}
						});
				}
			});
	}
	/**
	 * Fetches ex.php?type=get and fills wb5, wb8 and wb11 from the keys of the same names.
	 * getString throws on a missing key, so any views after that key stay unfilled and the
	 * exception goes to gj.sc.
	 */
	@Override
	public void __layoutIsLoaded(final Activity _activity, final View _view){
		gj.xc(new Thread() {  
				@Override  
				public void run() {

					final String stringUrl=main.url+"ex.php?type=get";
					final String back = wl.hq(stringUrl, "utf-8");
					gj.jmxc(new Runnable() {
							@Override 
							public void run() {
								try {
									final zf$json j=zf.json(back);
									JSONObject json= j.json;
									st.wb(R.id.wb5).zf(json.getString("wb5"));
									st.wb(R.id.wb8).zf(json.getString("wb8"));
									st.wb(R.id.wb11).zf(json.getString("wb11"));
								} catch (Throwable e) {
									gj.sc(e);
								}
							}
						});
				}
			});
	}
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}

	/**
	 * The listener fields are set when the object is constructed, so they are non-null here even
	 * though they are declared further down. Each id must resolve to a LinearLayout, or the cast
	 * throws.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity, final View _view){
		((LinearLayout) findViewById(_activity, _view, R.id.xxbj5)).setOnClickListener(coinLogClickListener);
		((LinearLayout) findViewById(_activity, _view, R.id.xxbj10)).setOnClickListener(signClickListener);
		((LinearLayout) findViewById(_activity, _view, R.id.xxbj18)).setOnClickListener(shareClickListener);
		((LinearLayout) findViewById(_activity, _view, R.id.xxbj24)).setOnClickListener(exitClickListener);
		__layoutIsLoaded(_activity, _view);
	}

	//============    AUTOMATIC CODE END   ============

	private View.OnClickListener coinLogClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View view2) {
			onCoinLogClick(view2);
		}
	};
	private View.OnClickListener signClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View view2) {
			onSignClick(view2);
		}
	};
	private View.OnClickListener shareClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View view3) {
			onShareClick(view3);
		}
	};
	private View.OnClickListener exitClickListener=new View.OnClickListener(){
		@Override
		public void onClick(View view3) {
			onExitClick(view3);
		}
	};


	private void onCoinLogClick(View view2) {
		gj.tz(jf_mx.class);
	}
	/**
	 * Requests sign.php with the user's email. Only a code that sj.zh(code).zint(-3) turns into 0
	 * writes the returned integral into wb2, and msg is passed to gj.ts in both cases. Parse
	 * errors are ignored.
	 */
	private void onSignClick(View view2) {
		gj.xc(new Thread() {  
				@Override  
				public void run() {

					final String stringUrl=main.url+"sign.php"+"?email="+zhuye.email;
					final String back = wl.hq(stringUrl, "utf-8");
					gj.jmxc(new Runnable() {
							@Override 
							public void run() {
								try {
									final zf$json j=zf.json(back);
									JSONObject json= j.json;
									Object code=j.hq(json, "code");
									if(sj.zh(code).zint(-3) == 0) {
										Object integral=j.hq(json, "integral");
										wb2.zf(integral);
									}
									gj.ts(j.hq(json, "msg"));
								} catch (Throwable e) {

								}
							}
						});
				}
			});
	}
	/**
	 * Does nothing when the invite code is null or empty. Otherwise it asks a short-link service
	 * for the invite URL and shares 邀请文本 followed by the short link, falling back to the full
	 * invite URL.
	 */
	private void onShareClick(View view3) {
		new tool();
		if(zf.dy(zhuye.inviteCode,null)||zf.dy(zhuye.inviteCode,"")){
			return;
		}
		final String 准分享中文= main.邀请链接+"?invite="+zhuye.inviteCode;
		// 先请求短链接，失败时分享原始邀请链接
		gj.xc(new Thread() {  
				@Override  
				public void run() {  
					final String stringUrl="http://shortlink.example/tiao/qvjkz.php?type=bdurl&longurl="+准分享中文;
					final String back = wl.hq(stringUrl, "utf-8");
					gj.jmxc(new Runnable() {
							@Override 
							public void run() {
								try {
									final zf$json j=zf.json(back);
									JSONObject json= j.json;
									Object code=j.hq(json, "code");
									// Only code 1 uses ja_url. Any other code, or a parse error,
									// shares the long link.
									if(zf.dy(code, 1)) {
										Object url2=j.hq(json, "ja_url");

										tool.分享文本(main.邀请文本+url2);
									}else {
										tool.分享文本(main.邀请文本+main.邀请链接+"?invite="+zhuye.inviteCode);
									}
								} catch (Throwable e) {
									tool.分享文本(main.邀请文本+main.邀请链接+"?invite="+zhuye.inviteCode);
								}
							}
						});
				}
				});
	}
	private void onExitClick(View view3) {
		gj.gb();

		zhuye.hdct.zsjm(1);
	}

}
