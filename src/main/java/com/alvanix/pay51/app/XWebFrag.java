/*
 * Fragment version of XWebActivity: web_frag layout, same close icon set after the base web setup.
 */
package com.alvanix.pay51.app;

import com.alvanix.pay51.R;
import com.tencent.smtt.sdk.WebView;

public class XWebFrag extends XFragment {

    @Override
    public int create() {
        return R.layout.web_frag;
    }

    @Override
    public void initWeb(WebView web) {
        super.initWeb(web);
        setCloseIcon(R.mipmap.web_close_btn);
    }
}
