/*
 * Shows one trade's fields in text views bound from the detail layout, taking them from the
 * TradeBean that MineRecordActivity puts in the launch intent.
 */
package com.alvanix.pay51.activity.main.mine.record;

import android.widget.TextView;

import butterknife.BindView;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.bean.TradeBean;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.widget.Toolbar;

public class MineRecordDetailActivity extends XActivity {
    @BindView(R.id.amountTv)
    TextView amountTv;
    @BindView(R.id.feeTv)
    TextView feeTv;
    @BindView(R.id.realAmountTv)
    TextView realAmountTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.aisleTv)
    TextView aisleTv;
    @BindView(R.id.payBankTv)
    TextView payBankTv;
    @BindView(R.id.withdrawBankTv)
    TextView withdrawBankTv;

    @Override
    public int create() {
        return R.layout.mine_record_detail_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("交易详情");
    }

    @Override
    public void initView() {
        super.initView();
        // The key has to match the one MineRecordActivity uses when it starts this screen.
        TradeBean trade = getIntent().getParcelableExtra("xx_key_intent");
        // Without the extra, every field keeps whatever the layout defines.
        if (trade != null) {
            amountTv.setText(StringUtil.parseMoney(trade.getAmount()));
            // The fee is shown exactly as getFee returns it, while the two amounts are formatted
            // with StringUtil.parseMoney.
            feeTv.setText(trade.getFee());
            realAmountTv.setText(StringUtil.parseMoney(trade.getWithdrawAmount()));
            timeTv.setText(trade.getCreateDateStr());
            statusTv.setText(trade.getStatusStr());
            // The request id fills the number row, and the pay type fills the aisle row below.
            numberTv.setText(trade.getRequestId());
            aisleTv.setText(trade.getPayTypeStr());
            payBankTv.setText(trade.getPayBankNameStr());
            withdrawBankTv.setText(trade.getWithdrawBankNameStr());
        }
    }
}
