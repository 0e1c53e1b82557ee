/*
 * Signs up a new user and then logs them straight in. A captcha image from getImgCode must be
 * shown and answered before an SMS code can be requested. The register button checks the mobile,
 * code and password locally, then calls UserFactory.registerAction. Its success starts a chain in
 * which each call begins from the previous one's success: login, user info, home data, then system
 * data. Only the last step opens MainActivity with the home data and finishes this screen, so a
 * failure at any step stops the chain there.
 */
package com.alvanix.pay51.activity.set;

import android.content.Intent;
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
import com.alvanix.pay51.net.response.UserResponse;
import com.alvanix.pay51.view.TimeButton;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.Toolbar;

public class RegisterActivity extends XActivity {

    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.passwordEt)
    EditText passwordEt;
    @BindView(R.id.getCodeBtn)
    TimeButton getCodeBtn;
    @BindView(R.id.imgCodeEt)
    EditText imgCodeEt;
    @BindView(R.id.imgCodeIv)
    NetworkImageView imgCodeIv;

    /**
     * userResponse holds the latest captcha and is null until the first fetch succeeds.
     * homeResponse carries home data from getHomeData to getSystemData, where it is passed on to
     * MainActivity.
     */
    private UserResponse userResponse;
    private HomeResponse homeResponse;

    @Override
    public int create() {
        return R.layout.register_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        // Swaps the navigation control for a close icon that finishes the activity.
        toolbar.setNavigationVisible(false);
        toolbar.addMenu(R.mipmap.comm_close_btn);
        toolbar.setTitle("注册");
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                finish();
            }
        });
    }

    @OnClick({R.id.getCodeBtn})
    void onGetCodeClick() {
        // Checks run in order and stop at the first failure: empty mobile, invalid mobile, captcha
        // not yet loaded, then blank captcha answer. An empty number gets its own message rather
        // than the invalid-format one.
        String mobile = getMobileStr();
        if (TextUtils.isEmpty(mobile)) {
            DialogManager.buildTip(this)
                    .setMessage("请输入手机号码")
                    .show();
            return;
        }
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.buildTip(this)
                    .setMessage("手机号码不符合规范")
                    .show();
            return;
        }
        // With no captcha loaded, the tap only fetches one and sends no SMS request.
        if (userResponse == null) {
            getImgCode();
            return;
        }
        String imgCode = getImgCodeStr();
        if (TextUtils.isEmpty(imgCode)) {
            DialogManager.buildTip(this)
                    .setMessage("请输入图片上的内容")
                    .show();
            return;
        }
        UserFactory.getCodeAction(mobile, userResponse.getImgId(), imgCode, new XCallBack<UserBean>(this, true) {
            @Override
            public void success(String code, String msg, UserBean response, String originalResponse) {
                super.success(code, msg, response, originalResponse);

                // The TimeButton is started only after the server accepts the request, so a
                // rejected request leaves it unstarted.
                getCodeBtn.start();
                ToastUtil.show("验证码已发送");
            }
        });
    }

    @Override
    public void init() {
        super.init();

        // Fetches the first captcha as soon as the screen is set up, so the user can answer it
        // before asking for an SMS code.
        getImgCode();
    }

    @OnClick({R.id.imgCodeIv})
    void onImgCodeClick() {
        getImgCode();
    }

    @OnClick({R.id.registerBtn})
    void onRegisterAction() {
        // Registration itself does not send the captcha; only the mobile, SMS code and password
        // are checked and sent.
        String mobile = getMobileStr();
        if (TextUtils.isEmpty(mobile)) {
            DialogManager.buildTip(this)
                    .setMessage("请输入手机号码")
                    .show();
            return;
        }
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.buildTip(this)
                    .setMessage("手机号码不符合规范")
                    .show();
            return;
        }
        String code = getCodeStr();
        if (TextUtils.isEmpty(code)) {
            DialogManager.buildTip(this)
                    .setMessage("请输入验证码")
                    .show();
            return;
        }
        String password = getPasswordStr();
        if (TextUtils.isEmpty(password)) {
            DialogManager.buildTip(this)
                    .setMessage("请输入密码")
                    .show();
            return;
        }
        // A password must be longer than 6 characters after trimming: a 6-character one is
        // rejected and a 7-character one passes.
        if (password.length() <= 6) {
            DialogManager.buildTip(this)
                    .setMessage("请设置大于6位的密码")
                    .show();
            return;
        }

        UserFactory.registerAction(mobile, code, password, new XCallBack(this, true) {

            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                // The callback captures mobile and password, so the automatic login uses exactly
                // the credentials just registered.
                login(mobile, password);
                ToastUtil.show("注册成功，自动登录中...");
            }
        });
    }

    private String getMobileStr() {
        return this.mobileEt.getText().toString().trim();
    }

    private String getCodeStr() {
        return this.codeEt.getText().toString().trim();
    }

    private String getImgCodeStr() {
        return this.imgCodeEt.getText().toString().trim();
    }

    private String getPasswordStr() {
        return this.passwordEt.getText().toString().trim();
    }

    private void login(final String mobile, final String password) {
        UserFactory.loginAction(mobile, password, new XCallBack<UserBean>(this) {
            @Override
            public void success(String code, String msg, UserBean response, String originalResponse) {
                super.success(code, msg, response, originalResponse);

                // The customer id is stored as a string and the typed mobile becomes the username,
                // before the user info request that follows.
                XAppData.getInstance().setId(String.valueOf(response.getCustomerId()));
                XAppData.getInstance().setUsername(mobile);

                getUserInfo();
            }

            // Overridden with an empty body so the base XCallBack.complete does not run after this
            // intermediate step. getSystemData, the last step, keeps the base behaviour.
            @Override
            public void complete() {
            }
        });
    }

    private void getUserInfo() {
        UserFactory.getUserInfoAction(new XCallBack<UserBean>(self()) {
            @Override
            public void success(String code, String msg, UserBean response, String originalResponse) {
                super.success(code, msg, response, originalResponse);

                XAppData.setUser(response);
                XAppData.getInstance().setLogin(true);

                getHomeData();
            }

            // Empty for the same reason as in login.
            @Override
            public void complete() {
            }
        });
    }

    private void getHomeData() {
        HomeFactory.getHomeData(new XCallBack<HomeResponse>(this) {
            @Override
            public void success(String code, String msg, HomeResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);

                homeResponse = response;
                getSystemData();
            }

            @Override
            public void complete() {
            }
        });
    }

    private void getSystemData() {
        SystemFactory.getSystemData(new XCallBack<SystemResponse>(this) {
            @Override
            public void success(String code, String msg, SystemResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                XAppData.setSystem(response.getSystem());

                // RESULT_OK is set for the screen that started this one. MainActivity is then
                // opened with homeResponse under the key "xx_key_intent".
                setResult(RESULT_OK);

                Intent intent = new Intent();
                intent.putExtra("xx_key_intent", homeResponse);
                goNext(MainActivity.class, intent);
                finish();
            }
        });
    }

    private void getImgCode() {
        UserFactory.getImgCode(new XCallBack<UserResponse>(this) {
            @Override
            public void success(String code, String msg, UserResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);

                // Replaces any earlier captcha, so a tap on imgCodeIv gives a fresh image and id
                // for the next SMS request.
                userResponse = response;
                imgCodeIv.display(response.getImgUrl());
            }
        });
    }
}
