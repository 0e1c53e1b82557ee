/*
 * Shows a paged list of trades, with a footer for the trade count, the amount sum and the fee sum,
 * filterable by a value picked in a toolbar date dialog. Choosing a value sets filterDate, resets
 * paging and refreshes. loadData sends the page and filter to MineFactory, fills the list shared
 * with MineRecordAdapter, and keeps the response for updateView, which runs after each
 * notifyDataSetChanged. Tapping a row passes its TradeBean to MineRecordDetailActivity.
 */
package com.alvanix.pay51.activity.main.mine.record;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.TradeBean;
import com.alvanix.pay51.net.RequestConstant;
import com.alvanix.pay51.net.factory.MineFactory;
import com.alvanix.pay51.net.response.TradeResponse;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class MineRecordActivity extends XActivity {
    @BindView(R.id.footLl)
    LinearLayout footLl;
    @BindView(R.id.totalCountTv)
    TextView totalCountTv;
    @BindView(R.id.totalMoneyTv)
    TextView totalMoneyTv;
    @BindView(R.id.totalFeeTv)
    TextView totalFeeTv;

    /**
     * Shared by reference with the adapter, so it is only cleared and appended, never reassigned.
     */
    private List<TradeBean> data = new ArrayList<>();
    /**
     * Stays null until a value is picked, so loads before that carry no date filter.
     */
    private String filterDate;
    private TradeResponse tradeResponse;

    @Override
    public int create() {
        return R.layout.mine_record_activity;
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
                        // Takes the first seven characters of the picked text; shorter text would
                        // throw StringIndexOutOfBoundsException.
                        filterDate = data.substring(0, 7);
                        // Reset before autoRefresh so the refreshed request starts from the reset
                        // page with the new filter.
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
        setAdapter(new MineRecordAdapter(this, data));
        setOnItemClickListener(new IClick<TradeBean>() {
            @Override
            public void onClick(View v, TradeBean data, int position) {
                Intent intent = new Intent();
                // The key must match the one MineRecordDetailActivity reads with
                // getParcelableExtra.
                intent.putExtra("xx_key_intent", data);
                goNext(MineRecordDetailActivity.class, intent);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        MineFactory.getTradeListAction(getPageNo(), filterDate, new XCallBack<TradeResponse>(this) {
            @Override
            public void success(String code, String msg, TradeResponse tradeResponse, String originalResponse) {
                // Stored before super.success, so anything the base call triggers already reads
                // this response.
                MineRecordActivity.this.tradeResponse = tradeResponse;
                super.success(code, msg, tradeResponse, originalResponse);
                setDirectionMode(tradeResponse.getTotal(), RequestConstant.LIMIT);
                // On a refresh the rows are replaced; on a load-more the new page is appended.
                if (!isLoadMore()) {
                    data.clear();
                }
                data.addAll(tradeResponse.getTradeList());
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
        if (tradeResponse != null) {
            int total = tradeResponse.getTotal();
            // A zero total hides the footer; a total of 12 shows 12条 beside the formatted amount
            // and fee sums.
            footLl.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
            totalCountTv.setText(total + "条");
            totalMoneyTv.setText(StringUtil.parseMoney(tradeResponse.getTotalAmount()));
            totalFeeTv.setText(StringUtil.parseMoney(tradeResponse.getTotalFee()));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateView();
    }
}
