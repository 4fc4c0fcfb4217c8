/*
 * Search screen: a paged list of news items from main.url plus news.php, driven by the
 * pull-to-refresh and load-more gestures of a SmartRefreshLayout or by a tap on xxbj4. 刷新 sets the
 * page counter ye back to 1, calls spq.sc() and asks for page 1. 加载 raises ye and asks for that
 * page. Both read the search text from the static field bt, send type=search, pass each item of
 * the reply's "list" array to spq, and then end the matching animation.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.v7lb$UserAdapter;
import i.runlibrary.app.zf$json;

import org.json.JSONArray;
import org.json.JSONObject;

public class sousuow extends iActivity {
	// 列表适配器
	public v7lb$UserAdapter spq;
	/**
	 * sylb is the list view found at v7lb1, and spq is the adapter that sylb.v7lbspq returns for
	 * news_list rows.
	 */
	public v7lb sylb;
	// 当前页面
	public int ye = 1;
	/**
	 * This field is static, so every sousuow instance shares it and each onCreate reassigns it;
	 * both request threads read its text through bt.zf().
	 */
	public static bjk bt;
	// 刷新布局
	public SmartRefreshLayout refreshLayout;

	public final sousuow lei = this;
	// 自身
	public final sousuow 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sousuow);
		_$_viewAutomaticSettingEvent();

//状态栏颜色配置
xt.pm().ztl("#00000000",1);

//View高度配适
int zt_heimgt = xt.pm().ztl;
// The converted value is given a dp suffix, so a result of 24 becomes "24dp".
int heightDp = sj.zh(zt_heimgt).pxzdp();
st.xxbj(R.id.xxbj1).g(heightDp+"dp");


sylb = st.v7lb(R.id.v7lb1);
		spq = sylb.v7lbspq(news_list.class, R.layout.news_list);

bt = st.bjk(R.id.bjk1);

// This is the plain Activity findViewById, so it finds v1 only because setContentView has already
// run.
refreshLayout = findViewById(R.id.v1);
			refreshLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					// The load-more animation is ended before the list is reloaded from page 1.
					sousuow.this.refreshLayout.finishLoadmore(); // 停止加载更多
					//刷新脚本
					刷新();
				}
			});
			refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
				@Override
				public void onLoadmore(RefreshLayout refreshLayout) {
					//加载脚本
					加载();
				}
			});
		}

	// 刷新方法
	public void 刷新() {

			// 刷新从第一页重新开始
			ye = 1;
			// spq.sc() is called before the Thread is handed to gj.xc, on whichever thread called
			// 刷新.
			spq.sc();

		//创建线程执行网络
		gj.xc(new Thread() {

			@Override
			public void run() {
				// 发起网络请求
				final String url = main.url+"news.php";
				// The page is sent as the literal 1. The search text is read here inside run(), so
				// the text current at request time is sent.
				final String[] value = new String[] { "type=search", "page=1", "content=" + bt.zf() };

				// utf-8编码
				final String gj_string = wl.hq(url, value, "utf-8");

				gj.jmxc(new Runnable() {

						@Override
						public void run() {
// Parsing failures go to the catch, which passes the Throwable to gj.sc and still calls
// finishRefresh, so the animation ends on success, on an empty result and on failure.
try {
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
		// Counting down visits the indices from last to first, so a list of 3 hands items 2, 1 and
		// 0 to spq in that order.
		int_count--;

		// 获取 对应数组序号 的Json
		final JSONObject json_object = json.dx(json_array_data, int_count);

		// 获取对应Json中字段名的值
		final Object array_obj1 = json.hq(json_object, "name");
		final Object array_obj2 = json.hq(json_object, "date1");
		final Object array_obj3 = json.hq(json_object, "img1");
		final Object array_obj4 = json.hq(json_object, "img2");
		final Object array_obj5 = json.hq(json_object, "img3");
		final Object array_obj6 = json.hq(json_object, "id");
		final Object array_obj7 = json.hq(json_object, "top");
		final Object array_obj8 = json.hq(json_object, "vip");
		final Object array_obj9 = json.hq(json_object, "type");
		final Object array_obj10 = json.hq(json_object, "content");


		//参数①为资源ID数组，参数②为结果数组，顺序需要一一对应
		final int[] ids = new int[] { R.id.标题, R.id.wb4, R.id.wb3, -2, -3, -4, -5, -6, -7, -1};
		// The values pair with ids by position: name goes to 标题, date1 to wb4, type to wb3, img1
		// to img3 to -2 through -4, id, top and vip to -5 through -7, and content to -1.
		final Object[] vas = new Object[] {array_obj1, array_obj2, array_obj9, array_obj3, array_obj4, array_obj5, array_obj6, array_obj7, array_obj8, array_obj10 };
		gj.jmxc(new Runnable() {

				@Override
				public void run() {
					spq.j( ids, vas);
					spq.sx();
				}
			});

	}

	//关闭刷新动画
	refreshLayout.finishRefresh();
} else {

//提示Toast
gj.ts("没有搜到哦");
//关闭刷新动画
refreshLayout.finishRefresh();

}
} catch (Throwable e) {

//异常处理
gj.sc(e);


//关闭刷新动画
refreshLayout.finishRefresh();

}

}
});
// 网络请求执行结束

}
});

}


