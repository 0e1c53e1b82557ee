/*
 * Logs a user in by phone number and password, then loads everything the main screen needs before
 * opening it. The chain runs login, then user info, then home data, then system data, with each
 * step started only from the previous step's success callback. show() opens before the chain, and
 * the first three steps dismiss it on error while their complete overrides skip the base
 * behaviour. The last step sets RESULT_OK, which also closes a GuideActivity waiting on code 10,
 * and it opens MainActivity with the home response.
 */
package com.alvanix.pay51.activity.set;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.main.MainActivity;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.net.factory.HomeFactory;
import com.alvanix.pay51.net.factory.SystemFactory;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.net.response.HomeResponse;
import com.alvanix.pay51.net.response.SystemResponse;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.widget.Toolbar;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends XActivity {
    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;

    /**
     * Holds the home response between getHomeData and getSystemData, which forwards it to
     * MainActivity.
     */
    private HomeResponse homeResponse;

    @Override
    public int create() {
        return R.layout.login_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setNavigationVisible(false);
        // The close menu finishes without setting a result, so a waiting GuideActivity stays open.
        toolbar.addMenu(R.mipmap.comm_close_btn);
        toolbar.setTitle("登录");
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Prefills the phone number stored by the last successful login and moves the cursor to
        // the end of the text.
        mobileEt.setText(XAppData.getInstance().getUsername());
        Editable etable = mobileEt.getText();
        Selection.setSelection(etable, etable.length());
    }

    @OnClick(R.id.loginBtn)
    void onLoginAction() {
        String mobile = getMobileStr();
        // Checks run in order: empty number, then number format, then empty password. The first
        // failure shows a tip and stops before any request is made.
        if (TextUtils.isEmpty(mobile)) {
            DialogManager.buildTip(self())
                    .setMessage("请输入手机号码")
                    .show();
            return;
        }
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.buildTip(self())
                    .setMessage("手机号码不符合规范")
                    .show();
            return;
        }
        String password = getPasswordStr();
        if (TextUtils.isEmpty(password)) {
            DialogManager.buildTip(self())
                    .setMessage("请输入密码")
                    .show();
            return;
        }

        // Opened here and dismissed in the error callbacks of the chain's first three steps.
        show();
        login(mobile, password);
    }

    @OnClick(R.id.findPasswordBtn)
    void onFindPasswordAction() {
        goNext(PasswordFindActivity.class, null);
    }

    private String getMobileStr() {
        return mobileEt.getText().toString().trim();
    }

    private String getPasswordStr() {
        // Leading and trailing spaces are trimmed from the password before it is sent.
        return passwordEt.getText().toString().trim();
    }

    private void login(final String mobile, String password) {
        UserFactory.loginAction(mobile, password, new XCallBack<UserBean>(this) {
            @Override
            public void success(String code, String msg, UserBean data, String response) {
                super.success(code, msg, data, response);
                // Stores the customer id as a string, and stores the entered number as the
                // username that initView prefills next time.
                XAppData.getInstance().setId(String.valueOf(data.getCustomerId()));
                XAppData.getInstance().setUsername(mobile);
                getUserInfo();
            }

            @Override
            public void error(String code, String msg) {
                super.error(code, msg);
                dismiss();
            }

            // Left empty without calling super.complete(), so the base completion handling is
            // skipped for this step while getUserInfo carries the chain on.
            @Override
            public void complete() {
            }
        });
    }

    private void getUserInfo() {
        UserFactory.getUserInfoAction(new XCallBack<UserBean>(self()) {
            @Override
            public void success(String code, String msg, UserBean data, String response) {
                super.success(code, msg, data, response);
                // Records the analytics sign-in under the bound mobile returned by the user info
                // request.
                MobclickAgent.onProfileSignIn(data.getBindMobile());
                XAppData.setUser(data);
                // The login flag is set only once user info has loaded; LaunchActivity reads it on
                // the next start to skip the guide.
                XAppData.getInstance().setLogin(true);
                getHomeData();
            }

            @Override
            public void error(String code, String msg) {
                super.error(code, msg);
                dismiss();
            }

            @Override
            public void complete() {
            }
        });
    }

    private void getHomeData() {
        HomeFactory.getHomeData(new XCallBack<HomeResponse>(this) {
            @Override
            public void success(String code, String msg, HomeResponse data, String response) {
                super.success(code, msg, data, response);
                homeResponse = data;
                getSystemData();
            }

            @Override
            public void error(String code, String msg) {
                super.error(code, msg);
                dismiss();
            }

            @Override
            public void complete() {
            }
        });
    }

    private void getSystemData() {
        SystemFactory.getSystemData(new XCallBack<SystemResponse>(this) {
            @Override
            public void success(String code, String msg, SystemResponse data, String response) {
                super.success(code, msg, data, response);
                XAppData.setSystem(data.getSystem());
                // RESULT_OK is set before finish so that the caller receives it; a GuideActivity
                // waiting on code 10 closes when it does.
                setResult(RESULT_OK);
                Intent intent = new Intent();
                intent.putExtra("xx_key_intent", homeResponse);
                goNext(MainActivity.class, intent);
                finish();
            }
        });
    }
}
