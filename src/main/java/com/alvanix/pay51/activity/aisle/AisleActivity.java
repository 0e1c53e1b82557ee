/*
 * Shows a titled list of fee entries, one row per AisleBean passed in the launching Intent under
 * xx_key_intent, with AisleAdapter drawing each row.
 */
package com.alvanix.pay51.activity.aisle;

import android.widget.AbsListView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.bean.AisleBean;
import com.fennetro.core.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 通道介绍
 */
public class AisleActivity extends XActivity {

    @Override
    public int create() {
        return R.layout.aisle_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("费率介绍");
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        // A missing extra becomes an empty list, so the adapter's getCount returns 0 instead of
        // failing on null.
        List<AisleBean> data = getIntent().getParcelableArrayListExtra("xx_key_intent");
        if (data == null) {
            data = new ArrayList<>();
        }
        setAdapter(new AisleAdapter(this, data));
    }
}
