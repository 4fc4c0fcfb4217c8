/*
 * Activity listing apps from the remote list endpoint with fixed cat_id, type_id and order_type
 * parameters, paged 20 at a time inside a SmartRefreshLayout. __layoutIsLoaded sets spq6 and
 * refreshLayout, starts an automatic refresh, and connects pull-to-refresh to 刷新 and load-more to
 * 加载. Each of the two methods gives gj.xc a Thread that reads the page with wl.hq, then gives
 * gj.jmxc a Runnable that parses app_list and queues one more Runnable per item. That Runnable
 * adds the row to spq6 and ends the current refresh or load-more. The ye field is the paging
 * offset shared by both methods.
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

public class huluxia_2 extends iActivity {
    
    public SmartRefreshLayout refreshLayout;
    public v7lb lb;
    public v7lb$UserAdapter spq6;
    public static String tp="";
    /**
     * Offset sent as start= by 加载. Each refresh sets it back to 0.
     */
    public int ye=0;
    public void 刷新(final v7lb lb,final SmartRefreshLayout layout,final View vv){
        // After a refresh ye is 0, so the first 加载 asks for start=20 and the next for start=40.
        ye=0;
        // spq6.sc runs before the network thread is handed over, whatever the response turns out
        // to be.
        spq6.sc();
        /*网络请求*/
        gj.xc(new Thread(){
                @Override
                public void run() {
                    
                    // The first page is fixed at start=0 and count=20 no matter what ye held; the
                    // category and ordering values are constant.
                    String url="https://tools.huluxia.com/game/tool/list/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.1.0.8&versioncode=20141459&market_id=floor_tencent&_key=YOUR_KEY&device_code=YOUR_DEVICE_CODE&phone_brand_type=MI&cat_id=123&type_id=1&order_type=1&start=0&count=20";
                    // The full response is read as UTF-8 text, and the final jxq carries it into
                    // the parsing Runnable.
                    final String jxq=wl.hq(url,null,"utf-8");
                    /*数据处理*/
                    gj.jmxc(new Runnable(){
                            @Override
                            public void run() {
                                // Anything thrown during parsing or field access is caught below,
                                // where finishRefresh is still called, so a bad response does not
                                // leave the refresh running.
                                try{
                                    zf$json json=zf.json(jxq);
                                    JSONArray 结果数组=json.dxlb(json.json,"app_list");
                                    int size= json.cd(结果数组);
                                    gj.sc(size);
                                    if(size>0){
                                        JSONObject 值;
                                        // Decrementing before the read makes the loop visit
                                        // indices from size-1 down to 0; a page of 4 items is read
                                        // as 3, 2, 1, 0, so rows are added last item first.
                                        while (size>0){
                                            size--;
                                            值=json.dx(结果数组,size);
                                            final Object apptitle=json.hq(值, "apptitle");
                                            final Object desc=json.hq(值, "appdesc");
                                            final Object appsize=json.hq(值, "appsize");
                                            final Object img=json.hq(值,"applogo");
                                            final Object updatetime=json.hq(值, "updatetime");
                                            final Object downurl=json.hq(值,"localurl");
                                            final Object tag=json.hq(值,"categoryname");
                                            final Object appid=json.hq(值,"appid");
                                            // Description line breaks written as <br /> or <br>
                                            // are both turned into newline characters before the
                                            // text is stored.
                                            final CharSequence des=zf.th(zf.th(desc,"<br />","\n"),"<br>","\n");
                                            // Values are matched to targets by position in ids and
                                            // vus: the download URL goes with -1, the title with
                                            // 标题, the size text with 大小浏览, the logo URL with tx1,
                                            // the category with -3, the description with -4 and
                                            // appid with -2.
                                            final int[] ids=new int[] {-1,R.id.标题,R.id.大小浏览,R.id.tx1,-3,-4,-2};
                                            // The size gets an M suffix by string concatenation,
                                            // so an appsize of 8 is shown as 8M.
                                            final Object[] vus=new Object[] {downurl,apptitle,appsize+"M",img,tag,des,appid};
                                            gj.jmxc(new Runnable(){
                                                    @Override
                                                    public void run() {
                                                        // Each item queues its own Runnable, so a page of 20
                                                        // items calls spq6.j, spq6.sx and finishRefresh 20
                                                        // times each.
                                                        spq6.j(ids,vus);
                                                        spq6.sx();
                                                        refreshLayout.finishRefresh();
                                                    }
                                                });
                                        }
                                        
                                    }else{
                                        // With no items, nothing is added and the refresh is
                                        // simply ended.
                                        refreshLayout.finishRefresh();
                                    }
                                }catch(Throwable e){
                                    refreshLayout.finishRefresh();
                                }
                            }
                        });
                    
                }
            });
    }
    public void 加载(){
        // The offset grows before the request is made and stays grown if the page is empty or
        // fails, so repeated calls keep advancing by 20.
        ye+=20;
        gj.xc(new Thread(){
                @Override
                public void run() {
                    
                    // Only start differs from the first-page query; it takes the value of ye at
                    // the moment this thread builds the URL.
                    String url="https://tools.huluxia.com/game/tool/list/ANDROID/4.1.5?platform=2&gkey=000000&app_version=4.1.0.8&versioncode=20141459&market_id=floor_tencent&_key=YOUR_KEY&device_code=YOUR_DEVICE_CODE&phone_brand_type=MI&cat_id=123&type_id=1&order_type=1&start="+ye+"&count=20";
                    final String jxq=wl.hq(url,null,"utf-8");
                    /*数据处理*/
                    gj.jmxc(new Runnable(){
                            @Override
                            public void run() {
                                try{
                                    zf$json json=zf.json(jxq);
                                    JSONArray 结果数组=json.dxlb(json.json,"app_list");
                                    int size= json.cd(结果数组);
                                    gj.sc(size);
                                    if(size>0){
                                        JSONObject 值;
                                        while (size>0){
                                            size--;
                                            值=json.dx(结果数组,size);
                                            final Object apptitle=json.hq(值, "apptitle");
                                            final Object desc=json.hq(值, "appdesc");
                                            final Object appsize=json.hq(值, "appsize");
                                            final Object img=json.hq(值,"applogo");
                                            final Object updatetime=json.hq(值, "updatetime");
                                            final Object downurl=json.hq(值,"localurl");
                                            final Object tag=json.hq(值,"categoryname");
                                            final Object appid=json.hq(值,"appid");
                                            final CharSequence des=zf.th(zf.th(desc,"<br />","\n"),"<br>","\n");
                                            final int[] ids=new int[] {-1,R.id.标题,R.id.大小浏览,R.id.tx1,-3,-4,-2};
                                            final Object[] vus=new Object[] {downurl,apptitle,appsize+"M",img,tag,des,appid};
                                            gj.jmxc(new Runnable(){
                                                    @Override
                                                    public void run() {
                                                        spq6.j(ids,vus);
                                                        spq6.sx();
                                                        // Load-more pages end the load-more state here;
                                                        // parsing and row handling match 刷新.
                                                        refreshLayout.finishLoadmore();
                                                    }
                                                });
                                        }
                                        
                                    }else{
                                        // An empty page ends load-more and passes the text 到底了,
                                        // meaning the end was reached, to gj.ts.
                                        refreshLayout.finishLoadmore();
                                        gj.ts("到底了");
                                    }
                                }catch(Throwable e){
                                    // Any failure still ends the load-more state.
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        });
                    
                }
            });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huluxia_2);
        _$_viewAutomaticSettingEvent();
    }
    
    @Override
    public void __layoutIsLoaded(final Activity ui, final View vv) {

        // The adapter for v7lb1 uses hulu_list as the row class and R.layout.hulu_list as the row
        // layout; it is stored in spq6, which 刷新 and 加载 both need.
        spq6=st.v7lb(vv, R.id.v7lb1).v7lbspq(hulu_list.class,R.layout.hulu_list);

        refreshLayout=vv.findViewById(R.id.v1);

        // Triggers the first refresh as soon as the views are bound, so the list fills without a
        // pull.
        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener(){
                @Override
                public void onRefresh(RefreshLayout p1) {
                    // Closes any pending load-more before 刷新 sets ye back to 0 and requests
                    // start=0.
                    refreshLayout.finishLoadmore();
                    刷新(lb,refreshLayout,vv);
                }
            });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener(){
                @Override
                public void onLoadmore(RefreshLayout p1) {
                    加载();
                }
            });
        
    }
    
    private void _$_viewAutomaticSettingEvent() {
        // The content root becomes vv, so __layoutIsLoaded finds its views inside the huluxia_2
        // layout.
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final Activity ui, final View vv) {
        
        __layoutIsLoaded(ui,vv);
        
    }
    

        
    /**
     * Both fields refer to this activity.
     */
    public final huluxia_2 lei = this;
    public final huluxia_2 类 = this;
        }
