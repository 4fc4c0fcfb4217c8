/*
 * Shows a pull-to-refresh list built from JSON pages of 20 entries fetched with cat_id=126.
 * onCreate sets the layout and hands the content view to __layoutIsLoaded, which stores the
 * adapter spq6 and the SmartRefreshLayout and wires pull-down to 刷新 and load-more to 加载. Each of
 * those two passes a Thread to gj.xc that requests a page, then a Runnable to gj.jmxc that reads
 * the app_list array and queues one Runnable per entry to add it through spq6. The two share the
 * offset ye: 刷新 resets it and 加载 advances it.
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
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;
import i.runlibrary.app.zf$json;
import i.runlibrary.app.v.v7lb$UserAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class huluxia_3 extends iActivity {
  public static String tp ="";
  public v7lb lb;
  public SmartRefreshLayout refreshLayout;
  public v7lb$UserAdapter spq6;
  /**
   * Paging offset. 刷新 sets it to 0 and each load-more adds 20 before its request, so the first
   * load-more asks for start=20 and the next for start=40. The refresh request itself always uses
   * start=0.
   */
  public int ye = 0;
  public final huluxia_3 lei = this;
  public final huluxia_3 类 = this;

  @Override
  public void onCreate(Bundle savedInstanceState) {
  
    super.onCreate(savedInstanceState);
    // The layout has to be set first, because the setup below searches android.R.id.content for
    // R.id.v7lb1 and R.id.v1.
    setContentView(R.layout.huluxia_3);
    
    _$_viewAutomaticSettingEvent();
    
  }
  

  @Override
  public void  __layoutIsLoaded(
    final Activity activity ,
    final View view) {
    
    
    // spq6 must be assigned before autoRefresh on the next lines, since 刷新 calls spq6.sc() at once
    // and every parsed entry goes through spq6.j.
    spq6 = st.v7lb(
      view,
      R.id.v7lb1).v7lbspq(
      hulu_list.class,
      R.layout.hulu_list);
    
    
    refreshLayout = view.findViewById(R.id.v1);
    refreshLayout.autoRefresh();
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        public void onRefresh(RefreshLayout p1) {
            // Ends any running load-more indicator before the refresh resets the offset.
            refreshLayout.finishLoadmore();
            刷新(lb, refreshLayout, view);
          }
        
      });
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
        public void onLoadmore(RefreshLayout p1) {
            加载();
          }
        
      });
  }
  
  /**
   * Reloads from the first page: ye returns to 0 so the next 加载 asks for start=20. The body works
   * on the fields spq6 and refreshLayout, not on its listView and layout arguments.
   */
  public void 刷新(final v7lb listView, SmartRefreshLayout layout, final View view) {
    ye = 0;
    spq6.sc();
    gj.xc(new Thread() {
        public void run() {
            final String httpUrl = "http://tools.huluxia.com/game/tool/list/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.1.0.8&versioncode=20141459&market_id=floor_tencent&_key=YOUR_API_KEY&device_code=%5Bd%5D5a243b66-3f15-4d66-a7f7-39f68778c311&phone_brand_type=MI&cat_id=126&type_id=1&order_type=1&start=0&count=20";
            final String json = wl.hq(httpUrl, null, "utf-8");
            gj.jmxc(new Runnable() {
                public void run() {
                  // Any Throwable while reading the reply lands in the catch, which still stops
                  // the refresh indicator.
                  try {
                    zf$json js = zf.json(json);
                    JSONArray ja = js.dxlb(js.json, "app_list");
                    int le = js.cd(ja);
                    gj.sc(le);
                    // An empty or missing list takes this early exit, which only stops the
                    // refresh indicator.
                    if (le < 1) {
                      refreshLayout.finishRefresh();
                      return;	
                    }
                    // Walks indexes from last to first: with 3 entries le becomes 2, 1, 0, so the
                    // per-entry Runnables are queued in reverse of the reply order.
                    while (le > 0) {
                      le--;
                      JSONObject jo = js.dx(ja, le);
                      Object apptitle = js.hq(jo, "apptitle");
                      Object appdesc = js.hq(jo, "appdesc");
                      Object appsize = js.hq(jo, "appsize");
                      Object applogo = js.hq(jo, "applogo");
                      js.hq(jo, "updatetime");
                      Object localurl = js.hq(jo, "localurl");
                      Object categoryname = js.hq(jo, "categoryname");
                      Object appid = js.hq(jo, "appid");
                      // Both line-break tag forms become newlines, e.g. "a<br />b<br>c" turns into
                      // "a\nb\nc".
                      appdesc = zf.th(zf.th(appdesc, "<br />", "\n"), "<br>", "\n");
                      // ids and values pair by position: -1 with localurl, R.id.标题 with apptitle,
                      // R.id.大小浏览 with the size text, R.id.tx1 with applogo, -3 with categoryname,
                      // -4 with appdesc, -2 with appid. Both arrays are new and final per entry,
                      // so each queued Runnable keeps its own pair.
                      final int[] ids = new int[]{-1,
												 R.id.标题, 
												 R.id.大小浏览, 
												 R.id.tx1 ,
												 -3,
												 -4,
												 -2};
                      // String concatenation adds the suffix: 12.5 gives "12.5M", and a null value
                      // gives "nullM".
                      final Object[] values = new Object[]{localurl, apptitle, appsize + "M", applogo, categoryname, appdesc, appid};
                      gj.jmxc(new Runnable() {
                          public void run() {
                            spq6.j(ids, values);
                            spq6.sx();
                            refreshLayout.finishRefresh();
                          }
                        });
                    }
                  } catch (Throwable e) {
                    refreshLayout.finishRefresh();
                    return;	
                  }
                  
                }
              });
          }
        
      });
  }
  public void 加载() {
    // The offset moves before the request, so the first load-more after a refresh asks for
    // start=20. It stays advanced after an empty or failed page: after an empty reply at start=40
    // the next load-more asks for start=60.
    ye += 20;
    gj.xc(new Thread() {
        public void run() {
            final String httpUrl = "http://tools.huluxia.com/game/tool/list/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.1.0.8&versioncode=20141459&market_id=floor_tencent&_key=YOUR_API_KEY&device_code=%5Bd%5D5a243b66-3f15-4d66-a7f7-39f68778c311&phone_brand_type=MI&cat_id=126&type_id=1&order_type=1&start=" + ye + "&count=20";
            final String json = wl.hq(httpUrl, null, "utf-8");
            gj.jmxc(new Runnable() {
                public void run() {
                  try {
                    zf$json js = zf.json(json);
                    JSONArray ja = js.dxlb(js.json, "app_list");
                    int le = js.cd(ja);
                    gj.sc(le);
                    // An empty or missing list ends the load-more here.
                    if (le < 1) {
                      // Unlike 刷新, this exit also passes a message to gj.ts.
                      refreshLayout.finishLoadmore();
                      gj.ts("到底了");
                      return;	
                    }
                    while (le > 0) {
                      le--;
                      JSONObject jo = js.dx(ja, le);
                      Object apptitle = js.hq(jo, "apptitle");
                      Object appdesc = js.hq(jo, "appdesc");
                      Object appsize = js.hq(jo, "appsize");
                      Object applogo = js.hq(jo, "applogo");
                      js.hq(jo, "updatetime");
                      Object localurl = js.hq(jo, "localurl");
                      Object categoryname = js.hq(jo, "categoryname");
                      Object appid = js.hq(jo, "appid");
                      appdesc = zf.th(zf.th(appdesc, "<br />", "\n"), "<br>", "\n");
                      final int[] ids = new int[]{-1,
												 R.id.标题, 
												 R.id.大小浏览, 
												 R.id.tx1 ,
												 -3,
												 -4,
												 -2};
                      final Object[] values = new Object[]{localurl, apptitle, appsize + "M", applogo, categoryname, appdesc, appid};
                      gj.jmxc(new Runnable() {
                          public void run() {
                            spq6.j(ids, values);
                            spq6.sx();
                            refreshLayout.finishLoadmore();
                          }
                        });//更新ui
                    }
                  } catch (Throwable e) {
                    refreshLayout.finishLoadmore();
                    return;	
                  }
                  
                }
              });
          }
        
      });
  }
    
    
    /**
     * Uses the activity's android.R.id.content view as root, so the ids looked up later must be in
     * the layout set in onCreate.
     */
    private void _$_viewAutomaticSettingEvent() {
      _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View view) {
      __layoutIsLoaded(context, view);

    }
    

}
