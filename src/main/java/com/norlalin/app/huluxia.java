/*
 * Activity that sets the huluxia layout and then runs __layoutIsLoaded with a null root view.
 */
package com.norlalin.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class huluxia extends iActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huluxia);
        _$_viewAutomaticSettingEvent();
    }
    
    private void _$_viewAutomaticSettingEvent() {
        // Unlike the sibling activities, this passes null rather than the content view, so code
        // reached through __layoutIsLoaded gets no root view.
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(final Activity ui, final View vv) {

        __layoutIsLoaded(ui,vv);
        
    }
    

        
    public final huluxia lei = this;
    public final huluxia 类 = this;
        }
