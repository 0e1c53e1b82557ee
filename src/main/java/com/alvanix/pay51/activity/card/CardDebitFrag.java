/*
 * Shows the user's debit cards and lets them add one, delete one or set a main card. cardList is
 * shared by reference with the CardDebitAdapter created in initList, and loadData refills it from
 * the server. Tapping a row asks to delete that card, tapping a non-main card's button asks to
 * make it main, and the add area opens CardDebitAddActivity. That screen's CardAddEvent type 1
 * triggers a reload through the event bus registration held from onCreate to onDestroy.
 */
package com.alvanix.pay51.activity.card;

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

public class CardDebitFrag extends XFragment {

    /**
     * Created once and only cleared and refilled, never replaced, because the adapter keeps this
     * same instance.
     */
    private List<BankCardBean> cardList = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.card_debit_frag;
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);

        CardDebitAdapter adapter = new CardDebitAdapter(self(), cardList);
        setAdapter(adapter);
        adapter.setOnSetMainClick(new IClick<BankCardBean>() {
            @Override
            public void onClick(View view, final BankCardBean bean, int position) {
                // Only the dialog's positive button sends the request; dismissing the dialog does
                // nothing.
                DialogManager.buildMessage(self()).setMessage("确定设为主卡么？").setPositiveListener(new IClick<String>() {
                    @Override
                    public void onClick(View v, String text, int which) {
                        // 设为主卡
                        setMainCardAction(bean);
                    }
                }).show();
            }
        });

        setOnItemClickListener(new IClick<BankCardBean>() {
            @Override
            public void onClick(View view, final BankCardBean bean, final int position) {
                DialogManager.buildMessage(self()).setMessage("确定删除么？").setPositiveListener(new IClick<String>() {
                    @Override
                    public void onClick(View v, String text, int which) {
                        // 删除
                        deleteAction(bean);
                    }
                }).show();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onDestroy, so events arrive for the fragment's whole life, even while
        // another activity covers it. This is how a card added on that screen reaches this list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onAddEvent(CardAddEvent event) {
        // Other event types are ignored.
        if (event.type == 1) {
            loadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        BankCardFactory.queryDebitCardAction(new XCallBack<List<BankCardBean>>(self()) {
            @Override
            public void success(String code, String msg, List<BankCardBean> response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // The response replaces the whole list, so repeated loads never pile up duplicate
                // rows.
                cardList.clear();
                cardList.addAll(response);
            }

            @Override
            public void complete() {
                super.complete();
                finishRefresh();
            }
        });
    }

    @OnClick(R.id.addLayout)
    void onAddClick() {
        goNext(CardDebitAddActivity.class, null);
    }

    /**
     * On success the tapped card is removed locally, with no reload.
     */
    private void deleteAction(BankCardBean bean) {
        // The server identifies the card only by its number.
        BankCardFactory.deleteDebitCardAction(bean.getCardNumber(), new XCallBack(self(), true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("已删除");
                cardList.remove(bean);
                finishRefresh();
            }
        });
    }

    private void setMainCardAction(BankCardBean bean) {
        // The list is reloaded here rather than patched in place, so every row's main-card state
        // comes from the server.
        BankCardFactory.modifyBindCardAction(bean.getCardNumber(), new XCallBack(self(), true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("设置成功");
                loadData();
            }
        });
    }
}
