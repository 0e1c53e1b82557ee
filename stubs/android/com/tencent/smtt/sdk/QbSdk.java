package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the X5 SDK's com.tencent.smtt.sdk.QbSdk. There is no X5 core here: the smtt
 * WebView stand-in always runs on the system android.webkit.WebView, and initX5Environment
 * reports just that.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5);

        void onCoreInitFinished();
    }

    /**
     * Calls back at once: the core step finishes, and the view init reports false (X5 is not
     * used, the system WebView is).
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
