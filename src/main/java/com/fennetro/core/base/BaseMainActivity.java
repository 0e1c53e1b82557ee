/*
 * Hosts a bottom tab bar, lets subclasses add tabs during initView, and listens on the default
 * EventBus for events that select a tab or show a tab's tip. Registering in onCreate and
 * unregistering in onDestroy bracket the two subscriber methods. The back key goes through exit,
 * which closes the app only on a second press within two seconds. The first press sets isExit and
 * posts a delayed message whose handler clears it again.
 */
package com.fennetro.core.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.fennetro.core.R;
import com.fennetro.core.R2;
import com.fennetro.core.eventbus.BottomChangeEvent;
import com.fennetro.core.eventbus.BottomTipsEvent;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.BottomBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMainActivity extends BaseActivity {
    /** 底部控制栏 */
    @BindView(R2.id.bottomBar)
    BottomBar bottomBar;
    /** 退出标记 */
    private boolean isExit;
    /** 管理退出时长 */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setExit(false);
        }
    };

    @Override
    public int create() {
        return R.layout.fennetro_main_activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件总线
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // 注销事件总线
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        addTabs(bottomBar);
    }

    /**
     * The back key is always consumed here; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean exit = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出程序
            exit();
            exit = false;
        } else {
            exit =super.onKeyDown(keyCode, event);
        }
        return exit;
    }

    /**
     * A count of zero or less hides the tip for that position.
     */
    @Subscribe
    public void onTipsEvent(BottomTipsEvent event) {
        bottomBar.setTips(event.position, event.count > 0);
    }

    /**
     * Skips the call when that tab is already selected.
     */
    @Subscribe
    public void onChangeEvent(BottomChangeEvent event) {
        if (bottomBar.getCurrentTab() != event.position) {
            bottomBar.setCurrentTab(event.position);
        }
    }

    /**
     * 添加标签
     */
    protected abstract void addTabs(BottomBar bar);

    /**
     * 底部点击
     */
    protected void setOnBottomClick(BottomBar.OnBottomClick onBottomClick) {
        if (bottomBar != null) {
            bottomBar.setOnBottomClick(onBottomClick);
        }
    }

    /**
     * 退出程序
     */
    public void exit() {
        if (!isExit) {
            setExit(true);
            ToastUtil.show("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // 结束当前Activity
            this.finish();
            // 关闭程序
            System.exit(0);
        }
    }

    public void setExit(boolean isExit) {
        this.isExit = isExit;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    public void setCurrentTab(int position) {
        bottomBar.setCurrentTab(position);
    }

    public void setCenterBtn(int img, View.OnClickListener listener) {
    }

    public void setCenterBtn(int img, int bottomMargin, View.OnClickListener listener) {
    }

    /**
     * Starts on the first tab, index 0.
     */
    public void setup() {
        bottomBar.setup(getSupportFragmentManager(), 0);
    }

    public void setup(int currentTab) {
        bottomBar.setup(getSupportFragmentManager(), currentTab);
    }
}
