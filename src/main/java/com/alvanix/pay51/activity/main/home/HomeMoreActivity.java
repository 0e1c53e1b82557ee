/*
 * The "more apps" screen. It lists function groups fetched through HomeFactory using a grouped
 * adapter, and sends child taps to GlobalUtil.action. initList binds the adapter to the data list,
 * and init starts the fetch. The fetch then replaces that list's contents in place.
 */
package com.alvanix.pay51.activity.main.home;

import android.view.View;
import android.widget.AbsListView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.HomeFunctionBean;
import com.alvanix.pay51.bean.HomeFunctionGroupBean;
import com.alvanix.pay51.global.GlobalUtil;
import com.alvanix.pay51.net.factory.HomeFactory;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreActivity extends XActivity{

    /**
     * Only the contents of this list change. The adapter keeps the same object created in
     * initList.
     */
    private List<HomeFunctionGroupBean> data = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.home_more_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("更多应用");
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        HomeFunctionGroupAdapter adapter = new HomeFunctionGroupAdapter(this,data);
        setAdapter(adapter);
        adapter.setOnChildClick(new IClick<HomeFunctionBean>() {
            @Override
            public void onClick(View view, HomeFunctionBean bean, int position) {
                // The tapped entry's action, display name and URL are passed straight to the
                // shared action router.
                GlobalUtil.action(self(),bean.getAction(),bean.getShowName(),bean.getActionUrl());
            }
        });
    }
    
    @Override
    public void init() {
        super.init();
        getData();
    }

    private void getData() {
        HomeFactory.getHomeMoreData(new XCallBack<List<HomeFunctionGroupBean>>(this) {
            @Override
            public void success(String code, String msg, List<HomeFunctionGroupBean> response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // Clearing before adding keeps a repeated load from doubling the groups.
                data.clear();
                data.addAll(response);
            }

            @Override
            public void complete() {
                super.complete();
                // Placed in complete() so the refresh indicator stops after the request finishes.
                finishRefresh();
            }
        });
    }

}
