/*
 * Shows a paged list of profit records, with a footer holding the record count and the profit sum,
 * optionally filtered by a value picked in a toolbar date dialog. Picking a value stores
 * filterDate, resets paging and refreshes. loadData sends the page number and filter to
 * MineFactory, fills the list shared with MineProfitAdapter, and keeps the response for
 * updateView. notifyDataSetChanged calls updateView, so the footer follows every list change.
 */
package com.alvanix.pay51.activity.main.mine.profit;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.ProfitBean;
import com.alvanix.pay51.net.RequestConstant;
import com.alvanix.pay51.net.factory.MineFactory;
import com.alvanix.pay51.net.response.ProfitResponse;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益
 */
public class MineProfitActivity extends XActivity {
    @BindView(R.id.footLl)
    LinearLayout footLl;
    @BindView(R.id.totalCountTv)
    TextView totalCountTv;
    @BindView(R.id.totalProfitTv)
    TextView totalProfitTv;

    /**
     * The same list instance goes to the adapter in initList, so it must only be cleared and
     * appended in place; assigning a new list would leave the adapter showing the old rows.
     */
    private List<ProfitBean> data = new ArrayList<>();
    /**
     * Null until the user picks a value, so loads before that carry no date filter.
     */
    private String filterDate;
    private ProfitResponse profitResponse;

    @Override
    public int create() {
        return R.layout.mine_profit_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.addMenu(R.mipmap.menu_date_btn);
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View v, String data, int position) {
                DialogManager.buildDate(self()).setHideDay(true).setPositiveListener(new IClick<String>() {
                    @Override
                    public void onClick(View v, String data, int position) {
                        // Keeps only the first seven characters of the picked text; a shorter
                        // value would throw StringIndexOutOfBoundsException.
                        filterDate = data.substring(0, 7);
                        // Paging is reset before the refresh so the new request starts from the
                        // reset page instead of continuing the old count.
                        resetPageNo();
                        autoRefresh();
                    }
                }).show();
            }
        });
    }

    @Override
    public void initList(AbsListView absListView) {
        super.initList(absListView);
        setAdapter(new MineProfitAdapter(this, data));
    }

    @Override
    public void loadData() {
        super.loadData();
        MineFactory.getProfitListAction(getPageNo(), filterDate, new XCallBack<ProfitResponse>(this) {
            @Override
            public void success(String code, String msg, ProfitResponse profitResponse, String originalResponse) {
                // super.success runs before the response and list are updated here, so anything it
                // triggers still sees the previous values.
                super.success(code, msg, profitResponse, originalResponse);
                MineProfitActivity.this.profitResponse = profitResponse;
                setDirectionMode(profitResponse.getTotal(), RequestConstant.LIMIT);
                // A refresh replaces the rows, while a load-more appends the new page after them.
                if (!isLoadMore()) {
                    data.clear();
                }
                data.addAll(profitResponse.getProfitList());
            }

            @Override
            public void complete() {
                super.complete();
                finishRefresh();
            }
        });
    }

    @Override
    public void updateView() {
        super.updateView();
        // Before the first successful load there is no response, so the footer keeps its layout
        // state.
        if (profitResponse != null) {
            int total = profitResponse.getTotal();
            // A zero total hides the footer; a total of 25 instead shows 25条, with the profit sum
            // formatted by StringUtil.parseMoney.
            footLl.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
            totalCountTv.setText(total + "条");
            totalProfitTv.setText(StringUtil.parseMoney(profitResponse.getTotalProfit()));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateView();
    }
}
