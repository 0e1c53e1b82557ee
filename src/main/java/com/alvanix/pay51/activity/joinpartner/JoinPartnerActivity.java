/*
 * Shows the partner-joining screen, where a web view loads the partner profit page and a link
 * opens the partner agreement in XWebActivity. The submit button stays disabled until the
 * agreement checkbox is ticked. Submitting calls UserFactory.updatePartnerAction. On success it
 * shows a toast, posts a UserUpdateEvent on the default EventBus, opens JoinPartnerPayActivity and
 * closes this screen.
 */
package com.alvanix.pay51.activity.joinpartner;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.app.XWebActivity;
import com.alvanix.pay51.eventbus.UserUpdateEvent;
import com.alvanix.pay51.net.RequestConstant;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.view.AccentButton;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.Toolbar;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

public class JoinPartnerActivity extends XActivity {

    @BindView(R.id.agreeCb) CheckBox agreeCb;
    @BindView(R.id.submitBtn) AccentButton submitBtn;

    @Override
    public int create() {
        return R.layout.join_partner_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("加盟合伙人");
    }

    @Override
    public void initWeb(WebView webView) {
        super.initWeb(webView);
        webView.loadUrl(RequestConstant.URL_STATIC_PAGE_PARTNER_PROFIT);
    }

    @Override
    public void initView() {
        super.initView();
        // The checkbox listener only reacts to later changes, so the button's starting state has
        // to be set here.
        submitBtn.setEnabled(false);
        agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The button's enabled state simply mirrors the checkbox; unticking it again
                // disables submission.
                if (isChecked) {
                    submitBtn.setEnabled(true);
                } else {
                    submitBtn.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.lookProtocolTv)
    void onLookProtocolClick () {
        Intent intent = new Intent();
        intent.putExtra("xx_key_url", RequestConstant.URL_STATIC_PAGE_PARTNER_PROTOCOL);
        intent.putExtra("xx_key_title", "加盟合伙人用户协议");
        goNext(XWebActivity.class, intent);
    }

    // 提交
    @OnClick(R.id.submitBtn)
    void onSubmitClick () {
        // The request sends no form data from this screen; the checkbox only gates whether it can
        // be made.
        UserFactory.updatePartnerAction(new XCallBack(this, true) {
            @Override
            public void success(String resultStatus, String resultMsg, String responseStr) {
                super.success(resultStatus, resultMsg, responseStr);
                ToastUtil.show("申请提交成功，请等待系统审核");
                // Subscribers to UserUpdateEvent on the default bus receive this before the screen
                // finishes; the argument 1 is passed as-is.
                EventBus.getDefault().post(new UserUpdateEvent(1));
                // The pay screen is started without extras, and finishing this activity means back
                // navigation from there skips this form.
                goNext(JoinPartnerPayActivity.class, null);
                finish();
            }
        });
    }

}
