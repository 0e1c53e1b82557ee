package com.alvanix.pay51.app;

import com.alvanix.pay51.R;
import com.fennetro.core.base.BaseActivity;
import com.fennetro.core.widget.Toolbar;

/**
 * Base of the app's screens. create() stays abstract: every screen returns its own layout.
 */
public abstract class XActivity extends BaseActivity {

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // Many layouts have no toolbar, so it is set up only when the layout holds one.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.mipmap.arrow_gray_left_ic);
        }
    }
}
