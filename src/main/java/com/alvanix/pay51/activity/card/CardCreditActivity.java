/*
 * Hosts the credit card list: a new CardCreditFrag is put into the container of card_comm_activity
 * and receives the activity's door value as an argument, so the toolbar title and the fragment
 * follow the same mode.
 */
package com.alvanix.pay51.activity.card;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.fennetro.core.widget.Toolbar;

public class CardCreditActivity extends XActivity {

    @Override
    public int create() {
        return R.layout.card_comm_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // Door 1 is the pick-a-card mode, titled "choose payment card"; any other value keeps the
        // title left by the base toolbar setup.
        if (getDoor() == 1) {
            toolbar.setTitle("选择支付卡");
        }
    }

    @Override
    public void initCustomView() {
        super.initCustomView();

        /***** Fragment *****/
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        CardCreditFrag frag = new CardCreditFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("xx_key_door", getDoor());
        frag.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, frag);
        fragmentTransaction.commit();
    }

}
