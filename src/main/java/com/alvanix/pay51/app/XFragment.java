/*
 * Base fragment that gives the toolbar no divider and a gray back arrow, uses the app's EmptyView
 * for empty states and opens web pages in XWebActivity.
 */
package com.alvanix.pay51.app;

import android.content.Intent;
import android.view.View;

import com.alvanix.pay51.R;
import com.alvanix.pay51.view.EmptyView;
import com.fennetro.core.base.BaseFragment;
import com.fennetro.core.widget.Toolbar;

public abstract class XFragment extends BaseFragment {

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        if (toolbar != null) {
            toolbar.setDividerHeight(0);
            toolbar.setNavigationIcon(R.mipmap.arrow_gray_left_ic);
            // The arrow is set but hidden; a screen that wants it must make it visible.
            toolbar.setNavigationVisible(false);
        }

    }

    @Override
    public void setEmptyView(View emptyView) {
        // the given view is replaced by the app's own empty view
        EmptyView empty = new EmptyView(self());
        super.setEmptyView(empty);
    }

    @Override
    protected void nextWeb(Intent intent) {
        goNext(XWebActivity.class, intent);
    }
}
