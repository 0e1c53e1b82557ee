/*
 * Collects bank card details for identity verification: a card photo, the card number typed twice,
 * a branch and an 11-digit mobile number. A card number of 14 to 19 digits queries the bank, which
 * fills bankBean, and choosing a branch fills bankBranchBean. The submit button is enabled only
 * when the photo, both beans and the mobile number are all present. Submitting opens
 * AuthFaceActivity for liveness detection, and only a positive answer on request 11 uploads the
 * card data and then the overall authentication. Leaving through the toolbar or the back key goes
 * through an exit-confirmation dialog.
 */
package com.alvanix.pay51.activity.auth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.card.CardInputView;
import com.alvanix.pay51.activity.set.BankBranchListActivity;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.BankBranchBean;
import com.alvanix.pay51.bean.BankCardBean;
import com.alvanix.pay51.eventbus.UserUpdateEvent;
import com.alvanix.pay51.global.GlobalUtil;
import com.alvanix.pay51.net.factory.BankCardFactory;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.net.response.BankCardResponse;
import com.alvanix.pay51.view.AccentButton;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.Toolbar;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份认证-银行卡
 */
public class AuthBankCardActivity extends XActivity {

    @BindView(R.id.progressView)
    AuthProgressView progressView;
    @BindView(R.id.bankCardView)
    AuthPhotoView bankCardView;
    @BindView(R.id.cardNumView)
    CardInputView cardNumView;
    @BindView(R.id.cardNum2View)
    CardInputView cardNum2View;
    @BindView(R.id.accountBankView)
    CardInputView accountBankView;
    @BindView(R.id.accountChildBankView)
    CardInputView accountChildBankView;
    @BindView(R.id.mobileView)
    CardInputView mobileView;
    @BindView(R.id.submitBtn)
    AccentButton submitBtn;

    private boolean isTakePhoto;// 是否已拍照
    /**
     * Bank returned by the card-number query. It is cleared whenever the number leaves the 14–19
     * range, the query fails, or the card is not a debit card.
     */
    private BankCardBean bankBean;
    /**
     * Branch picked in BankBranchListActivity. It is reset on every new bank lookup because a
     * branch belongs to the bank found before.
     */
    private BankBranchBean bankBranchBean;
    private File bankCardFile;

    @Override
    public int create() {
        return R.layout.auth_bank_card_activity;
    }

