/*
 * Web-view contract: setup, close icon, back navigation, reload and loading a URL.
 */
package com.fennetro.core.interfaces;

import com.tencent.smtt.sdk.WebView;

public interface IWeb {

    void initWeb(WebView webView);

    void setCloseIcon(int iconId);

    void goBack();

    boolean canGoBack();

    void reload();

    void loadUrl(String url);
}
