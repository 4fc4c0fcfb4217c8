/*
 * Shows one app's detail page. onCreate reads the "appid" extra and appends it to a request URL
 * inside a background Thread; a Runnable handed to gj.jmxc then parses the JSON reply into text
 * views, a horizontal screenshot list and a list of similar apps. It also builds the expected APK
 * path from the title and shows either kp4 or xxbj9 depending on wj.cz for that path. The click
 * handlers toggle the description and release-notes panels, open the first screenshot, and on v1
 * either pass 跳转链接 to wl.fw or download into a temp path while drawing progress on the
 * DownloadView. filename, 下载链接, 跳转链接 and 图片链接 are only set once the reply is parsed, so handlers
 * that run earlier see their initial empty or null values.
 */
package com.norlalin.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chenghui.downloadprogress.widget.DownloadView;

import i.app.iActivity;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;
import i.runlibrary.app.v.v7lb$UserAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import xz.down;

public class hulu_details extends iActivity
{
    /**
     * Full APK path computed in onCreate. It stays empty if the reply fails or the try block
     * throws, and the kp4 click passes it to wj.dk.
     */
    public String filename="";
    public String appid;
    /**
     * Both links are set from the same "url" field of localurl. 跳转链接 goes to wl.fw on every
     * fallback path, and 下载链接 goes to down.downFile.
     */
    public String 跳转链接;
    public String 下载链接;
    /**
     * Final path the temp file is handed on to once the download reports completion.
     */
    public String 下载路径;
	/**
	 * Value of the first screenshot row (index 0), read by the xxbj7 handler.
	 */
	public String 图片链接;
	public String 状态= "开始下载";
	/**
	 * Static, so the expand state of the description panel carries over to later instances of this
	 * activity. onXxbj17Click flips it.
	 */
	public static boolean open=false;
	 private View.OnClickListener kp4Listener = new View.OnClickListener() {
	     public void onClick(View view) {
	         onKp4Click(view);
	     }
	 };
	 private View.OnClickListener v1Listener = new View.OnClickListener() {
	     public void onClick(View view) {
	         onV1Click(view);
	     }
	 };
    private  View.OnClickListener xxbj19Listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onXxbj19Click(v);
        }
    };
    private  View.OnClickListener xxbj17Listener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onXxbj17Click(v);
        }
    };
	 private View.OnClickListener xxbj7Listener = new View.OnClickListener() {
	     public void onClick(View view) {
	         onXxbj7Click(view);
	     }
	 };
	 private View.OnClickListener xxbj11ClickListener = new View.OnClickListener() {
	     public void onClick(View view) {
	         onXxbj11Click(view);
	     }
	 };
	 private View.OnClickListener xxbj1Listener = new View.OnClickListener() {
	     public void onClick(View view) {
	         onXxbj1Click(view);
	     }
	 };
	/**
	 * Bound to R.id.v1, the same view whose click runs onV1Click.
	 */
	public DownloadView button;
	public final hulu_details lei=this;
	public final hulu_details 类=this;
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
		setContentView(R.layout.hulu_details);
		_$_viewAutomaticSettingEvent();
		xt.pm().ztl("#00000000",1);
		button=(DownloadView) st.st(R.id.v1);
	// Read under the key "appid", the same key hulu_list puts when it opens this page. It is
	// appended unchanged to the request URL.
	appid= sj.hqtz("appid");
	final tx tx2=st.tx(R.id.tx2);
	final wb wb1=st.wb(R.id.wb1);
	final wb wb10=st.wb(R.id.wb10);
	final wb wb11=st.wb(R.id.wb11);
	st.wb(R.id.wb2);
	final wb wb5=st.wb(R.id.wb5);
	final kp kp4=st.kp(R.id.kp4);
	final xxbj xxbj9=st.xxbj(R.id.xxbj9);
	final wb wb17=st.wb(R.id.wb17);
	final wb wb19=st.wb(R.id.wb19);
	final wb wb22=st.wb(R.id.wb22);
	final wb wb24=st.wb(R.id.wb24);
	final wb wb26=st.wb(R.id.wb26);
	final wb wb28=st.wb(R.id.wb28);
	final wb wb30=st.wb(R.id.wb30);
	final wb wb33=st.wb(R.id.wb33);
	final wb wb8=st.wb(R.id.wb8);
	final v7lb lb=st.v7lb(R.id.v7lb1);
		// spq fills huluapp_push rows for similar apps, and spq2 fills hulu_pic rows for
		// screenshots.
		final v7lb$UserAdapter spq=lb.v7lbspq(huluapp_push.class,R.layout.huluapp_push);
	final v7lb lb2=st.v7lb(R.id.v7lb2);
		final v7lb$UserAdapter spq2=lb2.v7lbspq(hulu_pic.class,R.layout.hulu_pic);
	gj.xc(new Thread(){
		@Override
		public void run(){ 
			final String url="http://tools.huluxia.com/game/detail/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.1.0.8&versioncode=20141459&market_id=floor_tencent&_key=YOUR_KEY&device_code=%5Bd%5DYOUR_DEVICE_CODE&phone_brand_type=MI&app_id=";
			final String back= wl.hq(url + appid,null,"utf-8");
			gj.jmxc(new Runnable(){
				@Override
				public void run(){
					// An empty or null reply counts as a failure. Only the toast runs, and every
					// field keeps its layout value.
					if(zf.dy(back,"")||zf.dy(back,null)){
						gj.ts("服务器链接失败");
					}else{
						zf$json json= zf.json(back);
						Object game=json.hq(json.json,"gameinfo");
						zf$json json2=zf.json(game);
						Object 名称= json2.hq(json2.json, "apptitle");
						Object 图标= json2.hq(json2.json, "applogo");
						Object 标签= json2.hq(json2.json, "apptags");
						Object 分类= json2.hq(json2.json, "categoryname");
						Object 日志 = json2.hq(json2.json, "releaseNotes");
						Object 版本= json2.hq(json2.json, "appversion");
						final Object 更新 = json2.hq(json2.json, "updateTime");
						Object 大小 = json2.hq(json2.json, "appsize");
						Object 描述 = json2.hq(json2.json, "appdesc");
						Object 要求= json2.hq(json2.json, "system");
						Object 开发= json2.hq(json2.json, "username");
						Object 图片 = json2.hq(json2.json, "imageresource");
						// imageresource is split on commas, and each piece passes through zf.qc
						// with quote delimiters and zf.th to strip backslashes. The result is
						// stored both in tx1 and under -1, which hulu_pic reads back on click.
						String[] 图片列表=zf.fg(图片,",");
						for (int i=0,s=图片列表.length;i<s;i++){
							String get= zf.qc(图片列表[i],"\"","\"");
							String gen= zf.th(get, "\\","");
								spq2.j(new int[] { R.id.tx1,-1}, new String[] {gen,gen});
								if(i==0)图片链接=gen;
						}
						spq2.sx();
							LinearLayoutManager manager= new LinearLayoutManager(lei, LinearLayoutManager.HORIZONTAL, false);
							lb2.st.setLayoutManager(manager);
						JSONArray 推荐=json.dxlb(json.json,"similarList");
						// Counts down: j starts at the array length and is decremented before use,
						// so 3 entries are added as indices 2, 1, 0, in reverse of the reply
						// order. An empty array adds none.
						for(int j=json.cd(推荐);j>0;){
							j--;
							JSONObject 推荐2=json.dx(推荐, j);
							Object 图标2= json.hq(推荐2, "applogo");
							Object id= json.hq(推荐2, "appid");
							Object 名称2= json.hq(推荐2, "apptitle");
							spq.j(new int[]{R.id.名字,R.id.img,-1},new Object[] {名称2,图标2,id});
						}
						spq.sx();
							LinearLayoutManager manager1= new LinearLayoutManager(lei, LinearLayoutManager.HORIZONTAL, false);
							lb.st.setLayoutManager(manager1);
						Object 链接= json2.hq(json2.json, "localurl");
						// localurl is itself parsed as JSON, and its "url" field feeds both links.
						zf$json json3=zf.json(链接);
						下载链接=String.valueOf(json3.hq(json3.json, "url"));
								跳转链接=String.valueOf(json3.hq(json3.json, "url"));
									try {
										// The directory comes from main.file+"downurl.so", with
										// "内部存储/" replaced by "%" and the result passed to
										// wj.hqml. The title goes through fileNameOf, so "a/b"
										// becomes "a_b.apk".
										String dqwb=wj.dqwb(main.file+"downurl.so");
										String th= zf.th(dqwb, "内部存储/", "%");
										String hqml=wj.hqml(th);
										filename=hqml + fileNameOf(名称) + ".apk";
										// If wj.cz is true for the path, kp4 is shown, and its
										// click passes filename to wj.dk; otherwise xxbj9 is
										// shown. Any Throwable leaves both views as laid out.
										if (wj.cz(filename)) {
											kp4.kjd("visible");
											xxbj9.kjd("gone");
										} else {
											kp4.kjd("gone");
											xxbj9.kjd("visible");
										}
									}catch (Throwable throwable){

									}
								// A separate thread sends "timestamp=" plus updateTime to
								// main.url+"todate.php". Only a non-empty reply overwrites wb33
								// and wb24.
								gj.xc(new Thread() {
                                    @Override
                                    public void run() {
										final String url = main.url+"todate.php";
										String[] param={"timestamp="+更新};
										final String back= wl.hq(url,param,"utf-8");
										if(zf.dy(back,"")||zf.dy(back,null)){
										}else{
											gj.jmxc(new Runnable() {
                                                @Override
                                                public void run() {
													wb33.zf(back);
													wb24.zf(back);
                                                }
                                            });
										}
                                    }
                                });
								tx2.tx(图标);
								wb1.zf(名称);
								if(zf.dy(分类,"")||zf.dy(分类,null)){
									wb10.zf("其他");
								}else{
									wb10.zf(分类);
								}
								// Tag separators change from comma to bar, e.g. "a,b" becomes
								// "a|b".
								标签=zf.th(标签, ",", "|");
								wb11.zf(标签);
								// appsize is shown as given, e.g. 12.5 gives "立即下载(12.5M)".
								wb8.zf("立即下载("+大小+"M)");
									// Break tags become newlines before the "\n\n" step, so
									// "<br><br>" collapses to one newline. The remaining steps
									// turn HTML entities into their characters.
									描述 = zf.th(描述, "<br />", "\n");
									描述= zf.th(描述, "<br>", "\n");
									描述 = zf.th(描述, "&gt;", ">");
									描述 = zf.th(描述, "&ndash;", "—");
									描述 = zf.th(描述, "&ldquo;", "“");
									描述 = zf.th(描述, "&rdquo;", "”");
									描述 = zf.th(描述, "&bull;", "•");
									描述 = zf.th(描述, "\n\n", "\n");
									描述 = zf.th(描述, "&nbsp;", " ");
								描述 = zf.th(描述, "&middot;", "·");
								描述 = zf.th(描述, "&hellip;", "…");
								描述 = zf.th(描述, "&mdash;", "—");
								wb5.zf(描述);
									// Same cleanup chain as the description, applied to the
									// release notes.
									日志 = zf.th(日志, "<br />", "\n");
									日志 = zf.th(日志, "<br>", "\n");
									日志 = zf.th(日志, "&gt;", ">");
									日志 = zf.th(日志, "&ndash;", "—");
									日志 = zf.th(日志, "&ldquo;", "“");
									日志 = zf.th(日志, "&rdquo;", "”");
									日志 = zf.th(日志, "&bull;", "•");
									日志 = zf.th(日志, "\n\n", "\n");
									日志= zf.th(日志, "&nbsp;", " ");
									日志 = zf.th(日志, "&middot;", "·");
									日志 = zf.th(日志, "&hellip;", "…");
									日志 = zf.th(日志, "&mdash;", "—");
									wb17.zf(日志);
								wb19.zf("版本:"+版本);
								wb22.zf(版本);
								wb24.zf();
								wb26.zf(开发);
								wb28.zf(大小+"MB");
								wb30.zf(要求);
								// xxbj10 is hidden only on a successful parse; after a failed
								// reply it stays visible.
								st.xxbj(R.id.xxbj10).kjd(View.GONE);
							}
						}
					}
				);
			}
		});
		((RecyclerView)findViewById(R.id.v7lb1)).setLayoutManager(new GridLayoutManager(this,3));
	}
	public static BottomSheetDialog lstc;
	public static View lsv;
	public static boolean gxopen=false;
    public AlertDialog alertDialog;
	private void onXxbj1Click(View v) {
		gj.gb();
	}

	private void onXxbj11Click(View v) {
	}

	/**
	 * Passes 图片链接 as the "lj" extra to Browser. It is null until the reply has been parsed with at
	 * least one image.
	 */
	private void onXxbj7Click(View v) {
		String[] p = {"lj"};
		String[] v2 = {图片链接};
		gj.tz(Browser.class, p, v2);
	}
    /**
     * Toggles the height of xdbj6 between WRAP_CONTENT and "100dp", and the label wb14 between
     * "收起" and "展开全部", tracked by the static open.
     */
    private  void onXxbj17Click(View v){
		xdbj xdbj1=st.xdbj(R.id.xdbj6);
		wb wb=st.wb(R.id.wb14);
		if(open==false){
			xdbj1.g(ViewGroup.LayoutParams.WRAP_CONTENT);
			wb.zf("收起");
			open=true;
		}else {
			xdbj1.g("100dp");
			wb.zf("展开全部");
			open=false;
		}
	}
    /**
     * Same toggle for the release-notes panel, using xdbj7, wb18 and gxopen.
     */
    private void onXxbj19Click(View v2){
		xdbj xdbj1=st.xdbj(R.id.xdbj7);
		wb wb=st.wb(R.id.wb18);
		if(gxopen==false){
			xdbj1.g(ViewGroup.LayoutParams.WRAP_CONTENT);
			wb.zf("收起");
			gxopen=true;
		}else {
			xdbj1.g("100dp");
			wb.zf("展开全部");
			gxopen=false;
		}
    }
	private void onV1Click(View v2){
		// The loading dialog uses a default ColorDrawable (color 0, transparent) and ignores
		// outside touches. Every branch below dismisses it.
		View dview = View.inflate(lei, R.layout.loda, null);
		final AlertDialog tc=st.tc(null, dview);
		ColorDrawable cd = new ColorDrawable();
		tc.getWindow().setBackgroundDrawable(cd);
		tc.setCanceledOnTouchOutside(false);
		// Without WRITE_EXTERNAL_STORAGE, the link goes to wl.fw instead of being downloaded.
		if (xt.qxgl().qx(Manifest.permission.WRITE_EXTERNAL_STORAGE)==false) {
			tc.dismiss();
			wl.fw(跳转链接);
		} else {
			// The name comes from wb1's text, which was set from apptitle, so the final path
			// matches filename from onCreate. The cache path adds "temp/" under the same
			// directory.
			String filename=fileNameOf(st.wb(R.id.wb1).zf());
			String dqwb=wj.dqwb(main.file + "downurl.so");
			String 缓存路径1=dqwb+"temp/"+filename+".apk";
			String th= zf.th(缓存路径1, "内部存储/", "%");
			final String 缓存路径=wj.hqml(th);
			String 下载路径1=dqwb+filename+".apk";
		    下载路径= zf.th(下载路径1, "内部存储/", "%");
			下载路径=wj.hqml(下载路径);
			// The in-app download runs only when main.file+"down.so" exists and its content equals
			// "true". A missing file or any other content falls back to wl.fw.
			if(wj.cz(main.file+"down.so")){
				String so= wj.dqwb(main.file+"down.so");
				if(zf.dy(so,"true")){
					// The thread's only work is posting a Runnable through gj.jmxc. That Runnable
					// dismisses the dialog, clears wb8 and starts the button animation; the
					// download itself begins in startComplete.
					gj.xc(new Thread(){
						@Override
						public void run(){
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									tc.dismiss();
									st.wb(R.id.wb8).zf("");
									button.start(new DownloadView.OnCompleteListener() {
										@Override
										public void startComplete() {
											down down = new down();
											//设置监听器
											down.setondown(new down.ondown() {
												@Override
												public void downing(int getTotalSize, int getFinishedSize) {
													try {
														// Percent is finished/total*100, truncated, e.g. 512
														// of 2048 gives 25. With a total of 0, the int cast
														// turns NaN into 0 and Infinity into
														// Integer.MAX_VALUE.
														button.setProgress((int) ((double) getFinishedSize / (double) getTotalSize * 100));
														button.setText(((int) ((double) getFinishedSize / (double) getTotalSize * 100)) + "%");
													} catch (Exception e) {
														e.printStackTrace();
													}
												}

												@Override
												public void downok(String downfile) {
													// On completion, the cache and final paths go to
													// wj.zy, then the final path goes to wj.dk.
													wj.zy(缓存路径,下载路径,true);
													wj.dk(下载路径);
												}
											});
											// 开始下载
											down.downFile(下载链接, 缓存路径);
										}
									});
								}
							});

						}});

				}else{tc.dismiss();
					wl.fw(跳转链接);}

		}else{tc.dismiss();
			wl.fw(跳转链接);}
		}
	}
	private void onKp4Click(View v2) {
		wj.dk(filename);
	}

	/**
	 * Replaces slashes and backslashes with "_" so a title adds no directory levels. A null name
	 * becomes "null".
	 */
	private static String fileNameOf(Object name) {
		return String.valueOf(name).replace('/', '_').replace('\\', '_');
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	// Binds the click handlers to the views of the layout
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		findViewById(activity, view, R.id.xxbj1).setOnClickListener(xxbj1Listener);
		findViewById(activity, view, R.id.xxbj11).setOnClickListener(xxbj11ClickListener);
		findViewById(activity, view, R.id.xxbj7).setOnClickListener(xxbj7Listener);
		findViewById(activity, view, R.id.xxbj17).setOnClickListener(xxbj17Listener);
		findViewById(activity, view, R.id.xxbj19).setOnClickListener(xxbj19Listener);
		findViewById(activity, view, R.id.v1).setOnClickListener(v1Listener);
		findViewById(activity, view, R.id.kp4).setOnClickListener(kp4Listener);
		__layoutIsLoaded(activity, view);
	}
}
