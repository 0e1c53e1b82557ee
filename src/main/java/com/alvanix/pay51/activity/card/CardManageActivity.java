/*
 * Shows the two card lists, payment cards and settlement cards, as tabs over a ViewPager that
 * pages between CardCreditFrag and CardDebitFrag.
 */
package com.alvanix.pay51.activity.card;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.fennetro.core.base.BaseTabAdapter;

import java.util.ArrayList;

public class CardManageActivity extends XActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int create() {
        return R.layout.card_manage_activity;
    }

    @Override
    public void initView() {
        super.initView();
        // The same titles array labels the tabs and goes to the adapter, and the fragment order
        // must match it: index 0 is the payment-card list and index 1 the settlement-card list.
        String[] titles = new String[]{
                "支付卡",
                "结算卡"
        };
        for (String s : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }

        ArrayList<Fragment> fragList = new ArrayList<>();
        fragList.add(new CardCreditFrag());
        fragList.add(new CardDebitFrag());
        BaseTabAdapter tabAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragList, titles);
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The index from getDoor() picks the page shown first, in that same order.
        viewPager.setCurrentItem(getDoor());
    }


    @OnClick(R.id.btnFinish)
    void onFinishClick() {
        finish();
    }
}
