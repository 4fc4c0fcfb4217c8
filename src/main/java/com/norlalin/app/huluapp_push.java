/*
 * Activity for a single app entry: once its layout is set, it wires a click on xxbj1 and loads the
 * image whose address is the text of the img view into the tx1 ImageView. A click takes the value
 * that sj.lb(v).lbcfsj(-1) yields for the clicked view and passes it to gj.tz together with
 * hulu_details.class under the key appid.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;

/**
 * Row of the similar-apps list in hulu_details, with one clickable block, xxbj1, and an image whose
 * URL is read from the text of the img view.
 */
public class huluapp_push extends iActivity {
    
    
    private void onPushClick(View v) {
        Object id = sj.lb(v).lbcfsj(-1);
        gj.sc(id);
        // The key and value arrays are parallel, so index 0 of each forms the single pair
        // appid=id.
        gj.tz(hulu_details.class, new String[] {"appid"},new Object[]{id});
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huluapp_push);
        _$_viewAutomaticSettingEvent();
    }
    
    @Override
    public void __layoutIsLoaded(final Activity ui, final View vv) {
        // The image address is taken from the text already present in the img TextView, so that
        // view must carry the URL before __layoutIsLoaded runs.
        final String img=((TextView)vv.findViewById(R.id.img)).getText().toString();
        ImageView tx1=vv.findViewById(R.id.tx1);
        Glide.with(ui).load(img).into(tx1);
    }
    
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, findViewById(android.R.id.content));
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final Activity ui, final View vv) {

        findViewById(ui,vv,R.id.xxbj1).setOnClickListener(onClickListener);

        __layoutIsLoaded(ui,vv);
        
    }
    
    private View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            onPushClick(v);
        }
    };
    

        
    public final huluapp_push lei = this;
    public final huluapp_push 类 = this;
        }
