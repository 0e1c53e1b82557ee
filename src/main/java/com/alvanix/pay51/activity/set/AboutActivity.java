/*
 * About screen: a web activity that titles the toolbar and loads the static about page URL into
 * the WebView prepared by XWebActivity.
 */
package com.alvanix.pay51.activity.set;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XWebActivity;
import com.alvanix.pay51.net.RequestConstant;
import com.fennetro.core.widget.Toolbar;
import com.tencent.smtt.sdk.WebView;

/**
 * 关于我们
 */
public class AboutActivity extends XWebActivity {

    @Override
    public int create() {
        return R.layout.about_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("关于我们");
    }

    @Override
    public void initWeb(WebView webView) {
        super.initWeb(webView);
        // Loaded after super.initWeb so the base setup applies before the page loads.
        webView.loadUrl(RequestConstant.URL_STATIC_PAGE_ABOUT);
    }
}
