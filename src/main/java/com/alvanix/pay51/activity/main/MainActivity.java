/*
 * Builds the main screen's bottom tabs from a HomeResponse carried in the launching Intent. When a
 * LogoutEvent arrives, it closes itself and opens the login screen. addTabs depends on the
 * response stored by initData, and adds no tabs when that response is null. Each bottom entry's
 * action string picks the fragment for its tab.
 */
package com.alvanix.pay51.activity.main;

import android.os.Bundle;

import com.alvanix.pay51.activity.main.home.HomeFrag;
import com.alvanix.pay51.activity.main.mine.MineFrag;
import com.alvanix.pay51.activity.set.LoginActivity;
import com.alvanix.pay51.app.XWebFrag;
import com.alvanix.pay51.bean.BottomBean;
import com.alvanix.pay51.net.response.HomeResponse;
import com.fennetro.core.base.BaseMainActivity;
import com.fennetro.core.eventbus.LogoutEvent;
import com.fennetro.core.widget.BottomBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseMainActivity{

    private HomeResponse response;

    @Override
    public void initData() {
        super.initData();
        // The same key is reused below to hand the whole response to HomeFrag.
        response = getIntent().getParcelableExtra("xx_key_intent");
    }

    @Override
    protected void addTabs(BottomBar bottomBar) {
        if(response!=null){
            ArrayList<BottomBean> bottomList = response.getAppBottomList();
            for(BottomBean bean : bottomList){
                Bundle bundle = new Bundle();
                // An action matching none of the three cases adds no tab, but setup() below still
                // runs for it.
                switch (bean.getAction()){
                    case "homeAction":
                        HomeFrag homeFrag = new HomeFrag();
                        bundle.putParcelable("xx_key_intent",response);
                        homeFrag.setArguments(bundle);
                        bottomBar.addTab(bean,homeFrag);
                        break;
                    case "webAction":
                        XWebFrag webFrag = new XWebFrag();
                        bundle.putString("xx_key_title",bean.getText());
                        bundle.putString("xx_key_url",bean.getActionUrl());
                        webFrag.setArguments(bundle);
                        bottomBar.addTab(bean,webFrag);
                        break;
                    case "myAction":
                        bottomBar.addTab(bean,new MineFrag());
                        break;
                }
                // Runs once per bottom entry, after that entry's tab (if any) has been added.
                setup();
            }
        }
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event){
        // The activity is finished before the login screen is opened, so back navigation does not
        // return here.
        finish();
        goNext(LoginActivity.class,null);
    }

}
