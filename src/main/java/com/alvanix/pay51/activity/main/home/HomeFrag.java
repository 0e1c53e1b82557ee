/*
 * Home tab. Entries from the HomeResponse argument are split into a top row and a main grid. The
 * top row appears in a grid and, when the app bar collapses, in a horizontal strip. Frequency
 * groups are listed below, and every tap is routed through GlobalUtil.action. Scrolling the app
 * bar swaps and fades the notice view and the collapse strip. loadData fetches notices, and
 * updateView shows the first one. onResume requests a free-VIP offer until one request succeeds. A
 * UserUpdateEvent reloads the user. The adapters are built in initCustomView on the same list
 * objects that initData fills.
 */
package com.alvanix.pay51.activity.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.auth.AuthTipView;
import com.alvanix.pay51.activity.message.MessageActivity;
import com.alvanix.pay51.activity.set.ADWindowActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.app.XFragment;
import com.alvanix.pay51.bean.HomeFrequencyBean;
import com.alvanix.pay51.bean.HomeFrequencyGroupBean;
import com.alvanix.pay51.bean.HomeFunctionBean;
import com.alvanix.pay51.bean.NoticeBean;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.bean.VipBean;
import com.alvanix.pay51.eventbus.UserUpdateEvent;
import com.alvanix.pay51.global.GlobalData;
import com.alvanix.pay51.global.GlobalUtil;
import com.alvanix.pay51.net.factory.HomeFactory;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.net.factory.VipFactory;
import com.alvanix.pay51.net.response.HomeResponse;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.net.NetUrl;
import com.fennetro.core.widget.auto.AutoGridView;
import com.fennetro.core.widget.auto.AutoListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFrag extends XFragment implements AppBarLayout.OnOffsetChangedListener{

    @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R.id.homeNoticeTipView) HomeNoticeTipView homeNoticeTipView;
    @BindView(R.id.collapseLl) LinearLayout collapseLl;
    @BindView(R.id.collapseRlv) RecyclerView collapseRlv;
    @BindView(R.id.functionTopMenuGv) AutoGridView functionTopMenuGv;
    @BindView(R.id.functionMenuGv) AutoGridView functionMenuGv;
    @BindView(R.id.frequencyLv) AutoListView frequencyLv;
    @BindView(R.id.authTipView) AuthTipView authTipView;

    /**
     * Kept as a field because onOffsetChanged changes its alpha while the app bar scrolls.
     */
    private HomeCollapseAdapter collapseAdapter;
    private List<HomeFunctionBean> collapseList = new ArrayList<>();
    private List<HomeFunctionBean> functionMenuList = new ArrayList<>();
    private List<HomeFrequencyGroupBean> frequencyList = new ArrayList<>();
    private NoticeBean noticeBean;
    /**
     * Stays true until a getFreeVip request succeeds, so every onResume before that retries the
     * request.
     */
    private boolean isShowAd = true;

    @Override
    public int create() {
        return R.layout.home_frag;
    }

    @Override
    public void initData() {
        super.initData();
        // Expects the Bundle that MainActivity sets under this key.
        HomeResponse response = getArguments().getParcelable("xx_key_intent");
        if(response!=null){
            ArrayList<HomeFunctionBean> menuList = response.getAppMenuList();
            for(HomeFunctionBean bean : menuList){
                // Top entries feed both the top grid and the collapse strip, which share
                // collapseList.
                if(bean.isTop()){
                    collapseList.add(bean);
                }else{
                    functionMenuList.add(bean);
                }
            }
            frequencyList.addAll(response.getAppFrequencyList());
        }
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        appBarLayout.addOnOffsetChangedListener(this);
        homeNoticeTipView.setOnMessageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessageClick();
            }
        });
        //收缩菜单
        HomeFunctionAdapter functionTopMenuAdapter = new HomeFunctionAdapter(self(),collapseList);
        // One column per top entry keeps the whole top row on a single line.
        functionTopMenuGv.setNumColumns(collapseList.size());
        functionTopMenuGv.setAdapter(functionTopMenuAdapter);
        functionTopMenuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes collapseList, the list given to this grid's adapter.
                HomeFunctionBean bean = collapseList.get(position);
                GlobalUtil.action(self(),bean.getAction(),bean.getShowName(),bean.getActionUrl());
            }
        });
        collapseAdapter = new HomeCollapseAdapter(self(),collapseList);
        collapseRlv.setLayoutManager(new LinearLayoutManager(self(), LinearLayoutManager.HORIZONTAL,false));
        collapseRlv.setAdapter(collapseAdapter);
        collapseAdapter.setOnItemClickListener(new IClick<HomeFunctionBean>() {
            @Override
            public void onClick(View view, HomeFunctionBean bean, int position) {
                GlobalUtil.action(self(),bean.getAction(),bean.getShowName(),bean.getActionUrl());
            }
        });
        //菜单
        HomeFunctionAdapter homeFunctionAdapter = new HomeFunctionAdapter(self(),functionMenuList);
        functionMenuGv.setAdapter(homeFunctionAdapter);
        functionMenuGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeFunctionBean bean = functionMenuList.get(position);
                GlobalUtil.action(self(),bean.getAction(),bean.getShowName(),bean.getActionUrl());
            }
        });
        //清单
        HomeFrequencyAdapter homeFrequencyAdapter = new HomeFrequencyAdapter(self(),frequencyList);
        frequencyLv.setAdapter(homeFrequencyAdapter);
        homeFrequencyAdapter.setOnGroupClickListener(new IClick<HomeFrequencyGroupBean>() {
            @Override
            public void onClick(View view, HomeFrequencyGroupBean bean, int position) {
                // A group tap always opens as a web action, using the group's frequency text as
                // the title.
                GlobalUtil.action(self(),GlobalData.ACTION_WEB,bean.getFrequency(),bean.getUrl());
            }
        });
        homeFrequencyAdapter.setOnChildClickListener(new IClick<HomeFrequencyBean>() {
            @Override
            public void onClick(View view, HomeFrequencyBean bean, int position) {
                Map<String, Object> params = new HashMap<>();
                params.put("id",bean.getId());
                // The URL base comes from the group at this position, not from the child. The
                // child's id is added as a parameter, so id 7 is passed as params {id=7}.
                String jumpUrl = NetUrl.getInstance().buildUrl(frequencyList.get(position).getJumpUrl(),null,params);
                GlobalUtil.action(self(),bean.getAction(),bean.getTitle(),jumpUrl);
            }
        });
        homeFrequencyAdapter.setOnBannerClickListener(new IClick<HomeFrequencyBean>() {
            @Override
            public void onClick(View view, HomeFrequencyBean bean, int position) {
                GlobalUtil.action(self(),bean.getAction(),bean.getTitle(),bean.getUrl());
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 is fully expanded: the notice view is shown at full alpha and the strip is
        // hidden.
        if(verticalOffset==0){
            //完全展开
            homeNoticeTipView.setVisibility(View.VISIBLE);
            collapseLl.setVisibility(View.GONE);
            homeNoticeTipView.setAlpha(255);
        }else if(Math.abs(verticalOffset)==appBarLayout.getTotalScrollRange()){
            //完全收缩
            homeNoticeTipView.setVisibility(View.GONE);
            collapseLl.setVisibility(View.VISIBLE);
            collapseAdapter.setAlpha(255);
        }else if(verticalOffset<-200){
            //收缩状态
            homeNoticeTipView.setVisibility(View.GONE);
            collapseLl.setVisibility(View.VISIBLE);
            // Past 200 px of collapse, the strip fades in. At offset -230 the alpha is 30, raised
            // to the floor of 50; at offset -400 it is 200.
            int alpha = Math.abs(verticalOffset) -200;
            collapseAdapter.setAlpha(alpha<=50?50:alpha);
        }else{
            //展开状态
            homeNoticeTipView.setVisibility(View.VISIBLE);
            collapseLl.setVisibility(View.GONE);
            // This branch covers offsets -1 through -200. At -100 the alpha is 100. At -180 it is
            // 20, and at exactly -200 it is 0; both are raised to 50.
            int alpha = 200 - Math.abs(verticalOffset);
            homeNoticeTipView.setAlpha(alpha<=50?50:alpha);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so user-update events are handled across the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isShowAd){
            getFreeVip();
        }
    }

    @Subscribe
    public void onUpdateEvent(UserUpdateEvent event){
        // Reloads the user; the success callback then re-renders through updateView.
        getUserInfoAction();
    }

    @Override
    public void updateView() {
        super.updateView();
        // Stops the refresh indicator and refreshes the auth tip on every call. The notice view
        // changes only once a notice has been fetched.
        finishRefresh();
        authTipView.updateStatus();
        if(noticeBean!=null){
            homeNoticeTipView.updateView(noticeBean);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // updateView is driven from this request's complete() callback rather than from success().
        getHomeNoticeData();
    }

    @OnClick(R.id.collapseMessageBtn)
    void onMessageClick(){
        goNext(MessageActivity.class,null);
    }

    private void getUserInfoAction() {
        UserFactory.getUserInfoAction(new XCallBack<UserBean>(self()) {
            @Override
            public void success(String code, String msg, UserBean response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // The user is stored in XAppData before updateView re-renders the screen.
                XAppData.setUser(response);
                updateView();
            }

        });
    }

    private void getFreeVip() {
        VipFactory.getFreeVip(new XCallBack<VipBean>(self()) {
            @Override
            public void success(String code, String msg, VipBean response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                Intent intent = new Intent();
                intent.putExtra("xx_key_intent",response);
                goNext(ADWindowActivity.class,intent);
                // The flag is cleared only on success, so a failed request is tried again on the
                // next resume.
                isShowAd = false;
            }

        });
    }

    private void getHomeNoticeData() {
        HomeFactory.getHomeNoticeData(new XCallBack<List<NoticeBean>>(self()) {
            @Override
            public void success(String code, String msg, List<NoticeBean> response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // Only the first notice is shown. A null or empty list keeps whatever notice was
                // stored before.
                if(response!=null&&!response.isEmpty()){
                    noticeBean = response.get(0);
                }
            }

            @Override
            public void complete() {
                super.complete();
                updateView();
            }
        });
    }

}
