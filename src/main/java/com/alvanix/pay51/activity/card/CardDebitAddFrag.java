/*
 * Collects and submits a new debit card. Name and id number come from the signed-in user. As the
 * card number changes, values from 14 to 19 start a bank lookup that fills bankBean, and other
 * values clear it. The branch list and the OCR camera both return through onResultOk. On submit,
 * photo, number, bank, repeated number, branch and mobile are checked in that order, then the card
 * and photo are uploaded, CardAddEvent type 1 is posted and the activity closes.
 */
package com.alvanix.pay51.activity.card;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.auth.AuthPhotoView;
import com.alvanix.pay51.activity.set.BankBranchListActivity;
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.app.XFragment;
import com.alvanix.pay51.bean.BankBranchBean;
import com.alvanix.pay51.bean.BankCardBean;
import com.alvanix.pay51.bean.UserBean;
import com.alvanix.pay51.eventbus.CardAddEvent;
import com.alvanix.pay51.net.factory.BankCardFactory;
import com.alvanix.pay51.net.response.BankCardResponse;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.StringUtil;
import com.fennetro.core.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CardDebitAddFrag extends XFragment {

    @BindView(R.id.nameEt)
    TextView nameEt;
    @BindView(R.id.idCardEt)
    TextView idCardEt;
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
    @BindView(R.id.bankCardView)
    AuthPhotoView bankCardView;

    /**
     * Set only when the camera returns OK; until then, submit stops at its first check.
     */
    private boolean isTakePhoto;
    /**
     * The bank found for the current number. It is null when the number is out of range, when the
     * lookup fails, or when the card is not a debit card.
     */
    private BankCardBean bankBean;
    /**
     * The chosen branch, cleared whenever bankBean changes, so a branch picked for an earlier bank
     * is not sent.
     */
    private BankBranchBean bankBranchBean;
    /**
     * A fixed path in the app's private files directory. The camera writes here and the same file
     * is uploaded, so each new photo overwrites the last one.
     */
    private File bankCardFile;

    @Override
    public int create() {
        return R.layout.card_debit_add_frag;
    }

    @Override
    public void initData() {
        super.initData();
        bankCardFile = new File(self().getFilesDir(), "bankCardPic.jpg");
    }

    @Override
    public void initView() {
        super.initView();
        UserBean userBean = XAppData.getUser();
        nameEt.setText(userBean.getSignedName());
        idCardEt.setText(userBean.getIdCard());
        bankCardView.setHint("上传银行卡正面照");
        mobileView.setDigits("0123456789");
        mobileView.setMaxLength(11);
        cardNumView.setDigits("0123456789");
        cardNumView.setMaxLength(19);
        cardNum2View.setDigits("0123456789");
        cardNum2View.setMaxLength(19);
        cardNumView.setOnTextChangedListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                // For example, 16 sends the number for lookup, while 13 or 20 drops the bank and
                // branch and blanks their fields, so a stale bank never outlives an edit.
                if (position >= 14 && position <= 19) {
                    queryBankAction(data);
                } else {
                    bankBean = null;
                    bankBranchBean = null;
                    updateView();
                }
            }
        });
        accountChildBankView.setSelectListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch list needs the looked-up bank, passed under the shared intent key.
                // Request code 10 sends the chosen branch back through onResultOk.
                if (bankBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("xx_key_intent", bankBean);
                    goNextForResult(BankBranchListActivity.class, intent, 10);
                } else {
                    DialogManager.buildTip(self()).setMessage("请先输入卡号").show();
                }
            }
        });
        bankCardView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If storage read permission is missing, the request is shown and this tap goes no
                // further. The camera opens only on a tap made after the permission is granted.
                if (checkGalleryPermission()) {
                    Intent intent = new Intent(self(), CameraActivity.class);
                    intent.putExtra("outputFilePath", bankCardFile.getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        switch (requestCode) {
            case 2:
                isTakePhoto = true;
                bankCardView.setImage(bankCardFile.getAbsolutePath());
                break;
            case 10:
                // Reads the branch under the same key that was used to send the bank; updateView
                // then shows its name.
                bankBranchBean = data.getParcelableExtra("xx_key_intent");
                updateView();
                break;
        }
    }

    /**
     * Copies bankBean and bankBranchBean into the two display fields, writing null to blank a
     * field whose bean is unset.
     */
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

    private boolean checkGalleryPermission() {
        int REQUEST_GALLERY_CODE = 1000;
        int ret = ActivityCompat.checkSelfPermission(self(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(self(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_GALLERY_CODE);
            return false;
        }
        return true;
    }

    private void queryBankAction(String bankNumber) {
        BankCardFactory.queryBankAction(bankNumber, new XCallBack<BankCardResponse>(null) {
            @Override
            public void success(String code, String msg, BankCardResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                if (!TextUtils.equals(bankNumber, cardNumView.getValue())) {
                    return;    // a reply for a number no longer typed
                }
                // A debit card reply sets the bank and drops any branch picked for an earlier
                // bank. Any other card type shows a tip naming that type and clears both beans, so
                // submit stops at the bank check.
                if (response == null || TextUtils.equals(response.getCardType(), "借记卡")) {
                    bankBean = response.getBank();
                    accountBankView.setValue(bankBean.getBankName());
                    bankBranchBean = null;
                } else {
                    DialogManager.buildTip(self()).setMessage("本卡为"+response.getCardType()+"，请使用借记卡").show();
                    bankBean = null;
                    bankBranchBean = null;
                }
                updateView();
            }

            @Override
            public void error(String code, String msg) {
                super.error(code, msg);
                // A failed lookup clears both beans the same way, so an old bank cannot stay
                // paired with a new number.
                bankBean = null;
                bankBranchBean = null;
                updateView();
            }
        });
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        // The checks run in a fixed order, and the first failure shows its tip and returns. For
        // example, with a photo and a number but no bank found, the bank tip shows even if the
        // repeated number also differs.
        if (!isTakePhoto) {
            DialogManager.buildTip(self()).setMessage("请上传银行卡正面照").show();
            return;
        }
        String cardNum = cardNumView.getValue();
        if (TextUtils.isEmpty(cardNum)) {
            DialogManager.buildTip(self()).setMessage("请输入卡号").show();
            return;
        }
        if (bankBean == null) {
            DialogManager.buildTip(self()).setMessage("未查询到卡片开户行，请核对您的卡号").show();
            return;
        }
        String cardNum2 = cardNum2View.getValue();
        if (!TextUtils.equals(cardNum2, cardNum)) {
            DialogManager.buildTip(self()).setMessage("两次输入的银行卡号不一致，请仔细核对").show();
            return;
        }
        // The number is copied into bankBean only after both entries agree, so the confirmed value
        // is the one sent.
        bankBean.setCardNumber(cardNum);
        if (bankBranchBean == null) {
            DialogManager.buildTip(self()).setMessage("请选择支行").show();
            return;
        }
        String mobile = mobileView.getValue();
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.buildTip(self()).setMessage("请输入正确的手机号码").show();
            return;
        }
        bankBean.setBindMobile(mobile);

        // Values are taken from the beans rather than the fields. The photo goes in as a File
        // under debitCardPhoto, next to the strings.
        Map<String, Object> params = new HashMap<>();
        params.put("cardNumber", bankBean.getCardNumber());
        params.put("bankName", bankBean.getBankName());
        params.put("bankCode", bankBean.getBankCode());
        params.put("bankBranchName", bankBranchBean.getBranchName());
        params.put("bankBranchCode", bankBranchBean.getBranchCode());
        params.put("bindMobile", bankBean.getBindMobile());
        params.put("debitCardPhoto", bankCardFile);
        BankCardFactory.addDebitCardAction(params, new XCallBack(self(),  true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("添加成功");
                // Type 1 is the event CardDebitFrag listens for to reload its list, and it is
                // posted before this screen closes.
                EventBus.getDefault().post(new CardAddEvent(1));
                self().finish();
            }
        });
    }

}
