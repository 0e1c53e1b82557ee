/*
 * Shows the user's credit cards and, in door mode 1, lets the user pick one and return it to the
 * caller. cardList is shared by reference with CardCreditAdapter, so loading and deleting change
 * it in place and then call finishRefresh. The fragment listens on EventBus from onCreate to
 * onDestroy for CardAddEvent, which the add screen posts after a successful save, and reloads the
 * list when one arrives.
 */
package com.alvanix.pay51.activity.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;

import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.app.XFragment;
import com.alvanix.pay51.bean.BankCardBean;
import com.alvanix.pay51.eventbus.CardAddEvent;
import com.alvanix.pay51.net.factory.BankCardFactory;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardCreditFrag extends XFragment {

    /**
     * Never reassigned: the adapter keeps this exact instance, so its contents are replaced with
     * clear and addAll.
     */
    private List<BankCardBean> cardList = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.card_credit_frag;
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);

        /***** Adapter *****/
        final CardCreditAdapter adapter = new CardCreditAdapter(self(), cardList);
        setAdapter(adapter);

        /***** Events *****/
        setOnItemClickListener(new IClick<BankCardBean>() {
            @Override
            public void onClick(View v, BankCardBean bean, int position) {
                // 选择支付卡模式下，回传选中的卡
                if (getDoor() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("xx_key_intent", bean);
                    self().setResult(Activity.RESULT_OK, intent);
                    self().finish();
                }
            }
        });
        adapter.setOnDeleteClick(new IClick<BankCardBean>() {
            @Override
            public void onClick(View v, final BankCardBean bean, final int position) {
                // The delete request is sent only from the positive button, so closing the dialog
                // any other way sends nothing.
                DialogManager.buildMessage(self()).setMessage("确定删除么？").setPositiveListener(new IClick<String>() {
                    @Override
                    public void onClick(View view, String text, int which) {
                        deleteAction(bean);
                    }
                }).show();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so an event posted while the add
        // screen is on top still reaches this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onAddEvent(CardAddEvent event) {
        // Only type 0 triggers a reload; other types are ignored here.
        if (event.type == 0) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        BankCardFactory.queryCreditCardAction(new XCallBack<List<BankCardBean>>(self()) {
            @Override
            public void success(String code, String msg, List<BankCardBean> response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                cardList.clear();
                cardList.addAll(response);
            }
            @Override
            public void complete() {
                // finishRefresh sits in complete, not success, so the refresh ends whenever
                // XCallBack reports completion.
                super.complete();
                finishRefresh();
            }
        });
    }

    /**
     * 添加银行卡
     */
    @OnClick(R.id.addLayout)
    void onAddClick() {
        goNext(CardCreditAddActivity.class, null);
    }

    /**
     * 删除银行卡
     */
    private void deleteAction(BankCardBean bean) {
        // The server identifies the card by its card number; the local list changes only after the
        // server reports success.
        BankCardFactory.deleteCreditCardAction(bean.getCardNumber(), new XCallBack(self(), true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("已删除");
                // Removes the card that was tapped.
                cardList.remove(bean);
                finishRefresh();
            }
        });
    }
}
