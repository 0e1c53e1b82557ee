/*
 * Collects a user's identity and bank-card verification data, pre-fills it from the saved record
 * and submits changes after a face check. init loads the saved record into the views, and
 * queryBank followed by queryBankBranch restores the bank and branch. ID-card photos go through
 * the camera screen and then OCR in recIDCard, which fills the name and ID number; the handheld
 * and bank-card photos are only captured. bankBean and bankBranchBean are shared by the
 * card-number lookup, the branch picker, submit and updateView. Submitting builds reqParams and
 * starts AuthFaceActivity, and only a positive result under code 14 sends reqParams through
 * modifyAuth.
 */
package com.alvanix.pay51.activity.auth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.card.CardInputView;
import com.alvanix.pay51.activity.set.BankBranchListActivity;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.AuthBean;
import com.alvanix.pay51.bean.BankBranchBean;
import com.alvanix.pay51.bean.BankCardBean;
import com.alvanix.pay51.eventbus.UserUpdateEvent;
import com.alvanix.pay51.global.GlobalUtil;
import com.alvanix.pay51.net.factory.BankCardFactory;
import com.alvanix.pay51.net.factory.UserFactory;
import com.alvanix.pay51.net.response.BankCardResponse;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.LogUtil;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.Toolbar;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 认证资料
 */
public class AuthInfoActivity extends XActivity {
    @BindView(R.id.frontPhotoView)
    AuthPhotoView frontPhotoView;
    @BindView(R.id.backPhotoView)
    AuthPhotoView backPhotoView;
    @BindView(R.id.nameView)
    CardInputView nameView;
    @BindView(R.id.idNumberView)
    CardInputView idNumberView;
    @BindView(R.id.selfPhotoView)
    AuthPhotoView selfPhotoView;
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

    /**
     * Built fresh on every submit tap and kept until the face check returns, when modifyAuth sends
     * it; it stays null until the first submit.
     */
    private Map<String, Object> reqParams;

    /**
     * Fixed file names in the app's private files directory, so each new capture of the same kind
     * overwrites the previous file.
     */
    private File frontFile;
    private File backFile;
    private File selfFile;
    private File bankCardFile;

    /**
     * Set only when a capture in this screen succeeds (for the ID sides, after OCR returns a
     * result). Images loaded from the saved record leave these false, so those photos are not sent
     * again on submit.
     */
    private boolean isFrontSuccess;
    private boolean isBackSuccess;
    private boolean isSelfSuccess;
    private boolean isBankSuccess;

    /**
     * Becomes true once the OCR access token arrives; front and back ID captures wait for it
     * through checkTokenStatus.
     */
    private boolean hasGotToken = false;
    /**
     * Bank resolved from the card number; while it is null, submit is refused and the branch
     * picker will not open.
     */
    private BankCardBean bankBean;
    /**
     * Branch chosen in BankBranchListActivity or restored from the saved record; cleared whenever
     * the bank lookup runs again.
     */
    private BankBranchBean bankBranchBean;

    @Override
    public int create() {
        return R.layout.auth_info_activity;
    }

