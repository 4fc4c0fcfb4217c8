/*
 * Runs a startup screen that reads a remote text config, asks the server about updates, and logs
 * in with stored credentials before opening the zhuye screen. onCreate binds click listeners and
 * runs the signature check through bindEvents. It then starts a Thread through gj.xc that fetches
 * dz and copies values picked out by zf.qc into mostly static fields, which 登录 and onUpdateClick
 * later read. 登录 sends the app version to url+"update.php". An "update" code stores the reply in
 * up.so and clicks wb4 so onUpdateClick can show it; a "true" code leads to logon.php with the
 * email and token kept in files under file. If handling the first reply throws, the check is
 * repeated once against spareUrl, and a failure there shows a notice dialog that Back cannot
 * dismiss.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chenghui.downloadprogress.widget.DownloadView;
import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

import xz.down;

public class main extends iActivity{
	
	/**
	 * Base prefix for requests. "update.php" and "logon.php" are joined to it with plain
	 * concatenation, so it needs its trailing separator. The fallback path in 登录 overwrites it
	 * with spareUrl for the rest of the process.
	 */
	public static String url="";
	public static String spareUrl="";
	public static String 群聊链接="";
	public static String 联系客服="";
	public static String 卡密购买="";
	public static String 吃瓜="";
	public static String 会员群聊="";
	public static String 邀请码="";
	/**
	 * Prefix for downurl.so, up.so, email.so and token.so, joined without a separator, so it must
	 * end with "/". The config value read in onCreate replaces this default before 登录 runs.
	 */
	public static String file="%Android/data/kap/files/";
	public static String 分享文本="番茄kap-免费的应用破解市场\n\n番茄kap是2024最新版本，拥有超多小工具和免费软件，属于工具箱合集类app。番茄kap每周都会更新大量资源，保证你永远有内容可用，当然你也可以在这里分享你的资源。\n\n下载地址https://download-page.example/share";
	public static String 联系作者="";
	public static String 官方群聊="";
    /**
     * Filled in order from the markers 分类1 through 分类10 of the config text.
     */
    public static String fl1="",fl2="",fl3="",fl4="",fl5="",fl6="",fl7="",fl8="",fl9="",fl10="";
	public static String 邀请文本="兄弟们，分享一款每天都免费更新超多破解软件的神器，你想要的那种也有，快冲昂！！\n\n点击链接立即下载  \n";
	public static String 邀请链接="";
	public static String 下载链接="";
	/**
	 * Assigned only when kp2 in the update dialog is clicked; the download callbacks read this
	 * field, not a local.
	 */
	public DownloadView button;
    /**
     * Holds the up_tc layout of the most recent update dialog; the kp2 listener reads this field
     * when it is clicked, not when it is created.
     */
    public View v;
	/**
	 * Shared between the skip click and the countdown thread. The skip click clears it, so the
	 * thread does not open zhuye a second time when its wait ends.
	 */
	public boolean 状态=true;
	/**
	 * The popup fields start with built-in defaults, so a dialog shown before the config is parsed
	 * still has text. dz is the config address fetched in onCreate.
	 */
	public String 弹窗标题="温馨提示",弹窗文本="服务器正在遭受攻击，已启用防护模式，请过半小时后还无法使用请点击确定按钮查看公告！\n\n请点击下方按钮查看公告！",弹窗按钮="确定",弹窗链接="https://download-page.example/share",dz="https://app-server.example/api.txt";
	/**
	 * Bound to wb4 in _$_viewAutomaticSettingEvent; 登录 reaches onUpdateClick through
	 * wb4.performClick.
	 */
	private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onUpdateClick(v);
        }
    };
	/**
	 * Bound to the tx1 image, which also shows the 启动图 value from the config.
	 */
	private View.OnClickListener pngClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onPngClick(v);
        }
    };
    /**
     * Both point to this activity; lei is the Context that onUpdateClick passes to View.inflate
     * from inside listeners.
     */
    public final main lei = this;
    public final main 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		bindEvents();
        xt.pm().ztl("#00000000", 1);  //设置透明状态栏
		gj.xc(new Thread(){
				public void run(){
					// The config text is fetched off the main thread; everything after depends on
					// nr.
					String nr=wl.hq(dz,"utf-8");
					// When zf.dy(nr,null) holds, nothing is parsed, so the dialog uses the default
					// popup fields from the declaration.
					if(zf.dy(nr,null)){
						gj.jmxc(new Runnable(){
								public void run(){
                                    AlertDialog dialog = st.tc(null,弹窗标题,弹窗文本,弹窗按钮, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                               wl.fw(弹窗链接);
                                            }
                                        });
                                    // With setCancelable(false), Back cannot dismiss the dialog;
                                    // its button, which opens 弹窗链接, is the only action offered.
                                    dialog.setCancelable(false);
                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
								}});
					}else try{
						gj.jmxc(new Runnable(){
								public void run(){
									// Each field comes from zf.qc with an opening marker ending in
									// 【 and a closing marker starting with 】 that carry the same
									// label. These assignments also replace the popup defaults, so
									// later dialogs use the server's text.
									url=zf.qc(nr,"APP域名【","】APP域名");
									spareUrl=zf.qc(nr,"备用域名【","】备用域名");
									群聊链接=zf.qc(nr,"群聊链接【","】群聊链接");
									联系客服=zf.qc(nr,"联系客服【","】联系客服");
									// Every later path in 登录 and onUpdateClick is built from this
									// value, so it must be set before 登录 runs.
									file=zf.qc(nr,"文件保存路径【","】文件保存路径");
									分享文本=zf.qc(nr,"分享内容【","】分享内容");
									联系作者=zf.qc(nr,"作者【","】作者");
									官方群聊=zf.qc(nr,"群聊【","】群聊");
									卡密购买=zf.qc(nr,"卡密购买【","】卡密购买");
									吃瓜=zf.qc(nr,"吃瓜【","】吃瓜");
									会员群聊=zf.qc(nr,"会员群聊【","】会员群聊");
									邀请码=zf.qc(nr,"邀请码【","】邀请码");
									弹窗标题=zf.qc(nr,"弹窗标题【","】弹窗标题");
									弹窗文本=zf.qc(nr,"弹窗文本【","】弹窗文本");
									弹窗按钮=zf.qc(nr,"弹窗按钮【","】弹窗按钮");
									邀请文本=zf.qc(nr,"邀请文本【","】邀请文本");
									邀请链接=zf.qc(nr,"邀请链接【","】邀请链接");
									弹窗链接=zf.qc(nr,"弹窗链接【","】弹窗链接");
									fl1=zf.qc(nr,"分类1【","】分类1");
									fl2=zf.qc(nr,"分类2【","】分类2");
									fl3=zf.qc(nr,"分类3【","】分类3");
									fl4=zf.qc(nr,"分类4【","】分类4");
									fl5=zf.qc(nr,"分类5【","】分类5");
									fl6=zf.qc(nr,"分类6【","】分类6");
									fl7=zf.qc(nr,"分类7【","】分类7");
									fl8=zf.qc(nr,"分类8【","】分类8");
									fl9=zf.qc(nr,"分类9【","】分类9");
									fl10=zf.qc(nr,"分类10【","】分类10");
									String key=zf.qc(nr,"启动图【","】启动图");
									st.tx(R.id.tx1).tx(key);//设置启动图
									gj.sc(nr);
									// 登录 is started only here, after url, spareUrl and file have
									// been filled from the config.
									if(!zf.dy(nr,null))登录();
								}});
					}catch(final Throwable e){
						// This fallback dialog is left cancelable, unlike the ones shown from the
						// zf.dy branch and the spareUrl failure.
						gj.sc(e);
						gj.jmxc(new Runnable(){
								@Override
								public void run(){
									AlertDialog dialog=st.tc(null,弹窗标题,弹窗文本,弹窗按钮, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                wl.fw(弹窗链接);
                                           }
                                     });
								}});
					}
				}});
	}
	/**
	 * Runs the update check and then the login. Nested Thread and Runnable objects pass each reply
	 * inward: the request runs inside the Thread given to gj.xc, and the result is handled inside
	 * the Runnable given to gj.jmxc. It ends by moving to zhuye or by showing the update dialog.
	 */
	public void 登录(){
		String file2=file+"downurl.so";
		boolean 文件存在=wj.cz(file2);
		// When downurl.so is missing, it is seeded with "内部存储/kap/". onUpdateClick later reads
		// this file as the base of the APK paths.
		if(!文件存在){
			wj.xrwb(file2,"内部存储/kap/");
		}
		// Held final so the update branch can click wb4 from inside nested callbacks.
		final TextView wb4=st.wb(R.id.wb4).st;
        final tool 软件=new tool();
        gj.xc(new Thread(){
			@Override
			public void run(){
				String urld=url+"update.php";
                // The version from tool becomes the single "edition=" parameter of update.php.
                String[] arr= {"edition="+软件.获取软件版本号()};
				final String edwz=wl.hq(urld,arr,"utf-8");
				gj.jmxc(new Runnable(){
						public void run(){
                            try{
								// Anything thrown while parsing or branching on edwz, including a
								// reply that is not JSON, lands in the catch below. That catch
								// repeats the check against spareUrl.
								zf$json json= zf.json(edwz);
								final JSONObject ejo = json.json;//将字符串实例化
                                gj.sc(ejo);
								Object code=json.hq(ejo,"code");
								if(zf.dy(code,"update")){ 
									gj.jmxc(new Runnable(){
											@Override
											public void run(){
												// The raw reply text is stored before the click
												// because onUpdateClick reads up.so to fill the
												// dialog. Swapping these two lines would show stale
												// or missing content.
												wj.xrwb(file+"up.so",edwz);
												wb4.performClick();
											}});
								}else if(zf.dy(code,"true")){
									final String email=file+"email.so";
									final String token=file+"token.so";
									final boolean 文件存在1=wj.cz(email);//是否有登录文件
									final boolean 文件存在2=wj.cz(token);
									// Both email.so and token.so must exist for the login to
									// proceed; if either is missing, zhuye opens without user
									// data.
									if(文件存在1 && 文件存在2){
                                        gj.xc(new Thread(){
                                                @Override
                                                public void run(){
                                                    String token2=file+"token.so";
                                                    String email2=file+"email.so";
                                                    String 读取到的email= wj.dqwb(email2);//读取登录信息
													String 读取到的token=wj.dqwb(token2);
												    String urld2=url+"logon.php";//登录地址
													// The stored email and token are sent as the two
													// parameters of logon.php.
													String[] arr2={"email="+读取到的email,"token="+读取到的token};//取值
													final String 登录结果=wl.hq(urld2,arr2,"utf-8");
                                                    gj.jmxc(new Runnable(){
															@Override
															public void run(){
																zf$json json1= zf.json(登录结果);
                                                                final JSONObject dljs = json1.json;
																Object code1=json1.hq(dljs,"code");
																if(zf.dy(code1,"true")){
																	Object user=json1.hq(dljs,"user");
																	Object time=json1.hq(dljs,"time");
																	Object token=json1.hq(dljs,"token");
																	// The token and email returned by the server are
																	// written back over the stored files, so the next
																	// launch logs in with the refreshed pair.
																	wj.xrwb(token2,token);
																	Object email=json1.hq(dljs,"email");
																	wj.xrwb(email2,email);
																	Object notice=json1.hq(dljs,"notice");
																	final Object inviteCode=json1.hq(dljs,"inviteCode");
																	final Object invite_state=json1.hq(dljs,"invite_state");
																	// name and value line up by index, so the seven keys
																	// and values must stay in the same order. For
																	// example, name[2] "user" pairs with value[2] user
																	// when gj.tz passes them to zhuye.
																	final String [] name={"email","token","user","time","notice","inviteCode","invite_state"};
																	Object[] value={email,token,user,time,notice,inviteCode,invite_state};//放添加值
                                                                    st.xxbj(R.id.xxbj2).sj.dj(new View.OnClickListener(){
                                                                            @Override
                                                                            public void onClick(View view){
                                                                                状态=false;//点击跳过后状态更改
                                                                                gj.tz("zhuye",name,value);
                                                                                gj.gb();
                                                                            }
                                                                        });
                                                                    // The loop below runs once, with i=0 and so ii=0.
                                                                    // The label therefore goes straight from "3  |  跳过"
                                                                    // to "0  |  跳过" after gj.zt(1000) returns, and then
                                                                    // zhuye opens unless skip was clicked.
                                                                    st.wb(R.id.wb1).zf("3  |  跳过");
                                                                    gj.xc(new Thread(){
                                                                            @Override
                                                                            public void run(){
                                                                                for(int i=0;i<1;i++) {
                                                                                    gj.zt(1000);//休眠1秒
                                                                                    final int ii=(0-i);
                                                                                    gj.jmxc(new Runnable(){
                                                                                            @Override
                                                                                            public void run(){
                                                                                                st.wb(R.id.wb1).zf(ii+"  |  跳过");
                                                                                            }
                                                                                        });
                                                                                }
                                                                                if(状态){
                                                                                    gj.jmxc(new Runnable(){
                                                                                            @Override
                                                                                            public void run(){
                                                                                                gj.tz("zhuye",name,value);
                                                                                                gj.gb();
                                                                                            }
                                                                                        });
                                                                                }
                                                                            }});
                                                                }else{
                                                                    // On a failed login, the server's msg is shown and
                                                                    // zhuye opens through its class, with no extras.
                                                                    Object msg=json1.hq(dljs,"msg");
                                                                    gj.ts(msg);
                                                                    gj.tz(zhuye.class);
                                                                    gj.gb();
                                                                }
															}});
                                                }});
									}else{
                                        gj.ts("暂无登录信息");
                                        gj.tz(zhuye.class);
                                        gj.gb();
									}
								}else{
                                    // Reached when code is neither "update" nor "true"; the screen
                                    // stays where it is.
                                    gj.ts("检测更新失败");
								}
                            }catch(Throwable e){
								//主域名失败时改用备用域名重试
								gj.xc(new Thread(){
                                        public void run(){
                                            // This overwrites the static url for good, so the
                                            // logon.php request below and any later reader of
                                            // main.url use the spare domain.
                                            url=spareUrl;
                                            // From here the flow repeats the primary branch. The
                                            // differences are the base url, a label that starts at
                                            // "1", and a wait of gj.zt(5000).
                                            String urld=url+"update.php";
                                            String[] arr= {"edition="+软件.获取软件版本号()};
                                            final String edwz=wl.hq(urld,arr,"utf-8");
                                            gj.jmxc(new Runnable(){
                                                    public void run(){
                                                        try{
                                                            zf$json json= zf.json(edwz);
                                                            final JSONObject ejo = json.json;//将字符串实例化
                                                            gj.sc(ejo);
                                                            Object code=json.hq(ejo,"code");
                                                            if(zf.dy(code,"update")){ 
                                                                gj.jmxc(new Runnable(){
                                                                        @Override
                                                                        public void run(){
                                                                            wj.xrwb(file+"up.so",edwz);
                                                                            wb4.performClick();
                                                                        }});
                                                            }else if(zf.dy(code,"true")){
                                                                final String email=file+"email.so";
                                                                final String token=file+"token.so";
                                                                final boolean 文件存在1=wj.cz(email);//是否有登录文件
                                                                final boolean 文件存在2=wj.cz(token);
                                                                if(文件存在1 && 文件存在2){
                                                                    gj.xc(new Thread(){
                                                                            @Override
                                                                            public void run(){
                                                                                String token2=file+"token.so";
                                                                                String email2=file+"email.so";
                                                                                String 读取到的email= wj.dqwb(email2);//读取登录信息
                                                                                String 读取到的token=wj.dqwb(token2);
                                                                                String urld2=url+"logon.php";//登录地址
                                                                                String[] arr2={"email="+读取到的email,"token="+读取到的token};//取值
                                                                                final String 登录结果=wl.hq(urld2,arr2,"utf-8");
                                                                                gj.jmxc(new Runnable(){
                                                                                        @Override
                                                                                        public void run(){
                                                                                            zf$json json1= zf.json(登录结果);
                                                                                            final JSONObject dljs = json1.json;
                                                                                            Object code1=json1.hq(dljs,"code");
                                                                                            if(zf.dy(code1,"true")){
                                                                                                Object user=json1.hq(dljs,"user");
                                                                                                Object time=json1.hq(dljs,"time");
                                                                                                Object token=json1.hq(dljs,"token");
                                                                                                wj.xrwb(token2,token);
                                                                                                Object email=json1.hq(dljs,"email");
                                                                                                wj.xrwb(email2,email);
                                                                                                Object notice=json1.hq(dljs,"notice");
                                                                                                final Object inviteCode=json1.hq(dljs,"inviteCode");
                                                                                                final Object invite_state=json1.hq(dljs,"invite_state");
                                                                                                final String [] name={"email","token","user","time","notice","inviteCode","invite_state"};
                                                                                                Object[] value={email,token,user,time,notice,inviteCode,invite_state};//放添加值
                                                                                                st.xxbj(R.id.xxbj2).sj.dj(new View.OnClickListener(){
                                                                                                        @Override
                                                                                                        public void onClick(View view){
                                                                                                            状态=false;//点击跳过后状态更改
                                                                                                            gj.tz("zhuye",name,value);
                                                                                                            gj.gb();
                                                                                                        }
                                                                                                    });
                                                                                                // The countdown thread below sets the label to "0  |
                                                                                                // 跳过" after gj.zt(5000) returns, then opens zhuye
                                                                                                // unless 状态 was cleared.
                                                                                                st.wb(R.id.wb1).zf("1  |  跳过");
                                                                                                gj.xc(new Thread(){
                                                                                                        @Override
                                                                                                        public void run(){
                                                                                                            for(int i=0;i<1;i++) {
                                                                                                                gj.zt(5000);//休眠5秒
                                                                                                                final int ii=(0-i);
                                                                                                                gj.jmxc(new Runnable(){
                                                                                                                        @Override
                                                                                                                        public void run(){
                                                                                                                            st.wb(R.id.wb1).zf(ii+"  |  跳过");
                                                                                                                        }
                                                                                                                    });
                                                                                                            }
                                                                                                            if(状态){
                                                                                                                gj.jmxc(new Runnable(){
                                                                                                                        @Override
                                                                                                                        public void run(){
                                                                                                                            gj.tz("zhuye",name,value);
                                                                                                                            gj.gb();
                                                                                                                        }
                                                                                                                    });
                                                                                                            }
                                                                                                        }});
                                                                                            }else{
                                                                                                Object msg=json1.hq(dljs,"msg");
                                                                                                gj.ts(msg);
                                                                                                gj.tz(zhuye.class);
                                                                                                gj.gb();
                                                                                            }
                                                                                        }});
                                                                            }});
                                                                }else{
                                                                    gj.ts("暂无登录信息");
                                                                    gj.tz(zhuye.class);
                                                                    gj.gb();
                                                                }
                                                            }else{
                                                                gj.ts("检测更新失败");
                                                            }
                                                        }catch(Throwable e2){
																// Only a second failure reaches this point; no
																// further retry follows. The notice dialog cannot be
																// dismissed with Back and uses the tmtc background.
																final AlertDialog 防护=st.tc(null,弹窗标题,弹窗文本,弹窗按钮, new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            wl.fw(弹窗链接);
                                                                        }
                                                                    });
																防护.setCancelable(false);
                                                                防护.getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
														}}});
                                        }});
                            }
						}});
			}});
	}
	
	    
    @Override
    public void __layoutIsLoaded(Activity activity,View view){
        packagesign packagesign1 = new packagesign();
        int sign =  packagesign1.getSignInfo(this);
		boolean isValid = packagesign1.getSignature(this,(int)sign);//签名检验
		gj.sc(sign);
		gj.sc(isValid);
		// When this call returns true, a long toast is shown and gj.gb is called.
		if(new packagesign().getSignature(this,131478458)){//签名错误处理
			Toast.makeText(this, "签名检验错误！", Toast.LENGTH_LONG).show();
			gj.gb();
		}
    }
	
    @Override
	public boolean onKeyUp(int keyCode,KeyEvent event)
	{
		return false;
	}
    //自动绑定主窗体events方法 此方法添加了view事件后不可删除否则view事件无效
    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity,View view){
        ((ImageView) findViewById(activity, view, R.id.tx1)).setOnClickListener(pngClickListener);
        ((TextView) findViewById(activity, view, R.id.wb4)).setOnClickListener(updateClickListener);
        // Called last, after both listeners are attached. Through bindEvents, the signature check
        // therefore runs during onCreate, with view null.
        __layoutIsLoaded(activity,view);
    } //自动绑定主窗体events方法结束
    private void onPngClick(View view) {
        // Opens a fixed address; the call does not depend on the tapped view.
        wl.fw("https://app-server.example/png.php");
    }
    /**
     * Builds the update dialog from the JSON in up.so. 登录 writes that file just before clicking
     * wb4, so this handler expects it to hold an update reply.
     */
    private void onUpdateClick(View view) {
        v = View.inflate(lei, R.layout.up_tc, null);
        AlertDialog dialog = st.tc(null, v);
        ColorDrawable drawable = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(drawable);
        // A tap outside cannot close the dialog; the transparent ColorDrawable above replaces the
        // window background.
        dialog.setCanceledOnTouchOutside(false);
        String orign= wj.dqwb(file+"up.so");
        zf$json json=zf.json(orign);
        final JSONObject ejo = json.json;
        Object content=json.hq(ejo,"content");
        // content is passed through zf.th with "<br>" and "\n" before being shown in wb2.
        String innr=zf.th(content,"<br>","\n");
        Object  edli=json.hq(ejo,"link");
        // "link" feeds the kp5 button and "link1" feeds the in-app download; 下载链接 is static so the
        // download thread can read it.
        下载链接=String.valueOf(json.hq(ejo,"link1"));
        st.wb(v,R.id.wb2).zf(innr);
        // kp5 hands edli, the "link" value, to wl.fw.
        st.kp(v,R.id.kp5).sj.dj(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    wl.fw(edli);
                }
            });
        // kp2 starts the in-app download. The paths are built inside a Thread, and the
        // DownloadView is driven from inside a Runnable.
        st.kp(v,R.id.kp2).sj.dj(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    button = (DownloadView) st.st(v, R.id.v1);//进度条
                    final wb wb6=st.wb(v,R.id.wb6);
                    gj.xc(new Thread(){
                            @Override
                            public void run(){
                                String file2=file+"downurl.so";
                                // downurl.so holds the base directory; if 登录 seeded it, file3 is
                                // "内部存储/kap/".
                                String file3=wj.dqwb(file2);//地址文件存放地址
                                // With that seed, update is "内部存储/kap/temp/update.apk". It and the
                                // final "内部存储/kap/update.apk" each go through zf.th with "内部存储/"
                                // and "%", then through wj.hqml.
                                String update = file3+"temp/"+"update.apk";//缓存文件地址路径
                                String cachePath=zf.th(update, "内部存储/" ,"%");//缓存地址
                                String 缓存路径=wj.hqml(cachePath);
								String update2 = file3+"update.apk";
                                String downloadPath=zf.th(update2,"内部存储/","%");//下载地址
                                String 下载路径=wj.hqml(downloadPath);
								gj.sc(下载路径);
								gj.sc(缓存路径);
								gj.sc(下载链接);
								gj.jmxc(new Runnable(){
										@Override
										public void run(){
											wb6.zf("");
                                			// The actual transfer starts only in startComplete,
                                			// after the DownloadView's start call reaches that
                                			// callback.
                                			button.start(new DownloadView.OnCompleteListener(){
													@Override
													public void startComplete(){
														down down=new down();
														down.setondown(new down.ondown(){
																@Override
																public void downing(int total,int downloaded){
																	try{
                                                                        // The percentage uses double division before the int
                                                                        // cast, for example 512 of 2048 bytes gives 25. With
                                                                        // total 0, Java gives Infinity or NaN, which the
                                                                        // cast turns into Integer.MAX_VALUE or 0.
                                                                        button.setProgress((int) ((double)downloaded/total *100));
                                                                        button.setText((int) ((double)downloaded/total *100)+"%");
																	}catch(Exception e){
																		e.printStackTrace();
																	}
																}
																@Override
																public void downok(String str){
																	// The file arrives at 缓存路径 under temp/. Only on
																	// downok are both paths handed to wj.zy, and then
																	// 下载路径 to wj.dk.
																	wj.zy(缓存路径,下载路径,true);
																	wj.dk(下载路径);
																}});
														// Downloads 下载链接, the "link1" value read when the
														// dialog opened, into the temp/ path.
														down.downFile(下载链接,缓存路径);
}});}});}});}}); }
 
    private void bindEvents() {
       // Passes a null view; _$_viewAutomaticSettingEvent then looks up tx1 and wb4 through this
       // activity.
       _$_viewAutomaticSettingEvent(this,null);
    }}
