/*
 * Lets a user recover a password using a mobile number and an image captcha. init sets the initial
 * button state and fetches the first captcha. After that, one shared TextWatcher re-runs
 * updateView on every edit, so submit stays enabled only while both fields hold non-blank text.
 * The captcha response is kept in userResponse, and submit sends its image id together with the
 * typed answer. On success the app logs out locally, a LogoutEvent is posted and the screen
 * closes.
 */
package com.alvanix.pay51.activity.set;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.net.response.UserResponse;
import com.alvanix.pay51.view.AccentButton;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.eventbus.LogoutEvent;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.NetworkImageView;
import com.fennetro.core.widget.Toolbar;

import org.greenrobot.eventbus.EventBus;

public class PasswordFindActivity extends XActivity {

    @BindView(R.id.mobileEt)
    EditText mobileEt;
    @BindView(R.id.imgCodeEt)
    EditText imgCodeEt;
    @BindView(R.id.sumbitBtn)
    AccentButton sumbitBtn;
    @BindView(R.id.imgCodeIv)
    NetworkImageView imgCodeIv;

    /**
     * Latest captcha response from getImgCode. It is null until the first fetch succeeds and is
     * replaced on each refresh, so the id sent on submit matches the image shown.
     */
    private UserResponse userResponse;

    @Override
    public int create() {
        return R.layout.password_find_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        // Hides the navigation control and puts a close icon in the menu instead; tapping it
        // finishes the activity.
        toolbar.setNavigationVisible(false);
        toolbar.addMenu(R.mipmap.comm_close_btn);
        toolbar.setTitle("找回密码");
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

        // One watcher serves both fields, since updateView reads both values anyway.
        mobileEt.addTextChangedListener(textWatcher);
        imgCodeEt.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateView();
        }
    };

    @Override
    public void updateView() {
        super.updateView();

        // Both values are trimmed first, so a field holding only spaces counts as empty and keeps
        // the button disabled.
        sumbitBtn.setEnabled(!TextUtils.isEmpty(getMobileStr()) && !TextUtils.isEmpty(getImgCodeStr()));
    }

    @Override
    public void init() {
        super.init();

        // updateView runs first so the button starts disabled on an empty form, before any typing
        // fires the watcher.
        updateView();
        getImgCode();
    }

    @OnClick({R.id.sumbitBtn})
    void onSubmitAction() {
        String mobile = getMobileStr();
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.buildTip(self())
                    .setMessage("手机号码不符合规范")
                    .show();
            return;
        }
        // If the captcha has not loaded yet, the tap only requests a new one and submits nothing;
        // the user has to tap again.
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

        findPassword(mobile, userResponse.getImgId(), imgCode);
    }

    @OnClick({R.id.imgCodeIv})
    void onImgCodeClick() {
        getImgCode();
    }

    private String getMobileStr() {
        return this.mobileEt.getText().toString().trim();
    }

    private String getImgCodeStr() {
        return this.imgCodeEt.getText().toString().trim();
    }

    private void getImgCode() {
        UserFactory.getImgCode(new XCallBack<UserResponse>(this) {
            @Override
            public void success(String code, String msg, UserResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);

                // The response is stored before the image is displayed, so any later submit uses
                // the new image id.
                userResponse = response;
                imgCodeIv.display(response.getImgUrl());
            }
        });
    }

    private void findPassword(String mobile, String id, String imgCode) {
        UserFactory.findPassword(mobile, id, imgCode, new XCallBack(this, true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);

                ToastUtil.show("新密码已发送，请注意查收");

                // Logout and closing happen inside success, so they follow only a server-confirmed
                // reset.
                XAppData.getInstance().setLogout();
                EventBus.getDefault().post(new LogoutEvent(true));

                finish();
            }
        });
    }
}
