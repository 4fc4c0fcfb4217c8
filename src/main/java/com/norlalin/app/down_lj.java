/*
 * Edits the folder path kept in the downurl.so file under main.file, the same file download reads
 * to build its list. onCreate puts that file's text into bjk1, and the save button checks the
 * typed text before writing it back. The other buttons go back, or open Browser on main.卡密购买.
 * onCreate calls _$_viewAutomaticSettingEvent right after setContentView, so the views exist when
 * listeners are attached.
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

public class down_lj extends iActivity {

	public AlertDialog alertDialog;

	public static BottomSheetDialog lstc;
	public static View lsv;
	
	private View.OnClickListener backListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onBackClick(p1);
		}
	};

	private View.OnClickListener buyListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onBuyClick(p1);
		}
	};

	private View.OnClickListener saveListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onSaveClick(p1);
		}
	};

	public final down_lj lei = this;
	public final down_lj 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.down_lj);
		_$_viewAutomaticSettingEvent();

		// The ztl value from xt.pm() goes through sj.zh(...).pxzdp() and is applied to xxbj3 with
		// a "dp" suffix, before ztl("#2a2a32", 0) runs below.
		int cZtl = xt.pm().ztl;
		int _pxzdp = sj.zh(cZtl).pxzdp();
		st.xxbj(R.id.xxbj3).g(_pxzdp + "dp");

		xt.pm().ztl("#2a2a32", 0);

		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor("#ffffffff"));

		String down="";
		String filedow=main.file+"downurl.so";
		down=wj.dqwb(filedow);
		st.bjk(R.id.bjk1).zf(down);
	}

	private void onBackClick(View _v) {
		gj.gb();
	}

	private void onBuyClick(View _v) {
		String[] btName={"lj"};
		String[] url={main.卡密购买};
		gj.tz(Browser.class,btName,url);
	}

	private void onSaveClick(View _v) {
		String e = st.bjk(R.id.bjk1).zf();
		String filedow=main.file+"downurl.so";
		int z=zf.dc(e,"/");
		// Text lacking "内部存储" is never written; only the hint message is shown. Otherwise, when
		// zf.cd(e) minus one is greater than z, the text is saved with "/" appended; else it is
		// saved as typed.
		if(zf.cz(e,"内部存储")){
			if(zf.cd(e)-1>z){
				wj.xrwb(filedow,e+"/");
			}else{
				wj.xrwb(filedow,e);
			}
			gj.ts("设置成功");
		}else{
			gj.ts("请输入 “内部存储/” + 自定义路径");
		}
		
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity,View parents){
		final LinearLayout xxbj2 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj2);

		xxbj2.setOnClickListener(backListener);
		final LinearLayout xxbj7 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj7);

		xxbj7.setOnClickListener(buyListener);
		final LinearLayout xxbj9 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj9);

		xxbj9.setOnClickListener(saveListener);

		__layoutIsLoaded(_activity, parents);
	}

}
