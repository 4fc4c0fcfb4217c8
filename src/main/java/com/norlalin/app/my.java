/*
 * Builds the account page: onCreate sets R.layout.my, _$_viewAutomaticSettingEvent binds each
 * row's click to a private handler, and only then calls __layoutIsLoaded, which starts two
 * requests to fill the points text (wb14) and the invite code (wb23). Many handlers first send a
 * user whose zhuye.email matches "" or null under zf.dy to logon, then open another activity or
 * send a request to main.url. Each network call sits in the run of a Thread handed to gj.xc, and
 * its response goes to a Runnable handed to gj.jmxc, which updates views or shows dialogs. The
 * handlers share the static kg image, the jm_lei and jm_vw pair captured at layout load, and the e
 * view of the password sheet.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class my extends iActivity {
	/**
	 * Static and set in __layoutIsLoaded; toggleSwitchClick calls kg.tx with no null check, so it
	 * depends on layout loading having run first.
	 */
	public static tx kg;
	/**
	 * The activity passed to __layoutIsLoaded; changePassClick builds its BottomSheetDialog on it.
	 */
	public iActivity jm_lei;
	/**
	 * Read by the invite and sign-in callbacks to look up wb23 and wb14 after their responses
	 * arrive. On the path from onCreate, xml is null, so this field holds null.
	 */
	public View jm_vw;
	/**
	 * Holds the view inflated from R.layout.pass. The submit listener reads both password fields
	 * through this field when it fires, not through a local copy.
	 */
	public View e = null;
	public tool uu;// 自定义工具
	public final my lei = this;
	public final my 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my);
		_$_viewAutomaticSettingEvent();
	}

	@Override
	public void __layoutIsLoaded(Activity context, View view) {
		uu = new tool();
		kg=st.tx(view, R.id.tx8);// 动态切换图片
		jm_lei = (iActivity) context;
		jm_vw = view;
		
		// Final, because the anonymous Runnable below captures it to show the points response.
		final wb 文本=st.wb(view, R.id.wb14);
		/*
		 * 获取积分
		 */
		if (!zf.dy(zhuye.email,"")&&!zf.dy(zhuye.email,null)) 
		{
			{
				// The email is appended to the query without encoding. This request runs only when
				// the guard above finds an email.
				final String newurl = main.url+ "integral.php?email=" + zhuye.email;
				gj.xc(new Thread() 
				{
					@Override
					public void run() 
					{
						// The raw response string is passed unchanged to 文本.zf; no JSON parsing is
						// done on this path.
						final String back =wl.hq(newurl,"utf-8");
						gj.jmxc(new Runnable() 
						{
							@Override
							public void run() 
							{
									文本.zf(back);
							}
						});
					}
				});
			}
		}else 
		{
			// With no email, the points text shows "0" at once and no request is sent.
			文本.zf("0");
		}
		//获取邀请码
		{
			//ex.php?invite=get
			final String getUrl = main.url+ "ex.php?invite=get";
			// Runs with no login check, so the invite code is requested on every layout load.
			gj.xc(new Thread() {
				@Override
				public void run() {
					final String response =wl.hq(getUrl,"utf-8");
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							try {
								zf$json json =  zf.json(response);
								JSONObject myJsonObject = json.json;
								// JSONObject.getString throws JSONException when "invite" is
								// missing or null. The catch then passes the error to gj.sc, and
								// wb23 keeps its earlier text.
								String invite=myJsonObject.getString("invite");
								st.wb(jm_vw, R.id.wb23).zf(invite);
							} catch (Throwable localException) {gj.sc(localException);}
						}
					});
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true with no items added, so this activity puts no entries into the options
		// menu.
		return true;
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// Returns false without calling the superclass's onKeyDown, so the inherited key handling
		// is skipped for every key.
		return false;
	}

	public BottomSheetDialog lstc;
	public AlertDialog alertDialog;

	public View lsv;
	public String value;

	/**
	 * Acts only when there is no email: it opens logon and calls gj.gb. With an email present it
	 * does nothing.
	 */
	private void loginClick(View v) {
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);
			gj.gb();
			return;
		}
		
		
	}

	/**
	 * Sign-in needs an email. The response's "code" decides whether the points text is refreshed,
	 * and "msg" is shown in either case.
	 */
	private void signClick(View v) {
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
			return;
		}
		
		//签到
		{
			final String newurl = main.url+ "sign.php?email=" + zhuye.email;
			gj.xc(new Thread() 
			{
				@Override
				public void run() 
				{
					final String response =wl.hq(newurl,"utf-8");
					gj.jmxc(new Runnable() 
					{
						@Override
						public void run() 
						{
							try 
							{
								zf$json json = zf.json(response);
								JSONObject myJsonObject = json.json;
								Object code = json.hq(myJsonObject, "code");

								// Only when sj.zh(code).zint(-3) yields 0 is "integral" written
								// into wb14. For any other result, only the message is shown.
								if (sj.zh(code).zint(-3)==0) 
								{
									Object integral = json.hq(myJsonObject, "integral");
									st.wb(jm_vw, R.id.wb14).zf(integral);//改变积分文本
								}
							
								// Reached on both branches. Any Throwable thrown in this block is
								// swallowed with no toast.
								gj.ts(json.hq(myJsonObject, "msg"));
							} catch (Throwable localException) {}
						}
					});
				}
			});
		}

	}
	//我的开通
	private void openClick(View v){
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
			return;
		}
		//跳转到开通页
		gj.tz(Open.class);
	}
	//我的积分
	private void pointsClick(View v){
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
			return;
		}
		//跳转到积分页
		gj.tz(jf.class);
	}

	// 我的购物车
	private void carClick(View v) {
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
			return;
		}
		gj.tz(carmy.class);
	}

	// 群聊链接
	private void groupClick(View v) {
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
			return;
		}
		
		gj.tz(Browser.class, new String[] { "lj" },new String[] { main.群聊链接 });
	}

	// 我的收藏
	private void collectClick(View v) {
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
			return;
		}
		
		gj.tz(colle.class);
	}

	// 联系客服
	private void serviceClick(View v) {
		gj.tz(Browser.class, new String[] { "lj" },new String[] { main.联系客服 });
	}

	// 获取超级会员权限
	private void vipClick(View v) {
		// The "fetching" toast comes before the login check, so a user who is not logged in sees
		// it and is then sent to logon. This guard also checks zhuye.token, not only the email.
		gj.ts("获取中，请稍等...");
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.token,"")||zf.dy(zhuye.email,null)||zf.dy(zhuye.token,null)) 
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
			return;
		}
		 
		// 获取数据
		{
			// The email goes in an unencoded field array, whereas changePassClick wraps each value
			// with Uri.encode.
			final String url_auth = main.url+ "getvip.php";
			String[] urlData = new String[] { "email=" + zhuye.email };
			gj.xc(new Thread() 
			{
				@Override
				public void run() 
				{
					final String back =wl.hq(url_auth, urlData,"utf-8");
					gj.jmxc(new Runnable() 
					{
						@Override
						public void run() 
						{
							// Unlike the other callbacks, this block has no try/catch around the
							// parsing and the dialogs.
							zf$json json = zf.json(back);
							JSONObject myJsonObject = json.json;
							Object code = json.hq(myJsonObject, "code");

							// Only a "code" matching "true" leads to a dialog. Any other code ends
							// the callback silently.
							if (zf.dy(code,"true")) 
							{
								Object vip = json.hq(myJsonObject, "vip");
								if (zf.dy(vip,"true"))//如果是会员
								{
									Object viptime = json.hq(myJsonObject,"viptime");
									// The value produced by zf.qc from viptime must be a plain
									// integer string, because Integer.parseInt throws
									// NumberFormatException on anything else, including a leading
									// sign-free empty string.
									String dd=zf.qc(viptime,null,"/");
									int ss=Integer.parseInt(dd);
									
									double zhongshen=2090;
									// The parsed ss goes through sj.zh().zint and is compared with
									// 2090. Above it, the group dialog opens Browser with
									// main.会员群聊; otherwise the renewal dialog opens Open.
									if(sj.zh().zint(ss)>zhongshen)
									{st.tc(null, "内部群加群", "尊贵的终身会员，点击下方按钮前往查看内部群加群教程！","取消", "前往查看", new DialogInterface.OnClickListener() {
					                        @Override  
					                        public void onClick(DialogInterface dialog, int which) {  
					                       	 
					                        }  
					                    }, new DialogInterface.OnClickListener() {  
					                        @Override  
					                        public void onClick(DialogInterface dialog, int which) {  
					                        	gj.tz(Browser.class, new String[] { "lj" }, new String[] { main.会员群聊 });  
					                        }  
					                    });}
									else
									{st.tc(null, "内部福利群","内部群资源过于敏感，仅对终身会员开放！","取消", "续费会员", new DialogInterface.OnClickListener() {
					                        @Override  
					                        public void onClick(DialogInterface dialog, int which) {  
					                       	 
					                        }  
					                    }, new DialogInterface.OnClickListener() {  
					                        @Override  
					                        public void onClick(DialogInterface dialog, int which) {  
					                       	  gj.tz(Open.class);
					                        }  
					                    });
									}
								} else 
								{
									// A non-member gets the same renewal dialog as a member at or
									// below 2090. Both "取消" listeners have empty bodies, so
									// cancelling only closes the dialog.
									st.tc(null, "内部福利群","内部群资源过于敏感，仅对终身会员开放！","取消", "续费会员", new DialogInterface.OnClickListener() {
				                        @Override  
				                        public void onClick(DialogInterface dialog, int which) {  
				                       	 
				                        }  
				                    }, new DialogInterface.OnClickListener() {  
				                        @Override  
				                        public void onClick(DialogInterface dialog, int which) {  
				                       	 gj.tz(Open.class); 
				                        }  
				                    });
								}
							}
						}
					});
				}
			});
		}
	}

	/**
	 * Returning false leaves the touch unconsumed, so the click listener on xxbj34 still receives
	 * the tap and vipClick runs.
	 */
	private boolean vipTouch(View v, MotionEvent event) {
		return false;
	}

	// 密码修改
	private void changePassClick(View v) {
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);
			gj.ts("请登录后再进行操作");
			return;
		}
		

		// The sheet is tied to jm_lei, so __layoutIsLoaded must have run before this handler.
		final BottomSheetDialog sheetDialog = new BottomSheetDialog(jm_lei);
		e = sheetDialog.getLayoutInflater().inflate(R.layout.pass, null);
		sheetDialog.setContentView(e);
		sheetDialog.show();
		// 设置背景色透明
		sheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		// 关闭
		st.xxbj(e, R.id.xxbj8).sj.dj(new View.OnClickListener() {
			public void onClick(View v) {
				sheetDialog.dismiss();
			}
		});

		// 提交
			st.xxbj(e, R.id.xxbj9).sj.dj(new View.OnClickListener() {
				public void onClick(View v) {
					// bjk1 holds the old password and bjk2 the new one, matching the oldpassword
					// and newpassword fields sent below.
					final String pass1 = st.bjk(e, R.id.bjk1).zf();
					final String pass2 = st.bjk(e, R.id.bjk2).zf();
					// Only an empty string is rejected here; the two inputs are not compared with
					// each other.
					if (zf.dy(pass1,"") || zf.dy(pass2,"")) {
						gj.ts("请输入完整");
						return;
					}

					// 修改密码
					{
						final String newurl = main.url+ "resetpass.php";
						// Uri.encode percent-escapes each value so separators inside them stay
						// data. For example, the password a&b is sent as a%26b instead of
						// splitting into a second field.
						final String[] urlData = new String[] { "email=" + Uri.encode(zhuye.email), "oldpassword=" + Uri.encode(pass1), "newpassword=" + Uri.encode(pass2) };
						gj.xc(new Thread() {
							@Override
							public void run() {
								final String response =wl.hq(newurl, urlData,"utf-8");
								gj.jmxc(new Runnable() {
									@Override
									public void run() {
										try {
											zf$json json = zf.json(response);
											JSONObject myJsonObject = json.json;
											Object code = json.hq(myJsonObject, "code");

											// The sheet closes only on success, so after a failure
											// the user can edit the inputs and submit again. The
											// message toast follows in both cases.
											if (sj.zh(code).zint(-3)==0) 
											{
												sheetDialog.dismiss();
											}
											
											gj.ts(json.hq(myJsonObject, "msg"));
										} catch (Throwable localException) {
											// Any parse or lookup failure shows a fixed failure
											// toast in place of the server message.
											gj.ts("修改失败");;
										}
									}
								});
							}
						});
					}
				}
			});
		
	}

	// 切换开关
	private void toggleSwitchClick(View v) {
		// The toggle state lives in down.so under main.file. A missing file is treated like any
		// value other than "false".
		String rwz=main.file +"down.so";
		 if(wj.cz(rwz))
		 {
		String res=wj.dqwb(main.file +"down.so");
		// The file holds "false" while the switch shows on. Traced: "false" becomes "true" with
		// kaiguanguan and "已关闭"; "true" or any other text becomes "false" with kaiguankai and
		// "已开启".
		if(zf.dy(res,"false")) 
		{
			wj.xrwb(main.file +"down.so","true");
			kg.tx(R.mipmap.kaiguanguan);
			gj.ts("已关闭");
		}else 
		{
			wj.xrwb(main.file +"down.so","false");
			kg.tx(R.mipmap.kaiguankai);
			gj.ts("已开启");
		}
		 }else
		 {
			   // First use: with no file yet, "false" is stored and the switch shows on, the same
			   // as the non-"false" branch above.
			   wj.xrwb(main.file +"down.so","false");
			   kg.tx(R.mipmap.kaiguankai);
			   gj.ts("已开启");
		 }
	}

	// 下载路径设置
	private void pathClick(View v) {
		gj.tz(down_lj.class);
	}

	// 分享短链
	private void shareShortLinkClick(View v) {
		String dd= main.邀请链接;
		//判断是否登录
		if(zf.dy(zhuye.inviteCode,null)||zf.dy(zhuye.inviteCode,"")) 
		{
			gj.tz(logon.class);//跳转到登录页
			gj.ts("请登录后再进行操作");
			return;
		}
		//获取短链
		{
			// The long URL is main.邀请链接 followed by "?invite=" and the code, appended unencoded as
			// the longurl parameter of the short-link request.
			final String host="http://shortlink.example/tiao/qvjkz.php?type=bdurl&longurl="+dd+"?invite="+zhuye.inviteCode;
			gj.xc(new Thread() {
				@Override
				public void run() {
					final String response =wl.hq(host,"utf-8");
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							try {
								zf$json json =  zf.json(response);
								JSONObject myJsonObject = json.json;
								Object code = json.hq(myJsonObject, "code");

								// Only a "code" matching 1 under zf.dy uses the returned ja_url.
								// Every other path through this callback still shares, falling
								// back to the long link.
								if (zf.dy(code,1)) 
								{
									Object message = json.hq(myJsonObject, "ja_url");
									tool.分享文本(main.邀请文本+message);
								} else 
								{
									tool.分享文本(main.邀请文本+main.邀请链接+"?invite="+zhuye.inviteCode);
								}
							} catch (Throwable localException) 
							{
								// Any failure in parsing or in the first share call ends here, so
								// a share of the long link is still attempted.
								tool.分享文本(main.邀请文本+main.邀请链接+"?invite="+zhuye.inviteCode);
							}
						}
					});
				}
			});
		}
	}

	// 一键开通
	private void openTcClick(View v) {
		//判断是否登录
		if(zf.dy(zhuye.email,"")||zf.dy(zhuye.email,null)) 
		{
			gj.tz(logon.class);//跳转到登录页
			gj.ts("请登录后再进行操作");
			return;
		}
		
		
		// Passes the tap on to the view returned for tc_wb8: performClick runs that view's click
		// listener as if the user had tapped it.
		st.wb(R.id.tc_wb8).st.performClick();
	}

	// 如何下载
	private void downloadClick(View v) {
		gj.tz(download.class);
	}

	// 分享邀请
	private void shareInviteClick(View v) {
		//判断是否登录
		if(zf.dy(zhuye.inviteCode,null)||zf.dy(zhuye.inviteCode,"")) 
		{
			gj.tz(logon.class);//跳转到登录页
			gj.ts("请登录后再进行操作");
			return;
		}
		// Same text as the fallback in shareShortLinkClick, built without any network request.
		final String fenxiang=main.邀请文本+main.邀请链接+"?invite="+zhuye.inviteCode;
		tool.分享文本(fenxiang);
	}

	// 退出登录
	private void logoutClick(View v) {
		// The email.so and token.so paths under main.file are handed to wj.sc before navigating to
		// main and calling gj.gb.
		String emailUrl = main.file +"email.so";
		String pwdUrl = main.file +"token.so";
		
		wj.sc(emailUrl);
		wj.sc(pwdUrl);
		//跳转到main
		gj.tz(main.class);
		gj.gb();
	}

	
	private void _$_viewAutomaticSettingEvent() {
		// Passing null as xml makes the overload look up views through this activity. That null is
		// also what __layoutIsLoaded later receives as its view.
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity,View xml){
		final TextView wb16 = (TextView)findViewById(activity,xml, R.id.wb16);
		wb16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loginClick(view);  
			}
		});
		
		
		final ImageView tx12 = (ImageView)findViewById(activity,xml, R.id.tx12);
		tx12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				signClick(view);  
			}
		});
		
		
		final LinearLayout xxbj9 = (LinearLayout)findViewById(activity,xml, R.id.xxbj9);
		xxbj9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openClick(view);  
			}
		});
		
		final LinearLayout xxbj33 = (LinearLayout)findViewById(activity,xml, R.id.xxbj33);
		xxbj33.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pointsClick(view);  
			}
		});
		
		
		final LinearLayout xxbj15 = (LinearLayout)findViewById(activity,xml, R.id.xxbj15);
		xxbj15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				carClick(view);  
			}
		});
		
		
		final LinearLayout xxbj16 = (LinearLayout)findViewById(activity,xml, R.id.xxbj16);
		xxbj16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				groupClick(view);  
			}
		});
		
		
		final LinearLayout xxbj19 = (LinearLayout)findViewById(activity,xml, R.id.xxbj19);
		xxbj19.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				collectClick(view);  
			}
		});
		
		
		final LinearLayout xxbj28 = (LinearLayout)findViewById(activity,xml, R.id.xxbj28);
		xxbj28.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				serviceClick(view);  
			}
		});
		
		
		final LinearLayout xxbj34 = (LinearLayout)findViewById(activity,xml, R.id.xxbj34);
		xxbj34.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				vipClick(view);  
			}
		});
		// The touch listener is added alongside the click listener; vipTouch returns false so both
		// can run.
		xxbj34.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view,MotionEvent motionEvent) {
				return vipTouch(view,motionEvent);
			}
		});
		
		
		final LinearLayout xxbj30 = (LinearLayout)findViewById(activity,xml, R.id.xxbj30);
		xxbj30.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changePassClick(view);  
			}
		});
		
		
		final LinearLayout xxbj20 = (LinearLayout)findViewById(activity,xml, R.id.xxbj20);
		xxbj20.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleSwitchClick(view);  
			}
		});
		
		
		final LinearLayout xxbj25 = (LinearLayout)findViewById(activity,xml, R.id.xxbj25);
		xxbj25.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pathClick(view);  
			}
		});
		
		
		final LinearLayout xxbj17 = (LinearLayout)findViewById(activity,xml, R.id.xxbj17);
		xxbj17.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareShortLinkClick(view);  
			}
		});
		
		
		final LinearLayout xxbj38 = (LinearLayout)findViewById(activity,xml, R.id.xxbj38);
		xxbj38.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openTcClick(view);  
			}
		});
		
		
		final LinearLayout xxbj31 = (LinearLayout)findViewById(activity,xml, R.id.xxbj31);
		xxbj31.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				downloadClick(view);  
			}
		});
		
		
		final LinearLayout xxbj44 = (LinearLayout)findViewById(activity,xml, R.id.xxbj44);
		xxbj44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareInviteClick(view);  
			}
		});
		
		
		final LinearLayout xxbj46 = (LinearLayout)findViewById(activity,xml, R.id.xxbj46);
		xxbj46.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				logoutClick(view);  
			}
		});
		
		
		 // Called last, after every listener is bound, so kg, jm_lei and jm_vw are set only once
		 // wiring is complete.
		 __layoutIsLoaded(activity,xml);
	}

}
