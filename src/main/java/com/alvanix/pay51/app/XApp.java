/*
 * Application start-up: after the base init it syncs the debug flag, marks the shared BaseAppData
 * as test when debugging, sets the network base URL and starts Umeng analytics, with logging on
 * and encryption off while debugging.
 */
package com.alvanix.pay51.app;

import com.fennetro.core.base.BaseApp;
import com.fennetro.core.base.BaseAppData;
import com.fennetro.core.net.NetUrl;
import com.fennetro.core.util.DebugUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class XApp extends BaseApp {

    @Override
    public void init() {
        super.init();
        // Must run before every DebugUtil.isDebug() read below, so the test flag and both Umeng
        // switches see the synced value.
        DebugUtil.syncIsDebug(this);
        BaseAppData.getInstance(this).setTest(DebugUtil.isDebug());
        initNet();
        initUMeng();
    }

    private void initNet() {
        // The system property pay51.baseUrl points the app at another backend, e.g. the stand-in on this machine.
        NetUrl.getInstance().setUrl(System.getProperty("pay51.baseUrl", "http://api.pay.example/wf-web/wf-route/"),
                System.getProperty("pay51.baseUrl", "http://api.pay.example/wf-web/wf-route/"));
    }

    private void initUMeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(DebugUtil.isDebug());
        UMConfigure.setEncryptEnabled(!DebugUtil.isDebug());
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
