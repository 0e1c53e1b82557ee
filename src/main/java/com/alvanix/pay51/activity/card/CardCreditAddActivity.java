/*
 * Hosts the add-credit-card screen: it titles the toolbar "add payment card" and places a new
 * CardCreditAddFrag, with no arguments, in the container of card_comm_add_activity. The form, its
 * checks and the submission all live in that fragment.
 */
package com.alvanix.pay51.activity.card;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.fennetro.core.widget.Toolbar;

public class CardCreditAddActivity extends XActivity {

    @Override
    public int create() {
        return R.layout.card_comm_add_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("添加支付卡");
    }

    @Override
    public void initCustomView() {
        super.initCustomView();

        /***** Fragment *****/
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        CardCreditAddFrag frag = new CardCreditAddFrag();
        fragmentTransaction.replace(R.id.container, frag);
        fragmentTransaction.commit();
    }

}
