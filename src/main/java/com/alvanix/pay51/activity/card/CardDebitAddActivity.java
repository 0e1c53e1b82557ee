/*
 * Hosts the debit card form. It supplies the shared card-add layout, sets the toolbar title to
 * adding a settlement card, and puts a fresh CardDebitAddFrag into the container, replacing any
 * fragment already there.
 */
package com.alvanix.pay51.activity.card;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.fennetro.core.widget.Toolbar;

public class CardDebitAddActivity extends XActivity {

    @Override
    public int create() {
        return R.layout.card_comm_add_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("添加结算卡");
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        CardDebitAddFrag frag = new CardDebitAddFrag();
        transaction.replace(R.id.container, frag);
        transaction.commit();
    }
}
