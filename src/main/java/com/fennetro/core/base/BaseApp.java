/*
 * Application class that stores itself in a static context and starts the Tencent X5 web core
 * setup at process start, logging when the view and core setups finish. MultiDex is installed in
 * attachBaseContext, which the platform calls before onCreate.
 */
package com.fennetro.core.base;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.fennetro.core.util.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

public class BaseApp extends MultiDexApplication {

    /**
     * Assigned in init, called from onCreate, so it is null before the application is created.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public void init() {
        context = this;
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.d(" onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtil.d("onCoreInitFinished");
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