    @Override
    public void initData() {
        super.initData();
        // Fixed path in the app's files directory: the camera screen writes the card photo here,
        // onResultOk shows it and auth uploads it, so each new photo replaces the last one.
        bankCardFile = new File(getFilesDir(), "bankCardPic.jpg");
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("身份认证");
        toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalUtil.dialogExitAuth(self());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalUtil.dialogExitAuth(this);
            // Skipping super also skips the default back handling that would close the screen, so
            // the exit dialog decides instead.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        submitBtn.setEnabled(false);
        progressView.setProgress(2);
        bankCardView.setHint("上传银行卡正面照");

        cardNumView.setDigits("1234567890");
        cardNumView.setMaxLength(19);

        cardNum2View.setDigits("1234567890");
        cardNum2View.setMaxLength(19);

        // 输入银行卡号
        cardNumView.setOnTextChangedListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                // 卡号长度不在14到19位之间时不查询
                if (position < 14 || position > 19) {
                    // The branch is dropped together with the bank, and updateView then blanks
                    // both fields and disables submit.
                    bankBean = null;
                    bankBranchBean = null;
                    updateView();
                    return;
                }

                queryBankAction(data);
            }
        });

        // 支行名称
        accountChildBankView.setSelectListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches are listed only for a bank that was found, so choosing one before a
                // valid card number shows a tip instead; the chosen branch comes back as request
                // 10.
                if (bankBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("xx_key_intent", bankBean);
                    goNextForResult(BankBranchListActivity.class, intent, 10);
                } else {
                    DialogManager.buildTip(self())
                            .setMessage("请先输入卡号")
                            .show();
                }
            }
        });

        mobileView.setDigits("1234567890");
        mobileView.setMaxLength(11);
        mobileView.setOnTextChangedListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                // This only re-evaluates the submit button; the number's format is checked on
                // submit through StringUtil.isMobile.
                updateBtn();
            }
        });

        bankCardView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission to read storage, this tap only requests it (code 1000) and
                // does not open the camera, so the user has to tap again.
                if (!checkGalleryPermission()) {
                    return;
                }

                // 银行卡识别
                Intent intent = new Intent(self(), CameraActivity.class);
                intent.putExtra("outputFilePath", bankCardFile.getAbsolutePath());
                intent.putExtra("contentType", "bankCard");
                // Request 2 returns to onResultOk, which marks the photo as taken and shows it
                // from bankCardFile.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        switch (requestCode) {
            case 2:// 银行卡照
                isTakePhoto = true;
                bankCardView.setImage(bankCardFile.getAbsolutePath());
                break;
            case 10:// 支行名称
                bankBranchBean = data.getParcelableExtra("xx_key_intent");
                updateView();
                break;
            case 11:// 人脸识别
                // AuthFaceActivity answers with RESULT_OK and a boolean in xx_key_value, so a
                // failed liveness check or a failed face upload reaches the else branch and shows
                // the tip.
                boolean faceValue = data.getBooleanExtra("xx_key_value", false);
                if (faceValue) {
                    auth();
                } else {
                    DialogManager.buildTip(self())
                            .setMessage("活体检测失败，有疑问请联系客服")
                            .show();
                }
                break;
        }
    }

    @Override
    public void updateView() {
        super.updateView();
        updateBtn();
        if (bankBean == null) {
            accountBankView.setValue(null);
        } else {
            accountBankView.setValue(bankBean.getBankName());
        }

        if (bankBranchBean == null) {
            accountChildBankView.setValue(null);
        } else {
            accountChildBankView.setValue(bankBranchBean.getBranchName());
        }
    }

    private void updateBtn() {
        // Example: with the photo taken and both bank and branch set, a 7-digit mobile keeps the
        // button disabled and the 11th digit enables it; a new bank lookup clears the branch and
        // disables it again.
        submitBtn.setEnabled(isTakePhoto
                && bankBean != null
                && bankBranchBean != null
                && mobileView.getValue().length() == 11);
    }

    // 校验银行卡号
    private void queryBankAction(String bankNumber) {
        BankCardFactory.queryBankAction(bankNumber, new XCallBack<BankCardResponse>(null) {
            @Override
            public void success(String code, String msg, BankCardResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // A reply for a number no longer typed is dropped. Any card type other than 借记卡
                // is rejected and clears the bank. A null response clears it too.
                if (!TextUtils.equals(bankNumber, cardNumView.getValue())) {
                    return;
                }
                if (response != null && !TextUtils.equals(response.getCardType(), "借记卡")) {
                    DialogManager.buildTip(self())
                            .setMessage("本卡为" + response.getCardType() + "，请使用借记卡")
                            .show();
                    bankBean = null;
                    bankBranchBean = null;
                } else if (response != null) {
                    bankBean = response.getBank();
                    accountBankView.setValue(bankBean.getBankName());
                    bankBranchBean = null;
                } else {
                    bankBean = null;
                    bankBranchBean = null;
                }
                updateView();
            }

            @Override
            public void error(String code, String msg) {
                super.error(code, msg);
                bankBean = null;
                bankBranchBean = null;
                updateView();
            }
        });
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        String cardNum2 = cardNum2View.getValue();
        // The second entry only confirms the first, so a mismatch stops here before anything is
        // written into bankBean.
        if (!TextUtils.equals(cardNum2, cardNumView.getValue())) {
            DialogManager.buildTip(this)
                    .setMessage("两次输入的银行卡号不一致，请仔细核对")
                    .show();
            return;
        }

        // bankBean is set here because submit is enabled only while it is. The card number and
        // mobile are written into it because auth sends this same object.
        bankBean.setCardNumber(cardNumView.getValue());
        String mobile = mobileView.getValue();
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.buildTip(self())
                    .setMessage("请输入正确的手机号码")
                    .show();
            return;
        }

        bankBean.setBindMobile(mobile);
        // Liveness detection runs before any upload; its answer arrives as request 11, and only a
        // true value calls auth.
        goNextForResult(AuthFaceActivity.class, null, 11);
    }

    private void auth() {
        // Two calls run in order: the card data, branch and photo are uploaded first, and only
        // that success triggers authAction. Only the second success shows the toast, posts
        // UserUpdateEvent(0) and closes the screen.
        UserFactory.authBankCardAction(bankBean, bankBranchBean, bankCardFile, new XCallBack(this, true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                UserFactory.authAction(new XCallBack(self()) {
                    @Override
                    public void success(String code, String msg, String originalResponse) {
                        super.success(code, msg, originalResponse);
                        ToastUtil.show("认证成功");
                        EventBus.getDefault().post(new UserUpdateEvent(0));
                        AuthBankCardActivity.this.finish();
                    }
                });
            }
        });
    }

    private boolean checkGalleryPermission() {
        int ret = ActivityCompat.checkSelfPermission(self(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(self(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            return false;
        }
        return true;
    }
}
