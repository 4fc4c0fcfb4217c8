/*
 * Video detail screen. It plays the "lj" value with the "bt" title in a JZVideoPlayerStandard
 * placed in xxbj1 and lists the "tag" entries in a horizontal list. It makes two requests to
 * main.url. The frie.php request fills a banner of icons and builds 网站列表, which marks each site id
 * with its banner position; a banner tap writes the position into 点击按钮 and clicks it, and
 * onClickButton uses that position to build a frie_html.php link. The news.php request, with a
 * type taken from 20 to 25, fills a two-column grid of movie_list rows.
 */
package com.norlalin.app;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.lzj.gallery.library.views.BannerViewPager;
import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf$json;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

public class video extends iActivity {

    public tool uu;

    public v7lb sylb;
    public v7lb$UserAdapter spq;

    //banner
    public BannerViewPager banner;
    /**
     * Filled in the frie.php callback; index k holds the icon shown at banner position k.
     */
    public List<String> urlList;
    public String 网站列表 = "";

    public wb 网站ID;//地址id
    /**
     * Its text carries the tapped banner position from onBannerClick to onClickButton.
     */
    public wb 点击按钮;//点击按钮


    public final video lei = this;
    public final video 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video);
        _$_viewAutomaticSettingEvent();

String bt = sj.hqtz("bt");
String lj_news = sj.hqtz("lj");
//标题
st.wb(R.id.wb1).zf(bt);

    // Width and height are both MATCH_PARENT, so the player fills xxbj1.
    ActionBar.LayoutParams layoutParams =  new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
    LinearLayout zt = findViewById(R.id.xxbj1);

    JZVideoPlayerStandard jz = new JZVideoPlayerStandard(lei);
    jz.setLayoutParams(layoutParams);
    zt.addView(jz);
    // lj_news is the player's source and bt is its title. SCREEN_WINDOW_NORMAL starts playback in
    // the inline window rather than fullscreen.
    jz.setUp(lj_news,JZVideoPlayer.SCREEN_WINDOW_NORMAL,bt);



String url_bj_image="http://media.example/1.jpg";

// The thumbnail is a fixed image, blurred with radius 25 and then stretched by FIT_XY to the size
// of the thumb view.
Glide.with(lei).load(url_bj_image).bitmapTransform(new BlurTransformation(lei, 25)).into(jz.thumbImageView);
jz.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);//自适应


//画面显示方式
JZVideoPlayer.setVideoImageDisplayType(JZVideoPlayer.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER);

//标签
String tag = sj.hqtz("tag");
gj.sc(tag);

//标签列表
v7lb tagList = st.v7lb(R.id.v7lb2);
    v7lb$UserAdapter tagAdapter = tagList.v7lbspq(tag_list.class, R.layout.tag_list);

// A tag that is "" or null skips the whole block, so tagAdapter gets no rows and sx is not called.
if (zf.dy(tag,"") || zf.dy(tag,null)) {
}else{
    String[] tag_array = zf.fg(tag," ");
    for (String tag_name : tag_array) {
        	if (zf.dy(tag_name,"")) {
        	}else{
            // Each entry fills both wb1 and slot -1 with the same text; tag_list reads slot -1
            // when a row is tapped.
            tagAdapter.j(new int[]{R.id.wb1,-1},new String[]{tag_name,tag_name});
        	}
    }
    tagAdapter.sx();

}

//横向滑动
//创建线性管理
LinearLayoutManager lm = new LinearLayoutManager(lei);
//设置管理器方向
lm.setOrientation(LinearLayoutManager.HORIZONTAL);
//设置布局管理器
tagList.st.setLayoutManager(lm);


