/*
 * Runs a collection flow: the user enters an amount, picks a payment channel and a credit card,
 * sees the amount left after fees, and submits to get a receive id before moving on to a payment
 * screen. Loading is a chain kept in the callbacks. loadData fetches the channel list, its
 * complete() fetches the credit cards, and their complete() fetches the user; the card and user
 * successes end in updateView. aisleBean, creditBean and cardList hold the selections that
 * updateView redraws from, and calculate recomputes the net amount on every amount edit. EventBus
 * events for user updates and added cards rerun parts of the chain.
 */
package com.alvanix.pay51.activity.cash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.aisle.AisleActivity;
import com.alvanix.pay51.activity.auth.AuthTipView;
import com.alvanix.pay51.activity.card.CardCreditActivity;
import com.alvanix.pay51.activity.card.CardCreditAddActivity;
import com.alvanix.pay51.activity.vip.VipActivity;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.app.XWebActivity;
import com.alvanix.pay51.bean.AisleBean;
import com.alvanix.pay51.bean.BankCardBean;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.eventbus.CardAddEvent;
import com.alvanix.pay51.eventbus.UserUpdateEvent;
import com.alvanix.pay51.net.factory.BankCardFactory;
import com.alvanix.pay51.net.factory.PayFactory;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.net.response.PayResponse;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.ResourceUtil;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.widget.MoneyEditText;
import com.fennetro.core.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashActivity extends XActivity {

    @BindView(R.id.cashAmountEt)
    MoneyEditText cashAmountEt;//收款金额
    @BindView(R.id.realCashAmountTv)
    TextView realCashAmountTv;//实收金额
    @BindView(R.id.updateVipLl)
    LinearLayout updateVipLl;//开通VIP信息
    @BindView(R.id.creditTv)
    TextView creditTv;//贷记卡
    @BindView(R.id.debitTv)
    TextView debitTv;//借记卡
    @BindView(R.id.verifiedTipView)
    AuthTipView authTipView;//实名认证信息

    /**
     * Channel list shown in the list view and passed to AisleActivity. queryAisleListAction fills
     * it in place.
     */
    private ArrayList<AisleBean> aisleList = new ArrayList<>();
    /**
     * Null until the first credit-card query succeeds. Both null and empty send a tap on the card
     * row to the add-card screen.
     */
    private ArrayList<BankCardBean> cardList;
    private AisleBean aisleBean;//选中的通道
    private BankCardBean creditBean;//贷记卡

    @Override
    public int create() {
        return R.layout.cash_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setBar(R.color.colorAccent);
        toolbar.setNavigationIcon(R.mipmap.arrow_white_left_ic);
        toolbar.setTitleTextColor(ResourceUtil.getColor(android.R.color.white));
        toolbar.addMenu(R.mipmap.menu_more_btn);
        // The menu opens AisleActivity with the current channel list as the intent extra.
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View v, String data, int position) {
                Intent intent = new Intent();
                intent.putExtra("xx_key_intent", aisleList);
                goNext(AisleActivity.class, intent);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy before super, so the @Subscribe handlers
        // below only fire while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onUpdateEvent(UserUpdateEvent event) {
        getUserInfoAction();
    }

    @Subscribe
    public void onCardAddEvent(CardAddEvent event) {
        // Only type 0 refreshes the credit-card list; other card types are ignored here.
        switch (event.type) {
            case 0:
                queryCreditCardAction();
                break;
        }
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        final CashAisleAdapter adapter = new CashAisleAdapter(this, aisleList);
        setAdapter(adapter);
        // A tap marks the row as selected, stores its channel and redraws. The redraw also sets
        // the amount cap and recomputes the net amount.
        setOnItemClickListener(new IClick<AisleBean>() {
            @Override
            public void onClick(View v, AisleBean data, int position) {
                adapter.setSelectPosition(position);
                aisleBean = data;
                updateView();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        cashAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculate();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        queryAisleListAction();
    }

    @Override
    public void updateView() {
        super.updateView();
        finishRefresh();
        UserBean userBean = XAppData.getUser();
        // The VIP upgrade row is hidden for VIP users and partners and shown to everyone else.
        updateVipLl.setVisibility(userBean.isVip() || userBean.isPartner() ? View.GONE : View.VISIBLE);

        authTipView.updateStatus();

        //借记卡
        debitTv.setText(userBean.getMainCardInfo());

        // The amount cap follows the selected channel. Before a channel is chosen, no cap is set
        // here.
        if (null != aisleBean) {
            cashAmountEt.setMaxMoney(aisleBean.getTradeMax());
        }

        //贷记卡
        if (cardList == null || cardList.isEmpty()) {
            creditTv.setText("请添加支付卡");
        } else {
            creditTv.setText("请选择交易支付卡");
        }
        if (creditBean != null) {
            creditTv.setText(creditBean.getShowName());
        }
        calculate();
    }

    /**
     * 计算
     */
    private void calculate() {
        UserBean userBean = XAppData.getUser();
        // The net amount stays 0 when no channel is chosen or the amount is 0. Otherwise both the
        // percentage fee and the fixed fee are taken off, using normal rates when isNormal() is
        // true and VIP rates for any other user. For example, 1000 at rate 0.006 with a fixed fee
        // of 2 gives 1000 × 0.994 − 2 = 992. No lower bound is applied to the result.
        double realCash = 0d;
        double cashMoney = cashAmountEt.getMoney();
        if (null != aisleBean) {
            if (0 != cashMoney) {
                if (userBean.isNormal()) {
                    realCash = cashMoney * (1 - aisleBean.getNormalFeeValue()) - aisleBean.getNormalFeeMoney();
                } else {
                    realCash = cashMoney * (1 - aisleBean.getVipFeeValue()) - aisleBean.getVipFeeMoney();
                }
            }
        }
        realCashAmountTv.setText(StringUtil.parseMoney2(realCash));
    }

    @OnClick(R.id.creditLl)
    void onSelectCreditClick() {
        // With no cards, the tap goes to the add-card screen. Otherwise the card list opens for a
        // result under request 11, with door 1 and the current cards.
        if (cardList == null || cardList.isEmpty()) {
            goNext(CardCreditAddActivity.class, null);
        } else {
            Intent intent = new Intent();
            intent.putExtra("xx_key_door", 1);
            intent.putExtra("xx_key_intent", cardList);
            goNextForResult(CardCreditActivity.class, intent, 11);
        }
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        // Request 11 carries the chosen card back, and request 12 comes from the payment screens
        // and closes this one. updateView runs after either case.
        switch (requestCode) {
            case 11://选择支付卡
                creditBean = data.getParcelableExtra("xx_key_intent");
                break;
            case 12://收款详情
                finish();
                break;
        }
        updateView();
    }

    @OnClick(R.id.updateVipLl)
    void onUpdateVipClick() {
        goNext(VipActivity.class, null);
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        double money = cashAmountEt.getMoney();
        // Checks run in this order and stop at the first failure: amount above 0, channel chosen,
        // amount no greater than the channel's tradeMax, card chosen. For example, 25000 against a
        // tradeMax of 20000 shows the limit message before the card is checked.
        if (money <= 0) {
            DialogManager.buildTip(self()).setMessage("请输入收款金额").show();
        } else if (null == aisleBean) {
            DialogManager.buildTip(self()).setMessage("请选择通道").show();
        } else if (money > aisleBean.getTradeMax()) {
            DialogManager.buildTip(self()).setMessage("收款金额不能大于" + aisleBean.getTradeMax() + "元").show();
        } else if (null == creditBean) {
            DialogManager.buildTip(self()).setMessage("请选择支付卡").show();
        } else {
            getReqReceiveIdAction(money);
        }
    }

    /**
     * 获取收款id
     */
    private void getReqReceiveIdAction(double money) {
        // Sends the amount, the channel's payType and the card number. complete() is overridden
        // empty, so dismiss() is called explicitly on error, on an empty id, and before opening
        // CashPayActivity.
        PayFactory.receiveAction(money, aisleBean.getPayType(), creditBean.getCardNumber(), new XCallBack<PayResponse>(this, true) {


            @Override
            public void success(String code, String msg, PayResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                String reqReceiveId = response.getReqReceiveId();
                // An empty receive id stops the flow and only dismisses.
                if (!TextUtils.isEmpty(reqReceiveId)) {
                    Intent intent = new Intent();
                    intent.putExtra("xx_key_intent", reqReceiveId);
                    intent.putExtra("xx_key_title", aisleBean.getShowName());
                    // Type 0 opens CashPayActivity directly. Type 1 first fetches a UnionPay URL
                    // and opens it in XWebActivity. Both use request 12, so a RESULT_OK from either
                    // one closes this screen. Other types do nothing.
                    switch (aisleBean.getType()) {
                        case 0:
                            dismiss();
                            goNextForResult(CashPayActivity.class, intent, 12);
                            break;
                        case 1:
                            // The nested callback's start() is empty, so the superclass start step
                            // is skipped for the URL request. An empty URL opens nothing.
                            PayFactory.getUnionPayUrlAction(reqReceiveId, new XCallBack<PayResponse>(self()) {
                                @Override
                                public void success(String code, String msg, PayResponse response, String originalResponse) {
                                    super.success(code, msg, response, originalResponse);
                                    String payUrl = response.getPayURL();
                                    if (!TextUtils.isEmpty(payUrl)) {
                                        Intent intent = new Intent();
                                        intent.putExtra("xx_key_url", payUrl);
                                        intent.putExtra("xx_key_title", aisleBean.getShowName());
                                        goNextForResult(XWebActivity.class, intent, 12);
                                    }
                                }

                                @Override
                                public void start() {
                                }
                            });
                            break;
                    }
                } else {
                    dismiss();
                }

            }

            @Override
            public void error(String code, String msg) {
                super.error(code, msg);
                dismiss();
            }

            @Override
            public void complete() {
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfoAction() {
        UserFactory.getUserInfoAction(new XCallBack<UserBean>(this) {
            @Override
            public void success(String code, String msg, UserBean response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // The fetched user replaces the stored one before updateView reads it back through
                // XAppData.getUser().
                XAppData.setUser(response);
                updateView();
            }
        });
    }

    /**
     * 贷记卡
     */
    private void queryCreditCardAction() {
        BankCardFactory.queryCreditCardAction(new XCallBack<List<BankCardBean>>(self()) {


            @Override
            public void success(String code, String msg, List<BankCardBean> response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // The cast requires the response to be an ArrayList, the type that is later put
                // into the card-selection intent.
                cardList = (ArrayList<BankCardBean>) response;
                updateView();
            }

            @Override
            public void complete() {
                super.complete();
                // Placed in complete() rather than success(), so the load chain continues to the
                // user fetch from that hook.
                getUserInfoAction();
            }
        });
    }

    /**
     * 查询交易通道列表
     */
    private void queryAisleListAction() {
        PayFactory.getAisleListAction(new XCallBack<PayResponse>(self()) {


            @Override
            public void success(String code, String msg, PayResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // The list is cleared and refilled rather than replaced, so the field and the list
                // object given to the adapter in initList stay the same.
                aisleList.clear();
                aisleList.addAll(response.getAisleList());
                finishRefresh();
            }

            @Override
            public void complete() {
                super.complete();
                // Continues the chain to the credit-card query, which in turn leads to the user
                // fetch and updateView.
                queryCreditCardAction();
            }
        });
    }
}
