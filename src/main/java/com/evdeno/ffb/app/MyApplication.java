package com.evdeno.ffb.app;

import android.app.Application;

import org.xutils.x;

/**
 * The application: sets up xUtils before any screen uses x.http() or x.getDb().
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
