/*
 * Changes the signed-in user's password using an old value, a new value and a repeat of the new
 * value. A shared TextWatcher re-runs updateView after each edit, enabling submit only while all
 * three trimmed fields are non-empty. Submit then checks the lengths and that the two new values
 * match before calling UserFactory.modifyPasswordAction. On success the local session is logged
 * out, a LogoutEvent is posted and the screen finishes.
 */
package com.alvanix.pay51.activity.set;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.view.AccentButton;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.eventbus.LogoutEvent;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.Toolbar;

import org.greenrobot.eventbus.EventBus;

public class PasswordModifyActivity extends XActivity {
    @BindView(R.id.oldPasswordEt)
    EditText oldPasswordEt;
    @BindView(R.id.newPasswordEt)
    EditText newPasswordEt;
    @BindView(R.id.repeatPasswordEt)
    EditText repeatPasswordEt;
    @BindView(R.id.sumbitBtn)
    AccentButton sumbitBtn;

    @Override
    public int create() {
        return R.layout.password_modify_activity;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);

        toolbar.setTitle("修改密码");
    }

    @Override
    public void initView() {
        super.initView();

        oldPasswordEt.addTextChangedListener(textWatcher);
        newPasswordEt.addTextChangedListener(textWatcher);
        repeatPasswordEt.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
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
    public void init() {
        super.init();

        // Sets the initial disabled state before any text change fires the watcher.
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();

        sumbitBtn.setEnabled(!TextUtils.isEmpty(getOldPasswordStr())
                && !TextUtils.isEmpty(getNewPasswordStr())
                && !TextUtils.isEmpty(getRepeatPasswordStr()));
    }

    @OnClick({R.id.sumbitBtn})
    void onSubmitAction() {
        String oldPassword = getOldPasswordStr();

        String newPassword = getNewPasswordStr();
        // The rule is strictly more than 6 characters after trimming: "123456" is rejected and
        // "1234567" passes.
        if (newPassword.length() <= 6) {
            DialogManager.buildTip(self())
                    .setMessage("请设置大于6位的密码")
                    .show();
            return;
        }

        String repeatPassword = getRepeatPasswordStr();
        // The repeat value gets the same length check, so a short repeat is reported as too short
        // rather than as a mismatch.
        if (repeatPassword.length() <= 6) {
            DialogManager.buildTip(self())
                    .setMessage("请设置大于6位的密码")
                    .show();
            return;
        }

        // TextUtils.equals compares content, so two separately built strings with the same
        // characters match.
        if (!TextUtils.equals(newPassword, repeatPassword)) {
            DialogManager.buildTip(self())
                    .setMessage("两次输入的密码不一致，请重新输入")
                    .show();
            return;
        }

        // The old password is sent trimmed. It is only required to be non-empty, which the button
        // state already ensures.
        UserFactory.modifyPasswordAction(oldPassword, newPassword, new XCallBack(this, true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);

                ToastUtil.show("密码修改成功，请重新登录");

                // Only on success is the local session cleared and the LogoutEvent posted to
                // EventBus subscribers, before this screen finishes.
                XAppData.getInstance().setLogout();
                EventBus.getDefault().post(new LogoutEvent(true));

                finish();
            }
        });
    }

    private String getOldPasswordStr() {
        return this.oldPasswordEt.getText().toString().trim();
    }

    private String getNewPasswordStr() {
        return this.newPasswordEt.getText().toString().trim();
    }

    private String getRepeatPasswordStr() {
        return this.repeatPasswordEt.getText().toString().trim();
    }
}
