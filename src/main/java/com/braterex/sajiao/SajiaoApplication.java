package com.braterex.sajiao;

import android.app.Application;

import org.xutils.x;

import cn.bmob.v3.Bmob;

/**
 * Sets up the local xUtils database and the backend before any screen starts.
 */
public class SajiaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        Bmob.initialize(this, "YOUR_BMOB_APP_KEY");
    }
}
