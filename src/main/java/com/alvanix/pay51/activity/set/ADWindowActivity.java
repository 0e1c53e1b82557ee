/*
 * Popup window that shows an advertisement image for the VipBean passed in the intent and lets the
 * user claim a free VIP by tapping it. initData reads the bean, and initView sizes the window and
 * loads the image from it. Tapping calls addFreeVip, which toasts and posts UserUpdateEvent on
 * success. The window closes on the close button or once the claim request completes, whatever its
 * outcome.
 */
package com.alvanix.pay51.activity.set;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.VipBean;
import com.alvanix.pay51.eventbus.UserUpdateEvent;
import com.alvanix.pay51.net.factory.VipFactory;
import com.fennetro.core.util.DeviceUtil;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.NetworkImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告介绍窗
 */
public class ADWindowActivity extends XActivity {

    @BindView(R.id.adImageView)
    NetworkImageView adImageView;

    private VipBean parentBean;

    @Override
    public int create() {
        return R.layout.ad_window_activity;
    }

    @Override
    public void initView() {
        super.initView();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The window is 65% of the screen width; on a 1080-pixel screen that is 702 pixels.
        lp.width = (int) (DeviceUtil.getWidthPixels(this) * 0.65);
        window.setAttributes(lp);

        setTitle(null);
        // Relies on initData having set parentBean already; a missing extra would fail here.
        adImageView.display(parentBean.getImage());
    }

    @Override
    public void initData() {
        super.initData();
        parentBean = getIntent().getParcelableExtra("xx_key_intent");
    }

    @OnClick(R.id.closeBtn)
    void onCloseClick() {
        finish();
    }

    @OnClick(R.id.adImageView)
    void onADClick() {
        VipFactory.addFreeVip(parentBean.getVipId(), new XCallBack(self()) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("领取成功");
                EventBus.getDefault().post(new UserUpdateEvent(1));
            }

            @Override
            public void complete() {
                super.complete();
                finish();
            }
        });
    }
}
