/*
 * Lists the user's withdrawal records page by page. initList binds the adapter to the data list,
 * and loadData requests the current page number. On success the list is replaced for a fresh load
 * or extended for load-more. complete then ends the refresh indicator whether or not the request
 * succeeded.
 */
package com.alvanix.pay51.activity.main.mine.withdraw;

import android.widget.AbsListView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.WithdrawBean;
import com.alvanix.pay51.net.RequestConstant;
import com.alvanix.pay51.net.factory.MineFactory;
import com.alvanix.pay51.net.response.WithdrawResponse;

import java.util.ArrayList;
import java.util.List;

public class MineWithdrawActivity extends XActivity {
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<WithdrawBean> data = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.comm_listview_activity;
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        setAdapter(new MineWithdrawAdapter(this, data));
    }

    @Override
    public void loadData() {
        super.loadData();
        MineFactory.getWithdrawListAction(getPageNo(), new XCallBack<WithdrawResponse>(self()) {
            @Override
            public void success(String code, String msg, WithdrawResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                setDirectionMode(response.getTotal(), RequestConstant.LIMIT);
                if (!isLoadMore()) {
                    // A refresh drops earlier pages first, so the first page does not appear
                    // twice.
                    data.clear();
                }
                data.addAll(response.getList());
            }

            @Override
            public void complete() {
                super.complete();
                finishRefresh();
            }
        });
    }
}
