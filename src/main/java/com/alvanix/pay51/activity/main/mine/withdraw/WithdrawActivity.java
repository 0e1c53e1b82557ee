/*
 * Screen for submitting a withdrawal, shown to the user as a points exchange. initData reads the
 * system settings once, and loadData fetches the user from the server and stores it in XAppData.
 * updateView then fills the card, balance, fee and minimum texts from that stored user and the
 * settings. Submitting checks that the amount is positive and, when settings exist, at least the
 * minimum before sending the request; the screen closes only on success.
 */
package com.alvanix.pay51.activity.main.mine.withdraw;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.SystemBean;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.net.factory.PayFactory;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.view.AccentButton;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.util.ResourceUtil;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.MoneyEditText;
import com.fennetro.core.widget.Toolbar;

/**
 * 提交提现申请
 */
public class WithdrawActivity extends XActivity {
    @BindView(R.id.cardNameNumTv)
    TextView cardNameNumTv;
    @BindView(R.id.feeTv)
    TextView feeTv;
    @BindView(R.id.conditionTv)
    TextView conditionTv;
    @BindView(R.id.withdrawAmountEt)
    MoneyEditText withdrawAmountEt;
    @BindView(R.id.canCashAmountTv)
    TextView canCashAmountTv;
    @BindView(R.id.withdrawTimeTv)
    TextView withdrawTimeTv;
    @BindView(R.id.submitBtn)
    AccentButton submitBtn;

    /**
     * May be null; when it is, the fee and minimum texts stay unset and only the positivity check
     * applies on submit.
     */
    private SystemBean systemBean;

    @Override
    public int create() {
        return R.layout.withdraw_activity;
    }

    @Override
    public void initData() {
        super.initData();
        systemBean = XAppData.getSystem();
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("积分兑换");
        toolbar.setBar(R.color.colorAccent);
        toolbar.setNavigationIcon(R.mipmap.arrow_white_left_ic);
        toolbar.setTitleTextColor(ResourceUtil.getColor(android.R.color.white));
    }

    @Override
    public void loadData() {
        super.loadData();
        UserFactory.getUserInfoAction(new XCallBack<UserBean>(self()) {
            @Override
            public void success(String code, String msg, UserBean response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                XAppData.setUser(response);
                updateView();
            }
        });
    }

    @Override
    public void updateView() {
        super.updateView();
        UserBean userBean = XAppData.getUser();
        cardNameNumTv.setText(userBean.getMainCardInfo());

        double balance = userBean.getWfqbBalance();
        canCashAmountTv.setText("可兑换积分：" + userBean.getWfqbBalanceStr());
        withdrawAmountEt.setMaxMoney(balance);

        if (systemBean != null) {
            // Example: a balance of 80 against a minimum of 100 leaves submit disabled; 100 or
            // more enables it.
            submitBtn.setEnabled(balance >= systemBean.getWithdrawMoney());

            feeTv.setText("兑换手续费每次¥" + systemBean.getWithdrawFeeStr());
            conditionTv.setText("满" + systemBean.getWithdrawMoneyStr() + "可兑换");

            String withdrawDate = systemBean.getWithdrawDate();
            // Without a date, the arrival text is left as the layout declares it.
            if (!TextUtils.isEmpty(withdrawDate)) {
                withdrawTimeTv.setVisibility(View.VISIBLE);
                withdrawTimeTv.setText("，" + withdrawDate + "到账");
            }
        } else {
            // With no settings, any balance of zero or more enables submit; onSubmitClick still
            // rejects zero amounts.
            submitBtn.setEnabled(balance >= 0);
        }
    }

    @OnClick(R.id.allCashBt)
    void onAllCashClick() {
        // Fills the input with the cached balance at two decimal places.
        withdrawAmountEt.setText(StringUtil.setScale(XAppData.getUser().getWfqbBalance(), 2));
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        double money = withdrawAmountEt.getMoney();
        // Rejects zero and negative amounts before any minimum check.
        if (money <= 0) {
            DialogManager.buildTip(self()).setMessage("请输入兑换数量").show();
            return;
        }
        // Example: with a minimum of 100, entering 50 shows the tip and sends nothing.
        if (systemBean != null && money < systemBean.getWithdrawMoney()) {
            DialogManager.buildTip(self()).setMessage("满" + systemBean.getWithdrawMoneyStr() + "才可兑换哦").show();
            return;
        }

        PayFactory.withdrawAction(money, new XCallBack(this, true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("兑换成功");
                // Closing happens only in success, so after a failed request the user stays on the
                // screen to retry.
                finish();
            }
        });
    }
}