//图片播放
banner = findViewById(R.id.v1);
urlList = new ArrayList<>();
//选取标识
点击按钮 = st.wb(R.id.点击按钮);
gj.xc(new Thread() {
	@Override
	public void run() {
		// 发起网络请求
		final String url = main.url + "frie.php";

		// utf-8编码
		final String gj_string = wl.hq(url, "utf-8");

		gj.jmxc(new Runnable() {
			@Override
			public void run() {
				final zf$json json = zf.json(gj_string);
				final JSONObject json_object = json.json;
				final Object zt_code = json.hq(json_object,"code");
				// Only a code equal to "true" builds the banner; any other reply leaves urlList
				// empty and the banner unconfigured.
				if (zf.dy(zt_code,"true")){
//                    创建JSONArray数组
					final JSONArray json_array = json.dxlb(json_object, "list");
					//获取json数组长度
					int int_count = json.cd(json_array);
					// 遍历json数组的每一项，获取其中的字段对应的值
					int i = -1;
					while (int_count > 0) {
						// The loop counts down while i counts up from 0, so each urlList index
						// equals its [i] marker. For items A (id 7) and B (id 9): B gives i 0 and
						// urlList [B]; A then gives i 1, urlList [B, A] and 网站列表 starting with
						// "[1]7[1]".
						int_count--;
//                    创建JSONObject对象
						JSONObject json_object_1 = json.dx(json_array, int_count);
						//图标
						Object array_obj1 = json.hq(json_object_1, "icon");
						String url_icon = String.valueOf(array_obj1);
						urlList.add(url_icon);


						Object array_obj2 = json.hq(json_object_1, "id");

                        i = i + 1;
						// Each new entry is put in front of the earlier ones. The \\n in the
						// source is a backslash followed by n, not a line break.
						网站列表 = "["+i+"]"+array_obj2+"["+i+"]\\n" + 网站列表;

					}

                    // This is queued after the loop has filled urlList, so the banner receives the
                    // complete list.
                    gj.jmxc(new Runnable() {
						public void run() {
							//初始化界面
							banner.initBanner(urlList,true);
							//设置两侧图片间距
							banner.addPageMargin(1, 0);
							//添加底部指示器 以及 底部指示器位置
							banner.addPoint(7);
							//添加定时器，int类型，滚动时间，单位：秒
							banner.addStartTimer(5);
							//指示器设置底部边距
							banner.addPointBottom(10);
							//添加圆角效果，int类型的值，圆角弧度，单位dp
							banner.addRoundCorners(15);
							banner.finishConfig();
							//添加图片点击事件
							banner.addBannerListener(new BannerViewPager.OnClickBannerListener() {
								@Override
								public void onBannerClick(int myPosition) {
									点击按钮.zf(myPosition);
									// The position must be written first, because performClick
									// reaches clickButtonListener and onClickButton reads the
									// position back from 点击按钮's text.
									点击按钮.v.performClick();

								}
							});

						}
					});
				}
			}
		});
		// 网络请求执行结束
	}
});




sylb = st.v7lb(R.id.v7lb1);
    // sylb and spq are set here, before the news.php Thread is created, so the row callbacks find
    // them already assigned.
    spq = sylb.v7lbspq(movie_list.class, R.layout.movie_list);