    @Override
    protected void onDestroy() {
        // Paired with the initAccessToken call made in initData.
        GlobalUtil.releaseOCR();
        super.onDestroy();
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("认证资料");
        toolbar.addMenu("提交");
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                // A new map per tap, so entries from an earlier, abandoned submit do not carry
                // over.
                reqParams = new HashMap<>();
                // Name and ID number are required only when a new front photo was recognized,
                // because they are sent together with that photo.
                if (isFrontSuccess) {
                    String name = nameView.getValue();
                    if (TextUtils.isEmpty(name)) {
                        DialogManager.buildTip(self()).setMessage("未识别到身份证姓名，请重试").show();
                        return;
                    }
                    String number = idNumberView.getValue();
                    if (TextUtils.isEmpty(number)) {
                        DialogManager.buildTip(self()).setMessage("未识别到身份证号码，请重试").show();
                        return;
                    }
                    reqParams.put("signedName", name);
                    reqParams.put("idCard", number);
                    reqParams.put("idCardPhoto", frontFile);
                    // Sizes are logged in whole kilobytes; for example, a 51,300-byte file logs as
                    // 50k.
                    LogUtil.e("正面照大小：" + (frontFile.length() / 1024) + "k");
                }
                if (isBackSuccess) {
                    reqParams.put("idCardBackPhoto", backFile);
                    LogUtil.e("反面照大小：" + (backFile.length() / 1024) + "k");
                }
                if (isSelfSuccess) {
                    reqParams.put("personPhoto", selfFile);
                    LogUtil.e("手持照大小：" + (selfFile.length() / 1024) + "k");
                }
                if (isBankSuccess) {
                    reqParams.put("bankCardPhoto", bankCardFile);
                    LogUtil.e("银行卡大小：" + (bankCardFile.length() / 1024) + "k");
                }
                // Bank checks come after the photo entries, so an early return leaves a partly
                // filled map, which the next tap rebuilds anyway.
                if (bankBean == null) {
                    DialogManager.buildTip(self()).setMessage("未查询到开户行，请输入正确的银行卡号").show();
                    return;
                }
                String cardNum2 = cardNum2View.getValue();
                // Both entries must match exactly; TextUtils.equals also treats two null values as
                // equal.
                if (!TextUtils.equals(cardNum2, cardNumView.getValue())) {
                    DialogManager.buildTip(self()).setMessage("两次输入的银行卡号不一致，请仔细核对").show();
                    return;
                }
                reqParams.put("bankAccountNumber", cardNumView.getValue());
                reqParams.put("bankName", bankBean.getBankName());
                reqParams.put("bankCode", bankBean.getBankCode());
                // The branch is required even after the bank resolves, and any new lookup clears
                // it, so editing the card number means choosing the branch again.
                if (bankBranchBean == null) {
                    DialogManager.buildTip(self()).setMessage("请选择支行").show();
                    return;
                }
                reqParams.put("bankBranchName", bankBranchBean.getBranchName());
                reqParams.put("bankBranchCode", bankBranchBean.getBranchCode());
                String mobile = mobileView.getValue();
                if (!StringUtil.isMobile(mobile)) {
                    DialogManager.buildTip(self()).setMessage("请输入正确的手机号码").show();
                    return;
                }
                reqParams.put("cardMobile", mobile);
                // The face check gets the front photo path only when a new one was recognized; its
                // answer comes back in onResultOk under code 14.
                Intent intent = new Intent();
                if (isFrontSuccess) {
                    intent.putExtra("xx_key_value", frontFile.getAbsolutePath());
                }
                goNextForResult(AuthFaceActivity.class, intent, 14);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The camera screen writes straight to these paths through its outputFilePath extra.
        frontFile = new File(getFilesDir(), "frontPic.jpg");
        backFile = new File(getFilesDir(), "backPic.jpg");
        selfFile = new File(getFilesDir(), "selfPic.jpg");
        bankCardFile = new File(getFilesDir(), "bankCardPic.jpg");
        // Fetches the OCR token without a callback, so only hasGotToken changes; checkTokenStatus
        // fetches again if it has not arrived.
        initAccessToken(null);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        frontPhotoView.setHint("身份证正面");
        backPhotoView.setHint("身份证反面");
        frontPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: when the token is missing, checkTokenStatus starts fetching it
                // and returns false, and its callback opens the camera itself, so that path does
                // not reach checkGalleryPermission.
                if (checkTokenStatus(0) && checkGalleryPermission()) {
                    takeFrontPhoto();
                }
            }
        });
        backPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkTokenStatus(1) && checkGalleryPermission()) {
                    takeBackPhoto();
                }
            }
        });
        selfPhotoView.setHint("手持身份证正面");
        selfPhotoView.setDefaultImg(R.mipmap.auth_self_photo_default);
        // The handheld photo needs neither the OCR token nor the storage permission and is not
        // recognized; code 11 only displays it.
        selfPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(self(), CameraActivity.class);
                intent.putExtra("outputFilePath", selfFile.getAbsolutePath());
                intent.putExtra("contentType", "general");
                startActivityForResult(intent, 11);
            }
        });
        bankCardView.setHint("银行卡正面");
        // Card numbers accept digits only, up to 19 characters; the listener set in init looks up
        // the bank only for positions 14 to 19.
        cardNumView.setDigits("1234567890");
        cardNumView.setMaxLength(19);
        cardNum2View.setDigits("1234567890");
        cardNum2View.setMaxLength(19);
        // Picking a branch needs the resolved bank, which is passed to the list screen; the choice
        // comes back under code 13.
        accountChildBankView.setSelectListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("xx_key_intent", bankBean);
                    goNextForResult(BankBranchListActivity.class, intent, 13);
                } else {
                    DialogManager.buildTip(self()).setMessage("请先输入卡号").show();
                }
            }
        });
        mobileView.setDigits("1234567890");
        // At most eleven digits; submit validates the value with StringUtil.isMobile.
        mobileView.setMaxLength(11);
        // Stored as-is under code 12 after the storage permission check; the card number is not
        // filled from this photo.
        bankCardView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkGalleryPermission()) {
                    Intent intent = new Intent(self(), CameraActivity.class);
                    intent.putExtra("outputFilePath", bankCardFile.getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    startActivityForResult(intent, 12);
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Both card-number fields get the same saved number, so the match check on submit passes
        // unless the user edits one of them.
        UserFactory.getAuthData(new XCallBack<AuthBean>(self(), true) {
            @Override
            public void success(String code, String msg, AuthBean response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                frontPhotoView.setImage(response.getIdFrontUrl());
                backPhotoView.setImage(response.getIdBackUrl());
                nameView.setValue(response.getIdName());
                idNumberView.setValue(response.getIdNumber());
                selfPhotoView.setImage(response.getHandheldUrl(), R.mipmap.auth_self_photo_default);
                bankCardView.setImage(response.getBankCardUrl());
                cardNumView.setValue(response.getBankCardNumber());
                cardNum2View.setValue(response.getBankCardNumber());
                accountBankView.setValue(response.getBankName());
                accountChildBankView.setValue(response.getBankBranchName());
                mobileView.setValue(response.getBankPhoneNumber());
                // The view values set above do not set bankBean or bankBranchBean, so without this
                // call submit would report no bank even for an unchanged saved card.
                queryBank(response.getBankCardNumber(), response.getBankBranchName());
                // The listener is attached only after the saved number is set, so filling the
                // field does not start a second lookup that would clear the branch being restored.
                cardNumView.setOnTextChangedListener(new IClick<String>() {
                    @Override
                    public void onClick(View view, String data, int position) {
                        // Only positions 14 through 19 trigger a lookup; any other value, such as
                        // 10, drops the bank and branch, so a partial number is never submitted
                        // with an old bank.
                        if (position >= 14 && position <= 19) {
                            queryBankAction(data);
                        } else {
                            bankBean = null;
                            bankBranchBean = null;
                            updateView();
                        }
                    }
                });
            }
        });
    }

    /**
     * Front and back captures share request code 10, and onResultOk tells them apart by the
     * contentType extra the camera returns; both also pass the OCR license and nativeEnable to the
     * camera screen.
     */
    private void takeFrontPhoto() {
        Intent intent = new Intent(self(), CameraActivity.class);
        intent.putExtra("outputFilePath", frontFile.getAbsolutePath());
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, 10);
    }

    /**
     * Same as takeFrontPhoto apart from the output file and the IDCardBack content type.
     */
    private void takeBackPhoto() {
        Intent intent = new Intent(self(), CameraActivity.class);
        intent.putExtra("outputFilePath", backFile.getAbsolutePath());
        intent.putExtra("nativeToken", OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable", true);
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, 10);
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        // Request codes: 10 ID card (either side), 11 handheld photo, 12 bank-card photo, 13
        // branch choice, 14 face check.
        switch (requestCode) {
            case 10:
                if (data != null) {
                    String contentType = data.getStringExtra("contentType");
                    // A missing or unknown contentType leaves the photo unprocessed and its flag
                    // unchanged.
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recIDCard("front", frontFile.getAbsolutePath());
                        } else if ("IDCardBack".equals(contentType)) {
                            recIDCard("back", backFile.getAbsolutePath());
                        }
                    }
                }
                break;
            case 11:
                selfPhotoView.setImage(selfFile.getAbsolutePath());
                isSelfSuccess = true;
                break;
            case 12:
                isBankSuccess = true;
                bankCardView.setImage(bankCardFile.getAbsolutePath());
                break;
            case 13:
                bankBranchBean = data.getParcelableExtra("xx_key_intent");
                updateView();
                break;
            case 14:
                // A missing extra counts as failure, so modifyAuth runs only on an explicit true.
                boolean result = data.getBooleanExtra("xx_key_value", false);
                if (result) {
                    modifyAuth();
                } else {
                    DialogManager.buildTip(self()).setMessage("活体检测失败，有疑问请联系客服").show();
                }
                break;
        }
    }

    @Override
    public void updateView() {
        super.updateView();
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

    private void recIDCard(final String idCardSide, final String filePath) {
        // The progress indicator stays up until either OCR callback dismisses it.
        show();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);

        // Recognition is asynchronous, and flags and fields change only in onResult, so a submit
        // made before it returns sends neither the new photo nor the new text.
        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                dismiss();
                // A null result leaves the previous image and flag unchanged.
                if (result != null) {
                    if (TextUtils.equals(idCardSide, "front")) {
                        frontPhotoView.setImage(filePath);
                        // The OCR words can still be empty, and submit rejects an empty name or
                        // number when the front photo is flagged.
                        nameView.setValue(result.getName().getWords());
                        idNumberView.setValue(result.getIdNumber().getWords());
                        isFrontSuccess = true;
                    } else if (TextUtils.equals(idCardSide, "back")) {
                        backPhotoView.setImage(filePath);
                        isBackSuccess = true;
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                dismiss();
                DialogManager.buildTip(self()).setMessage("身份证识别失败，请对正后重新尝试").show();
            }
        });
    }

    private boolean checkGalleryPermission() {
        // If read access to external storage is not granted, this asks for it under request code
        // 1000 and returns false, so the current tap does not open the camera.
        int ret = ActivityCompat.checkSelfPermission(self(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(self(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);
            return false;
        }
        return true;
    }

    /**
     * callBack may be null, as it is when called from initData, and then only hasGotToken changes;
     * on failure a non-null callback gets an empty code and message.
     */
    private void initAccessToken(final XCallBack callBack) {
        OCR.getInstance().initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                hasGotToken = true;
                if (callBack != null) {
                    callBack.complete();
                }
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                if (callBack != null) {
                    callBack.error("", "");
                }
            }
        }, AuthInfoActivity.this);
    }

    /**
     * Returns whether the token is already held. If it is not, this starts another fetch and
     * returns false, and when the fetch completes, type 0 opens the front capture and type 1 the
     * back. Each tap while the token is missing starts a new fetch.
     */
    private boolean checkTokenStatus(final int type) {
        if (!hasGotToken) {
            initAccessToken(new XCallBack(this) {
                @Override
                public void start() {
                    super.start();
                    show();
                }

                @Override
                public void complete() {
                    super.complete();
                    switch (type) {
                        case 0:
                            takeFrontPhoto();
                            break;
                        case 1:
                            takeBackPhoto();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void error(String code, String msg) {
                    LogUtil.e(msg);
                    DialogManager.buildTip(self()).setMessage("自动识别插件初始化失败，请退出后重新进入").show();
                }
            });
        }
        return hasGotToken;
    }

    /**
     * Resolves the bank for a typed card number and resets the branch on every outcome, because a
     * branch from the previous bank would no longer fit.
     */
    private void queryBankAction(String bankNumber) {
        BankCardFactory.queryBankAction(bankNumber, new XCallBack<BankCardResponse>(null) {
            @Override
            public void success(String code, String msg, BankCardResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                if (!TextUtils.equals(bankNumber, cardNumView.getValue())) {
                    return;    // a reply for a number no longer typed
                }
                // A card type other than 借记卡 (debit card), such as a credit card, is rejected with
                // its type shown in the message, and both beans are cleared.
                if (response != null && !TextUtils.equals(response.getCardType(), "借记卡")) {
                    DialogManager.buildTip(self()).setMessage("本卡为" + response.getCardType() + "，请使用借记卡").show();
                    bankBean = null;
                    bankBranchBean = null;
                } else {
                    bankBean = response.getBank();
                    accountBankView.setValue(bankBean.getBankName());
                    bankBranchBean = null;
                }
                updateView();
            }

            @Override
            public void error(String code, String msg) {
                bankBean = null;
                bankBranchBean = null;
                updateView();
            }
        });
    }

    /**
     * Restores the saved bank when the screen loads, then looks up the saved branch by bank code
     * and name. Unlike queryBankAction, it does not check the card type, and on success it leaves
     * the values shown from the saved record as they are.
     */
    private void queryBank(String bankNumber, final String bankBranchName) {
        BankCardFactory.queryBankAction(bankNumber, new XCallBack<BankCardResponse>(this) {
            @Override
            public void success(String code, String msg, BankCardResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                if (response != null) {
                    bankBean = response.getBank();
                    queryBankBranch(bankBean.getBankCode(), bankBranchName);
                }
            }

            @Override
            public void error(String code, String msg) {
                // The saved bank could not be restored: say why and show the bank as unknown.
                super.error(code, msg);
                updateView();
            }
        });
    }

    /**
     * Takes the first branch returned; an empty list leaves bankBranchBean null, so submit asks
     * the user to choose a branch even though the saved name is displayed.
     */
    private void queryBankBranch(String bankCode, String bankBranchName) {
        BankCardFactory.queryBankBranchAction(bankCode, bankBranchName, new XCallBack<List<BankBranchBean>>(this) {
            @Override
            public void success(String code, String msg, List<BankBranchBean> response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                if (response != null && !response.isEmpty()) {
                    bankBranchBean = response.get(0);
                }
            }

            @Override
            public void error(String code, String msg) {
                super.error(code, msg);
                // No branch bean was set on this path, so updateView clears the branch field.
                updateView();
            }
        });
    }

    /**
     * Sends the map built on the last submit tap; on success it posts UserUpdateEvent(1) on the
     * default EventBus and closes this screen.
     */
    private void modifyAuth() {
        UserFactory.modifyAuth(reqParams, new XCallBack(self(), true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("提交成功");
                EventBus.getDefault().post(new UserUpdateEvent(1));
                AuthInfoActivity.this.finish();
            }
        });
    }
}
