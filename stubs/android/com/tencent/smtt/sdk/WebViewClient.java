package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

/**
 * Stand-in for the X5 SDK's com.tencent.smtt.sdk.WebViewClient; WebView.setWebViewClient hands
 * android.webkit's calls on to it.
 */
public class WebViewClient {

    public void onPageFinished(WebView view, String url) {
    }

    /**
     * false: the WebView loads the url itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Cancels the load, as the system WebView does by default.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
