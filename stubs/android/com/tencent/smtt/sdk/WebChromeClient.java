package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;

/**
 * Stand-in for the X5 SDK's com.tencent.smtt.sdk.WebChromeClient; WebView.setWebChromeClient
 * hands android.webkit's calls on to it.
 */
public class WebChromeClient {

    /**
     * false: not handled here.
     */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    /**
     * false: the WebView shows its own alert.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
