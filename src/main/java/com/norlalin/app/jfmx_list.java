/*
 * Colors the text views of one log row after its layout loads. It uses the values jf_mx stored
 * under keys -3 and -2, and the texts already shown in wb7, wb8 and wb9.
 */
package com.norlalin.app;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.sj$lb;
import i.runlibrary.app.v.wb;

public class jfmx_list extends iActivity {
	public final jfmx_list lei = this;
	public final jfmx_list 类 = this;
	
	public void __layoutIsLoaded(Activity me,View v){
		sj$lb lb = sj.lb(v);
		Object method = lb.lbcfsj(-3);
		wb wb3 = st.wb(v,R.id.wb3);
		if(zf.dy(method,"-")){
			//消耗 蓝色
			wb3.zfys("#FF5187F4");
		}else{
			//获得 红色
			wb3.zfys("#ff0000");
		}
		Object vip = lb.lbcfsj(-2);
		wb wb6 = st.wb(v,R.id.wb6);
		// vip's text must parse as an integer or parseInt throws; 3 shows red "+3天", 0 shows grey
		// "+0天".
		int cd = sj.zh().zint(Integer.parseInt(String.valueOf(vip)));
		if(cd > 0){
			//大于0 红色
			wb6.zfys("#ff0000");
			wb6.zf("+"+vip+"天");
		}else{
			//否则 灰色
			wb6.zfys("#6e6e6e");
			wb6.zf("+"+vip+"天");
		}
		
		wb wb7 = st.wb(v,R.id.wb7);
		wb wb8 = st.wb(v,R.id.wb8);
		// In jf_mx these two views hold vip_before and vip_after.
		Object qi = wb7.zf();
		Object hou = wb8.zf();
		if(!zf.dy(qi,hou)){
			//前后不同 红色
			wb8.zfys("#ff0000");
		}else{
			//前后相同 灰色
			wb8.zfys("#6e6e6e");
		}
		wb wb9 = st.wb(v,R.id.wb9);
		Object zt = wb9.zf();
		if(zf.dy(zt,"失败")){
			//失败 红色
			wb9.zfys("#ff0000");
		}else{
			//其他 灰色
			wb9.zfys("#6e6e6e");
		}
	}
	
	
	
	private void _$_viewAutomaticSettingEvent(){
		
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity me, View v){
		
		
		
		__layoutIsLoaded(me,v);
	}
}
