/*
 * Builds one app's detail page. onCreate passes the stored email, token and appid with
 * app_tali.php to wl.hq, then fills the title, size, description, time, icons, category tags,
 * favourite tint and a horizontal related-apps list from the JSON it returns, while
 * __layoutIsLoaded separately fetches an announcement. Click handlers bound in
 * _$_viewAutomaticSettingEvent toggle the favourite, hand sousuo or Browser1 to gj.tz, open a
 * feedback bottom sheet, or start a download. The feedback sheet's view is kept in e so
 * onActivityResult can upload a picked image and store its returned link in one of three slots
 * chosen by the static num. The static dj flag blocks a second download while one runs, and downok
 * swaps the download area for the install card, which opens 下载路径.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chenghui.downloadprogress.widget.DownloadView;

import i.app.iActivity;
import i.runlibrary.app.v.an;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.xt$gn;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

import xz.down;

public class app_details extends iActivity {
	
	/**
	 * Both lei and 类 point at this activity, so anonymous listeners and threads can pass the
	 * activity where their own this would be the inner object.
	 */
	public final app_details lei = this;
	public final app_details 类 = this;
	
	/**
	 * Bound to R.id.v1 in onCreate; the download click drives its start, progress and percentage
	 * text.
	 */
	public DownloadView button;
	public Bitmap chart;
	public kp kp5;
	public xdbj xdbj3;

	/**
	 * Filled in onCreate from sj.hqtz("appid") and sent as the appid parameter of every request
	 * here.
	 */
	public String appid;
	/**
	 * 下载路径 is relative to /mnt/sdcard/ and built from downurl.so plus the app name; it is set
	 * after the detail load and again on each download click, and read by downok and the install
	 * card. 下载链接 holds the link returned by down.php.
	 */
	public String 下载路径,下载链接;
	public String 图片链接;
	/**
	 * Built from main.url with email, token and appid; passed to wl.fw when down.so is missing or
	 * not true, or when the user picks the browser button after an error reply.
	 */
	public String 跳转链接;
	public String 状态 = "开始下载";
	// 反馈图片序号
	public static int num = 1;
	/**
	 * Static download guard: 0 idle, 1 busy. onDownloadClick acts only at 0 and sets 1; each
	 * failure branch and downok set it back to 0, and onCreate resets it because a static value
	 * carries over into the next instance.
	 */
	public static int dj = 0;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.app_details);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000", 1);
		dj = 0;
        button = (DownloadView) st.st(R.id.v1);
        // 获取应用ID
        appid = sj.hqtz("appid");
        // 设置下载跳转的连接
        跳转链接 = main.url + "?email=" + zhuye.email + "&token=" + zhuye.token + "&appid=" + appid;
        // 获取按钮对象
        kp5 = st.kp(R.id.kp5);
        xdbj3 = st.xdbj(R.id.xdbj3);
		// 获取列表对象
		v7lb v7lb = st.v7lb(R.id.v7lb1);

		// 设置适配器
		final v7lb$UserAdapter adapter = v7lb.v7lbspq(app_push.class, R.layout.app_push);

		// 开始获取服务器数据
		gj.xc(new Thread() {
			@Override
			public void run() {
				final String email = zhuye.email;
				final String token = zhuye.token;
				String cite = main.url + "app_tali.php";
				String conter[] = { "email=" + email, "token=" + token, "appid=" + appid };
				// ret is produced inside the Thread handed to gj.xc; every view change below
				// happens in the Runnable given to gj.jmxc.
				final String ret = wl.hq(cite, conter, "utf-8");
				// 返回主线程进行适配器初始化
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						// Any Throwable while parsing or filling views lands in the catch, which
						// shows a retry message and calls gj.gb, just as a refused request does.
						try {
							// json赋值
							zf$json json = zf.json(ret);
							JSONObject object = json.json;
							// 返回信息声明
							Object msg = json.hq(object, "msg");
							// 登录验证声明
							Object code = json.hq(object, "code");
							// 如果验证成功
							if (zf.dy(code, "true")) {
								// 依次赋值
								JSONArray array = json.dxlb(object, "list");
								// 获取json长度
								int size = json.cd(array);
								// 开始填充数据
								while (size > 0) {
									// Counting down walks the array from the last index to 0, so a
									// list of 3 entries is added as items 2, 1, 0, the reverse of
									// the reply's order; an empty list adds nothing.
									size--;
									// 循环赋值
									JSONObject item = json.dx(array, size);
									Object name = json.hq(item, "name");
									// This local appid shadows the field, so the page's own appid
									// stays unchanged.
									Object appid = json.hq(item, "appid");
									Object icon = json.hq(item, "img");
									// 把每一条json添加到列表中
									int id[] = {
											R.id.名字, R.id.img, R.id.ID
									};
									Object text[] = {
											name, icon, appid
									};
									// Each entry fills the 名字, img and ID views of one app_push
									// row, paired by array position, and sx follows every add.
									adapter.j(id, text);
									adapter.sx();
								}

								// 设置列表布局
								LinearLayoutManager layout = new LinearLayoutManager(lei);
								// Related apps scroll sideways.
								layout.setOrientation(LinearLayoutManager.HORIZONTAL);
								v7lb.st.setLayoutManager(layout);
								// 设置顶部
								Object name = json.hq(object, "name");
								st.wb(R.id.wb1).zf(name);
								// 设置存储路径
								String fileName = main.file + "downurl.so";
								// Joins the text read from downurl.so, the title name and .apk,
								// then applies zf.th with "内部存储/" and an empty string;
								// onDownloadClick repeats this using the name shown in wb1.
								下载路径 = zf.th(wj.dqwb(fileName) + name + ".apk", "内部存储/", "");
								// 设置大小
								Object size1 = json.hq(object, "size");
								st.wb(R.id.wb2).zf(size1);
								// 设置内容
								Object content = json.hq(object, "content");
								st.wb(R.id.wb5).zf(content);
								// 设置更新时间
								Object time = json.hq(object, "time");
								st.wb(R.id.wb12).zf(time);
								// 设置布局图片
								Object icon = json.hq(object, "icon");
								Object img = json.hq(object, "img");
								// Kept as a string for the browser button, which sends it under
								// the key lj.
								图片链接 = img + "";
								tx tx2 = st.tx(R.id.tx2);
								tx tx3 = st.tx(R.id.tx3);
								// 使用glide库获取图片
								Glide.with(lei).load(icon).into(tx2.st);
								// Glide.with ties each load to this activity's lifecycle.
								Glide.with(app_details.this).load(img).into(tx3.st);
								Object mem = json.hq(object, "mem");
								// Any mem value other than true hides tx4; only true leaves it as
								// laid out.
								if (!zf.dy(mem, "true")) {
									st.tx(R.id.tx4).kjd(View.GONE);
								}
								Object page = json.hq(object, "page");
								gj.sc(page);
								// 设置类型
								wb wb = st.wb(R.id.wb3);
								// 获取类型
								if(zf.dy(page, "1")){
									wb.zf("#会员专属");
								}else if(zf.dy(page, "2")){
									wb.zf("#实用软件");
								}else if(zf.dy(page, "3")){
									wb.zf("#影视音乐");
								}else if(zf.dy(page, "4")){
									wb.zf("#资讯阅读");
								}else if(zf.dy(page, "5")){
									wb.zf("#漫画娱乐");
								}else if(zf.dy(page, "6")){
									wb.zf("#办公学习");
								}else if(zf.dy(page, "7")){
									wb.zf("#拍摄美化");
								}else if(zf.dy(page, "8")){
									wb.zf("#手机壁纸");
								}else if(zf.dy(page, "9")){
									wb.zf("#系统优化");
								}else if(zf.dy(page, "50")){
									wb.zf("#官方文章");
								}
								// 另外一个类型获取器
								wb type = st.wb(R.id.wb14);
								// 获取
								if(zf.dy(page, "1")){
									type.zf("会员专属");
								}else if(zf.dy(page, "2")){
									type.zf("实用软件");
								}else if(zf.dy(page, "3")){
									type.zf("影视音乐");
								}else if(zf.dy(page, "4")){
									type.zf("资讯阅读");
								}else if(zf.dy(page, "5")){
									type.zf("漫画娱乐");
								}else if(zf.dy(page, "6")){
									type.zf("办公学习");
								}else if(zf.dy(page, "7")){
									type.zf("拍摄美化");
								}else if(zf.dy(page, "8")){
									type.zf("手机壁纸");
								}else if(zf.dy(page, "9")){
									type.zf("系统优化");
								}else if(zf.dy(page, "50")){
									type.zf("#官方文章");
								}
								// A colle of true tints tx5 red, anything else grey, matching the
								// two colours onCollectClick sets.
								Object su = json.hq(object, "colle");
								// 判断是否收藏过该应用
								if(zf.dy(su, "true")){
									tx tx5 = st.tx(R.id.tx5);
									tx5.st.setColorFilter(Color.parseColor("#FFF33B3D"));
								}else{
									tx tx5 = st.tx(R.id.tx5);
									tx5.st.setColorFilter(Color.parseColor("#ffb0b0b0"));
								}
								// 设置加载完成gone
								st.xxbj(R.id.xxbj10).kjd(View.GONE);
							} else {
								// 弹出返回信息
								gj.ts(msg);
								// 关闭窗口
								gj.gb();
							}
						} catch (Throwable e) {
							// 提示数据错误
							gj.ts("数据错误请重试");
							// 关闭窗口
							gj.gb();
						}
					}
				});
			}
		});
	}

	// 控件事件绑定部分
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	/**
	 * Attaches the nine listener fields by id; they already exist because field initializers run
	 * when the activity object is constructed, before onCreate. It ends with __layoutIsLoaded, so
	 * the announcement thread is handed off before the detail request.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity windows, View view) {
		((LinearLayout)findViewById(windows, view, R.id.xxbj1)).setOnClickListener(backButtonClickListener);
		((LinearLayout)findViewById(windows, view, R.id.xxbj11)).setOnClickListener(collectClickListener);
		((LinearLayout)findViewById(windows, view, R.id.xxbj14)).setOnClickListener(searchClickListener);
		((LinearLayout)findViewById(windows, view, R.id.xxbj7)).setOnClickListener(browserClickListener);
		((CardView)findViewById(windows, view, R.id.kp2)).setOnClickListener(emptyClickListener);
		((CardView)findViewById(windows, view, R.id.kp3)).setOnKeyListener(keyListener);
		((TextView)findViewById(windows, view, R.id.wb10)).setOnClickListener(feedbackClickListener);
		((DownloadView)findViewById(windows, view, R.id.v1)).setOnClickListener(downloadClickListener);
		((CardView)findViewById(windows, view, R.id.kp5)).setOnClickListener(installClickListener);
		__layoutIsLoaded(windows, view);
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View view) {
		gj.xc(new Thread() {
			@Override
			public void run() {
				// 获取公告内容
				String cite = main.url + "ex.php?gg=get";
				// Only the URL and charset are passed here, without the login parameters.
				final String ret = wl.hq(cite, "utf-8");
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						try {
							zf$json json = zf.json(ret);
							JSONObject object = json.json;
							// getString throws when mz or ggjs is absent; the catch passes the
							// Throwable to gj.sc and the page keeps its layout text.
							st.wb(R.id.wb11).zf(object.getString("mz"));
							st.wb(R.id.wb4).zf(object.getString("ggjs"));
							st.tx(R.id.tx7).tx("http://img.example/i.png");
						} catch (Throwable e) {
							// 输出崩溃日志
							gj.sc(e);
						}
					}
				});
			}
		});
	}

	// 获取picker任务
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with request code 63931 are handled; any other code ends after the super
		// call.
		super.onActivityResult(requestCode, resultCode, data);
		// 检查文件选择器是否是在反馈上刷进入
		if (requestCode == 63931) {
			// 获取返回源信息
			final String path = sj.hquri(data);
			gj.sc(path);
			// 判断返回源信息
			if (!zf.dy(path, "")&&!zf.dy(path, null)) {
				// 获取反馈弹窗上的控件
				gj.sc(e);
				// Controls are looked up in e, the view inflated by onFeedbackClick, so this needs
				// the feedback sheet to have been opened first; tx1 to tx3 are the image slots and
				// wb8 to wb10 collect their links.
				final tx tx1 = st.tx(e, R.id.tx1);
				final tx tx2 = st.tx(e, R.id.tx2);
				final tx tx3 = st.tx(e, R.id.tx3);
				final TextView wb8 = st.wb(e, R.id.wb8).st;
				final TextView wb9 = st.wb(e, R.id.wb9).st;
				final TextView wb10 = st.wb(e, R.id.wb10).st;
				// 上传图片
				gj.xc(new Thread() {
					@Override
					public void run() {
						// The upload address is main.url passed through zf.th with "api/" and an
						// empty string, plus feedup.php.
						String host = zf.th(main.url, "api/", "") + "feedup.php";
						String fileName[] = {
								"filename=1.png"
						};
						// The single file entry joins the field name file and the picked path with
						// a newline.
						String filePath[] = {
								"file" + "\n" + path
						};
						try {
							final String ret = wl.scwj(host, fileName, filePath, "utf-8");
							gj.sc(ret);
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									// 判断返回源
									if(zf.dy(ret, "")||zf.dy(ret, null)){
										gj.ts("网络链接失败");
									}else{
										// 更新图标
										zf$json json = zf.json(ret);
										JSONObject object = json.json;
										// 服务器返回链接地址
										int code = Integer.parseInt(String.valueOf(json.hq(object, "code")));
										// 如果上传成功
										if(code==1){
											// 获取链接信息
											Object link = json.hq(object, "link");
											// num picks the slot: that slot's image shows the
											// picked file and its wb field gets the link plus "|"
											// appended to its current text, so two uploads into
											// slot 1 returning links a and b add a|b| to wb8. When
											// the picker was opened from an1, num keeps its last
											// value, which starts at 1.
											if(num==1){
												gj.ts("上传成功");
												tx1.tx(path);
												wb8.append(((CharSequence)link));
												wb8.append("|");
											}else if(num==2){
												gj.ts("上传成功");
												tx2.tx(path);
												wb9.append(((CharSequence)link));
												wb9.append("|");
											}else if(num==3){
												gj.ts("上传成功");
												tx3.tx(path);
												wb10.append(((CharSequence)link));
												wb10.append("|");
											}
										}else{
											// Any code other than 1 counts as a failed upload.
											gj.ts("上传失败，请重试");
										}
									}
								}
							});
						} catch (Throwable e) {
							gj.sc(e);
						}
					}
				});
			}
		}
	}
	
	public static BottomSheetDialog lstc;
	public static View lsv;
	/**
	 * Root view of the latest feedback sheet; onActivityResult and the submit handler read slot
	 * images and link fields from it, and each feedback click replaces it.
	 */
	public View e;
	public AlertDialog alertDialog;
	
	/**
	 * Calls gj.gb, the same call the detail load makes when it fails.
	 */
	private void onBackClick(View view) {
		gj.gb();
	}

	/**
	 * Sends the same three credentials to app_colle.php. Exactly 收藏成功 turns tx5 red, exactly
	 * 取消收藏成功 turns it grey, and any other msg is only passed to gj.ts.
	 */
	private void onCollectClick(View view) {
		gj.xc(new Thread() {
			@Override
			public void run() {
				final String email = zhuye.email;
				final String token = zhuye.token;
				String cite = main.url + "app_colle.php";
				String conter[] = { "email=" + email, "token=" + token, "appid=" + appid };
				final String ret = wl.hq(cite, conter, "utf-8");
				// 返回主线程处理收藏结果
				gj.jmxc(new Runnable() {
					@Override
					public void run() {
						zf$json json = zf.json(ret);
						JSONObject object = json.json;
						// 获取回调信息
						Object msg = json.hq(object, "msg");
						gj.ts(msg);
						// 判断是否收藏成功
						if(zf.dy(msg, "收藏成功")){
							tx tx5 = st.tx(R.id.tx5);
							tx5.st.setColorFilter(Color.parseColor("#FFF33B3D"));
						}else if(zf.dy(msg, "取消收藏成功")){
							tx tx5 = st.tx(R.id.tx5);
							tx5.st.setColorFilter(Color.parseColor("#ffb0b0b0"));
						}
					}
				});
			}
		});
	}

	private void onSearchClick(View view) {
		gj.tz(sousuo.class);
	}

	/**
	 * 图片链接 is null until the detail reply has been handled.
	 */
	private void onBrowserClick(View view) {
		// 使用浏览器打开图片链接
		String xs[] = { "lj" };
		String js[] = { 图片链接 };
		gj.tz(Browser1.class, xs, js);
	}

	private void onEmptyClick(View view) {

	}

	private boolean onCardKey(View view, int code, KeyEvent event) {
		return false;
	}
	
	/**
	 * Each call inflates a new feedback layout into e and creates a new BottomSheetDialog; slot
	 * links gathered in an earlier sheet are not carried over.
	 */
	private void onFeedbackClick(View view) {
		final BottomSheetDialog sheet = new BottomSheetDialog(lei);
		e = sheet.getLayoutInflater().inflate(R.layout.feedback, null);
		sheet.setContentView(e);
		sheet.show();
		// The design_bottom_sheet container is looked up after show(), once the dialog window
		// holds it, and made transparent so the layout's own background shows.
		sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		an an = st.an(e, R.id.an1);
		an.sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 打开图片选择器
				xt.gn().xcxz("image/*");
			}
		});
		final wb wb1 = st.wb(e, R.id.wb3);
		final wb wb2 = st.wb(e, R.id.wb5);
		// 主页面上的应用名字
		wb wb3 = st.wb(R.id.wb1);
		// 设置应用名字
		wb1.zf(wb3.zf());
		// Before this the sheet's wb3 got the title from the page's wb1, and submit reads it back
		// as app_name; the sheet's wb5 shows the account email.
		wb2.zf(zhuye.email);
		final xt$gn picker = xt.gn();
		st.tx(e, R.id.tx1).sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				picker.xcxz("image/*");
				// Each slot sets num so that the upload result lands in that slot's image and link
				// field.
				num = 1;
			}
		});
		st.tx(e, R.id.tx2).sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				picker.xcxz("image/*");
				num = 2;
			}
		});
		st.tx(e, R.id.tx3).sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				picker.xcxz("image/*");
				num = 3;
			}
		});
		st.xxbj(e, R.id.xxbj13).sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 获取描述信息编辑框
				final bjk bjk1 = st.bjk(e, R.id.bjk1);
				// 获取信息
				final String content = bjk1.zf();
				// 获取图片信息
				final wb w1 = st.wb(e, R.id.wb8);
				final wb w2 = st.wb(e, R.id.wb9);
				final wb w3 = st.wb(e, R.id.wb3);
				final wb w4 = st.wb(e, R.id.wb10);
				// 获取链接信息
				final String link1 = w1.zf();
				final String link2 = w2.zf();
				final String link3 = w4.zf();
				// 获取应用名字
				final String app_name = w3.zf();
				// 验证信息和图片信息
				final String tp  = link1 + link2 + link3;
				// zf.cd of the text must be above 4, which the message words as at least five
				// characters. Then tp, the three link fields joined, must not be empty, so one
				// uploaded image is enough.
				if(zf.cd(content)>4){
					if(!zf.dy(tp,"")&&!zf.dy(tp,null)){
						gj.xc(new Thread() {
							@Override
							public void run() {
								final String cite = main.url + "feedback.php";
								// img carries the joined links, for example a|b| after two
								// uploads.
								final String conter[] = {
										"email="+zhuye.email,
										"token="+zhuye.token,
										"content="+content,
										"app_name="+app_name,
										"img="+tp
								};
								final String ret = wl.hq(cite, conter, "utf-8");
								gj.jmxc(new Runnable() {
									@Override
									public void run() {
										if(zf.dy(ret, "")||zf.dy(ret, null)){
											gj.ts("网络错误，请重试");
										}else{
											zf$json json = zf.json(ret);
											JSONObject object = json.json;
											// 获取返回状态
											Object code = json.hq(object, "code");
											// 登录回调信息
											Object msg = json.hq(object, "msg");
											// Only a code of true clears the text box and
											// dismisses the sheet; other replies just show msg and
											// keep the entered text.
											if(zf.dy(code, "true")){
												// 弹出全局消息
												gj.ts(msg);
												// 清空反馈内容
												bjk1.zf("");
												sheet.dismiss();
											}else{
												// 弹出全局消息
												gj.ts(msg);
											}
										}
									}
								});
							}
						});
					}else{
						gj.ts("请至少上传一张图片");
					}
				}else{
					gj.ts("最少输入5个字符");
				}
			}
		});
	}

	/**
	 * Does nothing while dj is 1. The loading dialog tc is dismissed on every branch: at once when
	 * down.so is missing or not true, otherwise when the down.php reply is handled.
	 */
	private void onDownloadClick(View view) {
		// 判断中状态
		if(dj==0){
			// 改变状态为下载中
			dj = 1;
			// 显示加载进度弹窗
	    	View load = View.inflate(lei, R.layout.loda, null);
	    	final AlertDialog tc = st.tc(null, load);
		    // A no-argument ColorDrawable is transparent, so only the loda layout shows, and taps
		    // outside do not cancel it.
		    tc.getWindow().setBackgroundDrawable(new ColorDrawable());
		    tc.setCanceledOnTouchOutside(false);
	        // 获取硬盘路径
	        String name = st.wb(R.id.wb1).zf();
	        String fileName = main.file + "downurl.so";
			下载路径 = zf.th(wj.dqwb(fileName) + name + ".apk", "内部存储/", "");
			// 检测文件是否存在
			if(wj.cz(main.file + "down.so")){
				// Only a down.so whose text is exactly true leads to a down.php request; any other
				// text opens 跳转链接 instead.
				String pd = wj.dqwb(main.file + "down.so");
				// 判断是否允许下载
				if(zf.dy(pd, "true")){
			        // 向服务器请求下载链接
			        gj.xc(new Thread() {
						@Override
						public void run() {
					        final String email = zhuye.email;
							final String token = zhuye.token;
							String cite = main.url + "down.php";
							String conter[] = { "email=" + email, "token=" + token, "appid=" + appid };
							final String ret = wl.hq(cite, conter, "utf-8");
							// 返回主线程处理下载结果
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									// tc closes before the reply is checked, whatever code it
									// carries.
									tc.dismiss();
									final zf$json json = zf.json(ret);
							    	final JSONObject object = json.json;
							    	gj.sc(object);
							    	Object code = json.hq(object, "code");
							    	//验证登录是否成功
							    	if(zf.dy(code, "true")){
										Object link = json.hq(object, "link");
										下载链接 = link + "";
										// 准备开始下载
										wb wb0 = st.wb(R.id.wb8);
										wb0.zf("");
										// The download begins in startComplete of the listener
										// handed to button.start and writes to /mnt/sdcard/ plus
										// 下载路径.
										button.start(new DownloadView.OnCompleteListener() {
				                            @Override
				                            public void startComplete() {
				                                down downloader = new down();
				                                downloader.setondown(new down.ondown() {
				                                    @Override
				                                    public void downing(int total,int current) {
				                                        try {
				                                            // Progress is current/total as a percentage
				                                            // truncated to int: 512 of 2048 gives 0.25*100 = 25,
				                                            // shown as 25%.
				                                            button.setProgress((int)(((double)current/(double)total)*100f));
				                                            button.setText(((int)(((double)current/(double)total)*100f)+"%"));
				                                        } catch (Exception e) {
				                                            e.printStackTrace();
				                                        }
				                                    }
				                                    @Override
				                                    public void downok(String txt) {
				                                    	// On finish 下载路径 goes to wj.dk, the same call the
				                                    	// install card makes; then kp5 replaces xdbj3 and dj
				                                    	// returns to 0, so dj stays 1 for the whole
				                                    	// download.
				                                    	wj.dk(下载路径);
				                                    	
				                                    	// 关闭下载页面
				                                    	xdbj3.kjd("gone");
				                                    	kp5.kjd("visible");
				                                    	dj = 0;
				                                    }
				                                });
				                                downloader.downFile(下载链接,"/mnt/sdcard/"+下载路径);
				                            }
				                        });
							    	}else{
							    		// 在此判断是否登录过期，还是应用被下架
							    		if(zf.dy(code, "error")){
							    			// A code of error shows a dialog with msg offering
							    			// 跳转链接 through wl.fw, and its cancel button adds
							    			// nothing beyond closing; any other code that is not
							    			// true just shows msg.
							    			dj = 0;
							    			// 重新赋值msg，避免出错
											Object msg = json.hq(object, "msg");
											AlertDialog dialog = st.tc(null, "获取下载链接失败", msg, "跳转浏览器", "取消", new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface p1, int p2) {
													wl.fw(跳转链接);
												}
											}, new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface p1, int p2) {
													
												}
											});
											// Not cancelable, so back does not close it; only its
											// two buttons do.
											dialog.setCancelable(false);
											// 动态修改背景
											dialog.getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
							    		}else{
							    			dj = 0;
							    			// 获取回调
							    			gj.jmxc(new Runnable() {
												@Override
												public void run() {
													Object msg = json.hq(object, "msg");
										            gj.ts(msg);
												}
							    			});
							    		}
							    	}
								}
							});
						}
			        });
		        }else{
		        	// 关闭弹窗
		        	tc.dismiss();
		        	// 直接打开浏览器
					wl.fw(跳转链接);
					// 改变状态
			        dj = 0;
		        }
			}else{
				// 关闭弹窗
	        	tc.dismiss();
	        	// 直接打开浏览器
				wl.fw(跳转链接);
				// 改变状态
				dj = 0;
			}
		}
	}
	
	// 点击启动安装界面
	private void onInstallClick(View view) {
		// 调用系统安装模块进行安装
		wj.dk(下载路径);
	}

	/**
	 * These listener fields only forward to the matching on…Click methods, so the handlers stay
	 * private while the bound objects exist from construction.
	 */
	private View.OnClickListener backButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onBackClick(view);
		}
	};

	private View.OnClickListener collectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onCollectClick(view);
		}
	};

	private View.OnClickListener searchClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onSearchClick(view);
		}
	};

	private View.OnClickListener browserClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onBrowserClick(view);
		}
	};

	private View.OnClickListener emptyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onEmptyClick(view);
		}
	};

	private View.OnKeyListener keyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int code, KeyEvent event) {
			return app_details.this.onCardKey(view, code, event);
		}
	};

	private View.OnClickListener feedbackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onFeedbackClick(view);
		}
	};

	private View.OnClickListener downloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onDownloadClick(view);
		}
	};
	
	private View.OnClickListener installClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onInstallClick(view);
		}
	};
}