// 加载更多方法
public void 加载() {

// Starting from 1, the first call asks for page 2.
ye = ye + 1;

//创建线程执行网络
gj.xc(new Thread() {

@Override
public void run() {
// 发起网络请求
final String url = main.url+"news.php";
final String title = bt.zf();
final String[] value = new String[] { "type=search", "page=" + ye, "content=" + title };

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
// A count of 0 shows the same toast as 刷新 but ends only the load-more animation.
if (int_count > 0) {
// 遍历json数组的每一项，获取其中的字段对应的值
while (int_count > 0) {
int_count--;

// 获取 对应数组序号 的Json
final JSONObject json_object = json.dx(json_array_data, int_count);

// 获取对应Json中字段名的值
final Object array_obj1 = json.hq(json_object, "name");
final Object array_obj2 = json.hq(json_object, "date1");
final Object array_obj3 = json.hq(json_object, "img1");
final Object array_obj4 = json.hq(json_object, "img2");
final Object array_obj5 = json.hq(json_object, "img3");
final Object array_obj6 = json.hq(json_object, "id");
final Object array_obj7 = json.hq(json_object, "top");
final Object array_obj8 = json.hq(json_object, "vip");
final Object array_obj9 = json.hq(json_object, "type");
final Object array_obj10 = json.hq(json_object, "content");


//参数①为资源ID数组，参数②为结果数组，顺序需要一一对应
final int[] ids = new int[] { R.id.标题, R.id.wb4, R.id.wb3, -2, -3, -4, -5, -6, -7, -1};
final Object[] vas = new Object[] {array_obj1, array_obj2, array_obj9, array_obj3, array_obj4, array_obj5, array_obj6, array_obj7, array_obj8, array_obj10 };
gj.jmxc(new Runnable() {

@Override
public void run() {
spq.j( ids, vas);
spq.sx();
}
});

}

//关闭刷新动画
refreshLayout.finishLoadmore();
} else {

//提示Toast
gj.ts("没有搜到哦");
//关闭刷新动画
refreshLayout.finishLoadmore();
}
} catch (Throwable e) {

//异常处理
gj.sc(e);

//关闭刷新动画
refreshLayout.finishLoadmore();
}

}
});
// 网络请求执行结束

}
});

}


	// 点击事件
	private void onRefreshClick(View view) {
		//刷新动画
		refreshLayout.autoRefresh();
	}

	/*___自动配置事件___*/

	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(lei,null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity  __self, View v) {
		// refreshClickListener comes from a field initializer, so it is already set when onCreate
		// reaches this call. A tap on xxbj4 leads to onRefreshClick and autoRefresh.
		findViewById(__self,v,R.id.xxbj4).setOnClickListener(refreshClickListener);
		__layoutIsLoaded(__self,v);
	}

	/*布局点击事件*/
	private View.OnClickListener refreshClickListener =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onRefreshClick(v);
		}
	};
}
