/*
 * Hosts a web page screen. onCreate sizes a spacer from a status-bar value, styles the title bar
 * and passes the string sj.hqtz returns for "lj" to llq.zrwz. The WebViewClient and
 * DownloadListener fields are attached before that call, and each forwards its events to a private
 * handle method. The options menu and the back key act on the llq view that onCreate stores.
 */
package com.norlalin.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import i.app.iActivity;
import i.runlibrary.app.v.gjlbj;
import i.runlibrary.app.v.llq;

public class Browser extends iActivity {
	/**
	 * Anonymous listeners reach the activity through lei, because this inside them is the
	 * listener.
	 */
	public final Browser lei = this;
	public final Browser 类 = this;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.Browser);
		// Runs before the llq field is assigned below, so it looks the view up by id itself; this
		// puts both listeners in place before llq.zrwz(lj) starts.
		_$_viewAutomaticSettingEvent();
//设置状态栏
		xt.pm().ztl("#ffffff", 1);
		// M is joined with "dp", so a value of 24 becomes the string "24dp" given to the xxbj1
		// view.
		int M = sj.zh(xt.pm().ztl
		).pxzdp();
		st.xxbj(R.id.xxbj1).g(M+"dp");
//设置标题栏
		gjl	= st.gjlbj(R.id.gjlbj1);
		gjlbj.gjl t = gjl.gjl();
		gjl.btys("#323232");
		t.zanxs(false);
		t.zanxjt(true);
		t.zanky(true);
		t.zanjtsj(new View.OnClickListener(){
					@Override
					public void onClick(View view) {
						lei.gj.gb();
					}

		});
		gjl.bt("浏览器");
//设置webview
		String lj =sj.hqtz("lj");
		llq	= st.llq(R.id.llq1);
		
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		WebSettings ws = llq.st.getSettings();
		ws.setBuiltInZoomControls(true);
		ws.setDisplayZoomControls(false);
		llq.zrwz(lj);
	}
	/**
	 * Both fields are set in onCreate before the first page is requested, and the page handlers
	 * dereference them.
	 */
	public llq llq;
	public gjlbj gjl;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		lei.getMenuInflater().inflate(R.menu.webview, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The three checks are independent and at most one id matches; returning false leaves the
		// item to default handling.
		int id = item.getItemId();
		if (id==(R.id.复制)) { 
			  xt.jqbxr(llq.wz());
				gj.ts("已复制");
		}
		if (id==(R.id.刷新)) { 
			  llq.st.reload();
		}
		if (id==(R.id.打开)) { 
			 wl.fw(llq.wz());
		}
		return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (llq.kht())
				llq.kzqjht(-1);
			else
				gj.gb();
		}
		return false;
	}

	
	
	private boolean handleUrlLoading(WebView view, String url) {
		
// 当跳转前交给了系统处理。如 拨打电话，短信等
			if (!url.startsWith("http")) {
				
				try {
					
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					
				} catch (Exception e) {
					
					// Reached when startActivity throws, for example when no app handles the
					// scheme; true is still returned, so the WebView never tries the link.
					gj.ts("没有安装该软件");
				}
				return true;
			} 
			return false;
		

	}
	
	
	
	/**
	 * The title from llq.bt() replaces the "加载中" text that the start handler set.
	 */
	private void handlePageFinished(WebView view, String url) {
		
				gjl.bt(llq.bt());
			gj.sc(llq.bt());
	}
	
	
	
	private void handlePageStarted(WebView view, String url, Bitmap favicon) {
		
			gjl.bt("加载中");
			gj.sc(url);
	}
	
	
	
	/**
	 * Cancels on every certificate error, so such pages never load.
	 */
	private void handleSslError(WebView view, SslErrorHandler handler, SslError error) {
		
		handler.cancel();
	}
	
	
	
	private void handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		
// 出错调用
	 gj.sc(failingUrl);
	}
	
	

	
	/**
	 * Downloads get the same wl.fw call as the 打开 menu item.
	 */
	private void handleDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		wl.fw(url);
	}
	
	

  private DownloadListener downloadListener =new DownloadListener(){
   @Override
   public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
	 handleDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
 	}
  };
  private WebViewClient webViewClient =new WebViewClient(){
   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
	 	 return handleUrlLoading(view, url);
 	}
   @Override
   public void onPageFinished(WebView view, String url) {
	 handlePageFinished(view, url);
 	}
   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
	 handlePageStarted(view, url, favicon);
 	}
   @Override
   public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
	 handleSslError(view, handler, error);
 	}
   @Override
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	 handleReceivedError(view, errorCode, description, failingUrl);
 	}
  };
 private void _$_viewAutomaticSettingEvent() {
	_$_viewAutomaticSettingEvent(this, null);
 }
@Override
 public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
			findViewById(activity, view, R.id.tx1).setOnClickListener(iconClickListener);
			// Any Exception from csh is swallowed so the client and download listener below are
			// still attached.
			try {
				st.llq(R.id.llq1).csh();
			} catch (java.lang.Exception e){};
			((WebView) findViewById(activity, view, R.id.llq1)).setWebViewClient(webViewClient);
			((WebView) findViewById(activity, view, R.id.llq1)).setDownloadListener(downloadListener);
   __layoutIsLoaded(activity, view);
}
	private View.OnClickListener iconClickListener =new View.OnClickListener(){
     @Override
     public void onClick(View view){
	onIconClick(view);
  }
	};
          private void onIconClick(View view) {
  gj.gb();
}
}
