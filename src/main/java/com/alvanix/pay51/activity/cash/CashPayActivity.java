/*
 * Collects a bank card's CVN2, expiry month and year and reserved mobile number, then runs a
 * two-step card payment: one click requests a verification code and another submits the payment
 * with that code. Both click handlers read the same trimmed inputs and pass them through
 * checkParams. Only if that passes do they call PayFactory, along with the "xx_key_intent" string
 * extra from the launching intent. The expiry watchers move input from the month field to the year
 * field and then close the keyboard. A successful payment returns RESULT_OK to the caller and
 * closes this screen.
 */
package com.alvanix.pay51.activity.cash;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.pay51.R;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.factory.PayFactory;
import com.alvanix.pay51.net.response.PayResponse;
import com.alvanix.pay51.view.TimeButton;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.util.ToastUtil;

public class CashPayActivity extends XActivity {

    @BindView(R.id.cvn2Et) EditText cvn2Et;
    @BindView(R.id.expDateMMEt) EditText expDateMMEt;
    @BindView(R.id.expDateYYEt) EditText expDateYYEt;
    @BindView(R.id.mobileEt) EditText mobileEt;
    @BindView(R.id.authCodeEt) EditText authCodeEt;
    @BindView(R.id.getCodeBtn) TimeButton getCodeBtn;

    @Override
    public int create() {
        return R.layout.cash_pay_activity;
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        // Focus jumps to the year field whenever the month text becomes exactly two characters,
        // which also happens when a longer value is shortened back to two.
        expDateMMEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2) {
                    expDateYYEt.requestFocus();
                }
            }
        });
        // Once the year reaches two characters the soft keyboard is hidden; focus is not moved on
        // to the mobile field.
        expDateYYEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2) {
                    hideSoftInput();
                }
            }
        });
    }

    // 获取输入cvn2
    private String getCvn () {
        return cvn2Et.getText().toString().trim();
    }

    /**
     * 获取输入到期日
     * @return YY+MM
     */
    private String getExpDate () {
        // Year comes before month: month "07" and year "26" give "2607". Neither part is padded or
        // range-checked here, so checkParams must pass before this value is sent.
        return getExpYYDate() + getExpMMDate();
    }

    private String getExpMMDate () {
        return expDateMMEt.getText().toString().trim();
    }

    private String getExpYYDate () {
        return expDateYYEt.getText().toString().trim();
    }

    // 获取输入手机号
    private String getMobile () {
        return mobileEt.getText().toString().trim();
    }

    // 获取输入验证码
    private String getCode () {
        return authCodeEt.getText().toString().trim();
    }

    /**
     * 检查参数
     * cvn2 非空
     * 月份、年份各2位
     * 手机格式正确
     */
    private boolean checkParams (String cvn2, String mmDate, String yyDate, String mobile) {
        // Checks run in a fixed order and stop at the first failure, so the user sees a single tip
        // dialog at a time. For example, an empty CVN2 hides any problem with the mobile number.
        // Month and year only have to be exactly two characters after trimming; their digits and
        // ranges are not checked.
        boolean validate = false;
        if (TextUtils.isEmpty(cvn2)) {
            DialogManager.buildTip(self()).setMessage("请输入卡背面三位数CVN2码").show();
        }
        else if (TextUtils.isEmpty(mmDate) || mmDate.length() != 2) {
            DialogManager.buildTip(self()).setMessage("请输入支付卡有效期月份：MM").show();
        }
        else if (TextUtils.isEmpty(yyDate) || yyDate.length() != 2) {
            DialogManager.buildTip(self()).setMessage("请输入支付卡有效期年份：YY").show();
        }
        else if (TextUtils.isEmpty(mobile)) {
            DialogManager.buildTip(self()).setMessage("请输入支付卡预留手机号").show();
        } else if (!StringUtil.isMobile(mobile)) {
            DialogManager.buildTip(self()).setMessage("手机号码不符合规范").show();
        } else {
            validate = true;
        }
        return validate;
    }

    // 获取验证码
    @OnClick(R.id.getCodeBtn)
    void onGetCodeClick () {
        String cvn2 = getCvn();
        String expDate = getExpDate();
        String mobile = getMobile();
        // The expiry halves are validated separately even though the request itself carries the
        // combined expDate.
        if (checkParams(cvn2, getExpMMDate(), getExpYYDate(), mobile)) {
            PayFactory.getPayCodeAction(getIntent().getStringExtra("xx_key_intent"), cvn2, expDate, mobile, new XCallBack(this, true) {
                @Override
                public void success(String resultStatus, String resultMsg, String responseString) {
                    super.success(resultStatus, resultMsg, responseString);
                    // The code button is started only after a successful response, so a failed
                    // request does not start it.
                    getCodeBtn.start();
                    ToastUtil.show("验证码已发送");
                }
            });
        }
    }

    // 支付
    @OnClick(R.id.submitBtn)
    void onSubmitClick () {
        String cvn2 = getCvn();
        String expDate = getExpDate();
        String mobile = getMobile();
        // Card fields are validated before the verification code, so an empty code is reported
        // only once the card details pass.
        if (checkParams(cvn2, getExpMMDate(), getExpYYDate(), mobile)) {
            String code = getCode();
            if (TextUtils.isEmpty(code)) {
                DialogManager.buildTip(self()).setMessage("请输入验证码").show();
            } else {
                // Sends the same card fields as the code request, with the entered verification
                // code added.
                PayFactory.payAction(getIntent().getStringExtra("xx_key_intent"), code, cvn2, expDate, mobile, new XCallBack<PayResponse>(this, true) {
                    @Override
                    public void success(String resultStatus, String resultMsg, PayResponse data, String responseString) {
                        super.success(resultStatus, resultMsg, responseString);
                        ToastUtil.show("下单成功");
                        // The caller learns of a successful payment through RESULT_OK; failures
                        // leave this screen open with its inputs intact.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }
    }

}
