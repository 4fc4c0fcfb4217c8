/*
 * Sets up an exchange screen. onCreate wires the R.id.xxbj3 row and then fetches ex.php?type=get,
 * filling wb2, wb6, wb7, wb8 and wb9 from the keys jf, day, wb7, wb8 and wb9. Tapping the row
 * sends the user's email to exchange.php and passes the returned msg to gj.ts. Both requests fetch
 * inside a Thread given to gj.xc and parse in a Runnable given to gj.jmxc.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

public class jf1 extends iActivity{
	public final jf1 lei=this;
	public final jf1 类=this;
	public String value;
	@Override
	public void onCreate(Bundle _savedInstanceState)
	{
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.jf1);

		_$_viewAutomaticSettingEvent();
		gj.xc(new Thread() {  
				@Override  
				public void run() {

					final String stringUrl=main.url+"ex.php?type=get";
					final String back = wl.hq(stringUrl, "utf-8");
					gj.jmxc(new Runnable() {
							@Override 
							public void run() {
								// getString throws on the first missing key, so the views after it
								// stay unfilled and the exception goes to gj.sc.
								try {
									final zf$json j=zf.json(back);
									JSONObject json= j.json;
									st.wb(R.id.wb2).zf(json.getString("jf"));
									st.wb(R.id.wb6).zf(json.getString("day"));
									st.wb(R.id.wb7).zf(json.getString("wb7"));
									st.wb(R.id.wb8).zf(json.getString("wb8"));
									st.wb(R.id.wb9).zf(json.getString("wb9"));
								} catch (Throwable e) {
									gj.sc(e);
								}
							}
						});
				}
			});
	}

//============  AUTOMATIC CODE START ============
	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(this,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity, final View _view){
		((LinearLayout) findViewById(_activity, _view, R.id.xxbj3)).setOnClickListener(exchangeClickListener);
		__layoutIsLoaded(_activity, _view);
	}
	//============    AUTOMATIC CODE END   ============
	private void onExchangeClick(View _view) {
		gj.xc(new Thread() {  
				@Override  
				public void run() {

					final String stringUrl=main.url+"exchange.php"+"?email="+zhuye.email;
					final String back = wl.hq(stringUrl, "utf-8");
					gj.jmxc(new Runnable() {
							@Override 
							public void run() {
								try {
									final zf$json j=zf.json(back);
									JSONObject json= j.json;
									Object integral=j.hq(json, "integral");
									Object code=j.hq(json, "code");
									sj.zh(integral).zint(-3);
									sj.zh(code).zint(-3);
									// On success msg goes to gj.ts, and on any parse failure 兑换失败
									// is passed instead.
									gj.ts(j.hq(json, "msg"));
								} catch (Throwable e) {
									gj.ts("兑换失败");
								}
							}
						});
				}
			});
	}
                                 
private View.OnClickListener exchangeClickListener =new View.OnClickListener(){
		@Override
		public void onClick(View view0) {
			onExchangeClick(view0);
		}
	};

}