final int type[] = new int[]{20,21,22,23,24,25};
// type_index picks an entry of type, so it must stay within 0..5. For example, 2 sends type=22.
final long type_index = zf.sjs(0,type.length-1);
//创建线程执行网络
gj.xc(new Thread() {

	@Override
	public void run() {
		// 发起网络请求
		final String url = main.url+"news.php";
		// Only page 1 is requested; this screen does no paging.
		final String[] value = new String[] { "type=" + type[(int) type_index],"page=1" };

		// utf-8编码
		final String gj_string = wl.hq(url, value, "utf-8");

		gj.jmxc(new Runnable() {

				@Override
				public void run() {

try {
	//添加适配项
	//创建json解析对象
	final zf$json json = zf.json(gj_string);
	//创建JSONObject对象
	final JSONObject json_object2 = json.json;
	// 获取指定数组名的所有JSON
	final JSONArray json_array_data = json.dxlb(json_object2, "list");

	int int_count = json.cd(json_array_data);
	if (int_count > 0) {
		// 遍历json数组的每一项，获取其中的字段对应的值
		while (int_count > 0) {
			int_count--;

			// 获取 对应数组序号 的Json
			final JSONObject json_object = json.dx(json_array_data, int_count);

			// 获取对应Json中字段名的值
			final Object array_obj1 = json.hq(json_object, "name");
			final Object array_obj2 = json.hq(json_object, "date");
			final Object array_obj3 = json.hq(json_object, "img1");
			final Object array_obj4 = json.hq(json_object, "img2");
			final Object array_obj5 = json.hq(json_object, "img3");
			final Object array_obj6 = json.hq(json_object, "id");
			final Object array_obj7 = json.hq(json_object, "top");
			final Object array_obj8 = json.hq(json_object, "vip");
			final Object array_obj9 = json.hq(json_object, "type");
			final Object array_obj10 = json.hq(json_object, "content");
			final Object array_obj11 = json.hq(json_object, "tag");


			//参数①为资源ID数组，参数②为结果数组，顺序需要一一对应
			final int[] ids = new int[] { R.id.wb7, R.id.wb6, -2,-3,-4,-5,-6,-7,-1,-8};
			// This pairs by position with ids, 10 each. This list reads "date", where the news
			// lists read "date1".
			final Object[] vas = new Object[] {array_obj1, array_obj2, array_obj3, array_obj4, array_obj5, array_obj6, array_obj7, array_obj8, array_obj10,array_obj11 };
			gj.jmxc(new Runnable() {

					@Override
					public void run() {
						spq.j( ids, vas);
						spq.sx();
						
						//设置布局管理器
						GridLayoutManager layout_grid = new GridLayoutManager(lei,2,GridLayoutManager.VERTICAL,false);
						// This is built and set inside each row callback, so the two-column
						// vertical grid is applied again for every row added.
						sylb.st.setLayoutManager(layout_grid);
					}
				});

		}

	}
} catch (Throwable e) {

//解析失败时忽略

}

				}
			});
		// 网络请求执行结束

	}
});


    }

@Override
public void __layoutIsLoaded(Activity activity, View window) {
	// Overrides the base hook that _$_viewAutomaticSettingEvent calls at its end, so this runs
	// during onCreate before the player and lists are built.
	xt.pm().ztl("#111111",0);
}
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases every JZ player, including the one created in onCreate, when the activity is
        // destroyed.
        JZVideoPlayerStandard.releaseAllVideos();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // backPress returns true when the player takes the key, for example to leave
            // fullscreen; the key is then reported as handled and the activity stays open.
            if (JZVideoPlayerStandard.backPress()){
                return true;
            }
            // Otherwise the activity goes back, and false is returned.
            super.onBackPressed();
        }
        return false;
    }

    /*___自动配置事件___*/

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(lei,null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(final Activity  __self, View v) {
        // wb1 and wb2 get touch listeners that return false, and 点击按钮 gets the click listener that
        // builds the site link.
        findViewById(__self,v,R.id.wb1).setOnTouchListener(titleTouchListener);
        findViewById(__self,v,R.id.点击按钮).setOnClickListener(clickButtonListener);
        findViewById(__self,v,R.id.wb2).setOnTouchListener(siteTouchListener);

        __layoutIsLoaded(__self,v);
    }

    /*触摸事件*/
    private boolean onTitleTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs.
        return false;
    }

    //点击按钮
     private View.OnClickListener clickButtonListener =  new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             onClickButton(v);
         }
     };
     private void onClickButton(View view){
         String btPosition = 点击按钮.zf();//获取按钮值
         // The marker pair is built from the position written by onBannerClick; for position 1 in
         // the banner example, the matching entry in 网站列表 is "[1]7[1]".
         String siteId = zf.qc(网站列表, "["+btPosition+"]", "["+btPosition+"]");//用[]截取内容
         String[] keys = {"lj"};
         // The site id is appended to frie_html.php?id= and passed under the key "lj", with
         // Browser.class, to gj.tz.
         String[] values = {main.url + "frie_html.php?id=" + siteId};
         gj.tz(Browser.class,keys,values);
     }

    private View.OnTouchListener siteTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return  onSiteTouch(v, event);
        }
    };
     private boolean onSiteTouch(View view, MotionEvent event) {
        return  false;
    }



    private View.OnTouchListener titleTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return  onTitleTouch(v, event);
        }
    };
}
