/*
 * Shows the .apk files of the folder named in the downurl.so file under main.file, one row per
 * file in the v7lb1 list inside a SmartRefreshLayout. Each pull-to-refresh runs 刷新, which clears
 * the adapter spq1 and refills it from the folder. The clear button hands every folder entry to
 * wj.sc and then triggers a refresh. Each row's tx2 button refills the list inline. The path
 * button opens down_lj, which writes the same downurl.so file.
 */
package com.norlalin.app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.v.v7lb$OnUserAdapterView;
import i.runlibrary.app.sj$lb;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class download extends iActivity {

	public v7lb$UserAdapter spq1;

	public v7lb lb;

	public int ye = 1;

	public SmartRefreshLayout refreshLayout;

	public List<File> list;

	
	private View.OnClickListener backListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onBackClick(p1);
		}
	};

	private View.OnClickListener pathListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onPathClick(p1);
		}
	};

	private View.OnClickListener clearListener = new View.OnClickListener() {
		public void onClick(View p1) {
			onClearClick(p1);
		}
	};

	public final download lei = this;
	public final download 类 = this;
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.download);
		_$_viewAutomaticSettingEvent();

		int cZtl = xt.pm().ztl;
		int _pxzdp = sj.zh(cZtl).pxzdp();
		st.xxbj(R.id.xxbj3).g(_pxzdp + "dp");

		String file=main.file+"downurl.so";
		String down=wj.dqwb(file);
		String text=zf.th(down,"内部存储/","");
		String dirPath=wj.hqml(text);
		st.wb(R.id.wb2).zf(dirPath);

		xt.pm().ztl("#2a2a32", 0);

		st.tx(R.id.tx3).st.setColorFilter(Color.parseColor("#FFF33B3D"));
		st.tx(R.id.tx1).st.setColorFilter(Color.parseColor("#ffffffff"));
		st.tx(R.id.tx2).st.setColorFilter(Color.parseColor("#FFF33B3D"));

		// Row data is the triple added in 刷新: the name under wb1, the File under key -1 and the
		// size text under wb3, so getView only fills the icon and time views.
		spq1 = st.v7lb(R.id.v7lb1).v7lbspq(down_list.class,R.layout.down_list,new v7lb$OnUserAdapterView(){
				public void getView(v7lb$UserAdapter user,int _position,View _itemView){
			sj$lb layoutHelper=sj.lb(_itemView);
			// String.valueOf on the File stored under -1 gives its path, which feeds both the
			// package parser and the File used for the time.
			String apk路径 = String.valueOf(layoutHelper.lbcfsj(-1));
			ImageView image1 = st.tx(_itemView, R.id.tx1).st;

			TextView timeView = st.wb(_itemView, R.id.wb2).st;

			// getPackageArchiveInfo returns null for a file it cannot parse, so the chained
			// applicationInfo access throws; the catch logs it and leaves that row's icon and time
			// unset.
			try {
				Drawable drawable = _itemView.getContext().getPackageManager().getPackageArchiveInfo(apk路径, 0).applicationInfo
						.loadIcon(_itemView.getContext().getPackageManager());
				
				gj.sc(drawable);
				
				image1.setImageDrawable(drawable);
				
				File file = new File(apk路径);

				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

				String timeStr = sdf.format(new Date(file.lastModified()));

				timeView.setText(timeStr);
			} catch (Throwable e) {
				
				gj.sc("错误" + e);

			}
			/*用于删除*/
			View displayView = layoutHelper.lbxmst();
			final tx tx3 = st.tx(displayView, R.id.tx2);
			tx3.sj.dj(new View.OnClickListener(){
					@Override
					public void onClick(View p){
						// Every row is cleared before the listing is rebuilt below, so no entry
						// appears twice.
						spq1.sc();
						wj.sc(apk路径);
						// The folder is read again, as 刷新 does, so a path saved in down_lj since the
						// screen opened is the one listed.
						String down=wj.dqwb(main.file+"downurl.so");
						String dirPath=wj.hqml(zf.th(down,"内部存储/",""));
						String[] s=wj.lb(dirPath,false);
						String 支=zf.qc(down,"/",null);
						// If wj.lb reports nothing, the handler returns with the adapter already
						// cleared.
						if (zf.dy(s,null)||zf.dy(s,"")){
							return;
						}else{
							List<File> fileList = new ArrayList<>();
							File folder = new File(dirPath);

							File[] files = folder.listFiles();
							for(File file:files){
								if(file.getName().endsWith(".apk")){
									fileList.add(file);
								}
							}
							Collections.sort(fileList, new MySort());
							for(File file:fileList){
								String 名字="" + file;
								名字=zf.qc(名字,支,".apk");
								gj.sc(名字);
								// Integer division by 1024 twice drops remainders: a wj.dx value
								// of 1,572,864 gives 1, and anything under 1,048,576 gives 0, so
								// s大小 is built from a whole number.
								long size = wj.dx("" + file) / 1024 / 1024;
								double s大小=sj.zh(size).zdouble();
								String 名=s大小+"M";
								spq1.j(new int[]{R.id.wb1,-1,R.id.wb3},
								      new Object[]{
								      	名字,
										file,
										名
								      });
								
							}
							spq1.sx();
						}
					}
				});
		}
		});
		refreshLayout = lei.findViewById(R.id.v1);
		refreshLayout.autoRefresh();//第一次进入触发自动刷新
		//刷新相关
		
		refreshLayout.setOnRefreshListener(new OnRefreshListener(){
				@Override
				public void onRefresh(RefreshLayout p){
					// 刷新 itself ends the refresh state, calling finishRefresh on both of its
					// branches.
					refreshLayout.finishLoadmore();
					刷新();
				}
			});

	}//Oncreate


	/**
	 * Clears spq1 and turns the downurl.so text into a folder with the same zf.th and wj.hqml
	 * steps onCreate uses. It keeps only names ending in ".apk", sorts them with MySort and adds
	 * one row each.
	 */
	public void 刷新(){
			spq1.sc();
			String pathFile=main.file+"downurl.so";
			String down=wj.dqwb(pathFile);
			String text=zf.th(down,"内部存储/","");
			text=wj.hqml(text);
			String 支=zf.qc(text,"/",null);

			String[] s=wj.lb(text,false);
			if (zf.dy(s,null)||zf.dy(s,"")){
				refreshLayout.finishRefresh();
			}else{
				List<File> fileList = new ArrayList<>();
				File folder = new File(text);

				File[] files = folder.listFiles();
				for(File file:files){
					if(file.getName().endsWith(".apk")){
						fileList.add(file);
					}
				}
				Collections.sort(fileList, new MySort());
				for(File file:fileList){
					String 名字="" + file;
					名字=zf.qc(名字,支,".apk");
					long size = wj.dx("" + file) / 1024 / 1024;
					double s大小=sj.zh(size).zdouble();
					String 名=s大小+"M";
					spq1.j(new int[]{R.id.wb1,-1,R.id.wb3},
					      new Object[]{
					      	名字,
							file,
							名
					      });
					
				}
				spq1.sx();
				refreshLayout.finishRefresh();
			}
		}

	private void onBackClick(View _v) {
		gj.gb();
	}

	private void onPathClick(View _v) {
		gj.tz(down_lj.class);
	}

	/**
	 * Each entry of wj.lb(text) is passed to wj.sc with true; autoRefresh then fires the refresh
	 * listener, so 刷新 rebuilds the list.
	 */
	private void onClearClick(View _v) {
		String file=main.file+"downurl.so";
		String down=wj.dqwb(file);
		String text=zf.th(down,"内部存储/","");

		text=wj.hqml(text);
		String[] s=wj.lb(text);
		for (String s8:s){
			wj.sc(s8,true);
		}
		refreshLayout.autoRefresh();
	}

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity _activity,View parents){
		final LinearLayout xxbj2 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj2);

		xxbj2.setOnClickListener(backListener);

		final LinearLayout xxbj5 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj5);

		xxbj5.setOnClickListener(pathListener);

		final LinearLayout xxbj4 = (LinearLayout) findViewById(_activity, parents, R.id.xxbj4);

		xxbj4.setOnClickListener(clearListener);

		__layoutIsLoaded(_activity, parents);
	}

}
