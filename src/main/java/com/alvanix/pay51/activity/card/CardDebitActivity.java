/*
 * Hosts the debit card screen by placing a new CardDebitFrag in the container of the shared
 * card_comm_activity layout; unlike the credit screen, it passes the fragment no door argument and
 * leaves the toolbar as the base class sets it.
 */
package com.alvanix.pay51.activity.card;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;

public class CardDebitActivity extends XActivity {
    @Override
    public int create() {
        return R.layout.card_comm_activity;
    }

    @Override
    public void initCustomView() {
        super.initCustomView();

        /***** Fragment *****/
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        CardDebitFrag frag = new CardDebitFrag();
        fragmentTransaction.replace(R.id.container, frag);
        fragmentTransaction.commit();
    }
}
