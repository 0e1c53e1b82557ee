/*
 * Runs the add-credit-card form: name and ID number are prefilled from XAppData's user, the typed
 * card number is looked up to find the issuing bank, a card photo is captured into a private file
 * through CameraActivity, and submit checks the form before sending it. bankBean (the latest
 * lookup result), bankCardFile (the camera output) and isTakePhoto (a photo came back) tie these
 * steps together; a successful submit posts CardAddEvent(0) and closes the host activity.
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
import com.alvanix.pay51.app.XAppData;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.app.XFragment;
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

public class CardCreditAddFrag extends XFragment {

    /***** Params *****/
    private BankCardBean bankBean;
    /**
     * The same private file every time, so each new photo overwrites the last and submit sends
     * whatever is there.
     */
    private File bankCardFile;
    /**
     * Set only when request 2 returns OK and never reset, so one photo satisfies submit.
     */
    private boolean isTakePhoto;

    /***** UI *****/
    @BindView(R.id.nameEt) TextView nameEt;
    @BindView(R.id.idCardEt) TextView idCardEt;
    @BindView(R.id.cardNumView) CardInputView cardNumView;
    @BindView(R.id.cardNum2View) CardInputView cardNum2View;
    @BindView(R.id.accountBankView) CardInputView accountBankView;
    @BindView(R.id.mobileView) CardInputView mobileView;

    /***** PHOTO *****/
    @BindView(R.id.bankCardView) AuthPhotoView bankCardView;

    @Override
    public int create() {
        return R.layout.card_credit_add_frag;
    }

    @Override
    public void initData() {
        super.initData();
        bankCardFile = new File(self().getFilesDir(), "bankCardPic.jpg");
    }

    @Override
    public void initView() {
        super.initView();

        /***** UI *****/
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

        /***** Events *****/
        cardNumView.setOnTextChangedListener(new IClick<String>() {
            @Override
            public void onClick(View v, String content, int position) {
                // 根据卡号长度，查询银行卡信息
                if (position >= 14 && position <= 19) {
                    queryBankAction(content);
                } else {
                    bankBean = null;
                    updateView();
                }
            }
        });
        bankCardView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage read permission the request is issued and this tap does nothing;
                // the user must tap again after granting it.
                if (checkGalleryPermission()) {
                    Intent intent = new Intent(self(), CameraActivity.class);
                    intent.putExtra("outputFilePath", bankCardFile.getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    // Request code 2 is the one onResultOk matches to mark the photo taken and
                    // display bankCardFile.
                    startActivityForResult(intent, 2);
                }
            }
        });
    }

    @Override
    public void updateView() {
        super.updateView();
        if (bankBean == null) {
            accountBankView.setValue(null);
        }  else {
            accountBankView.setValue(bankBean.getBankName());
        }
    }

    @Override
    public void onResultOk(int request, Intent data) {
        super.onResultOk(request, data);
        switch (request) {
            case 2:
                isTakePhoto = true;
                bankCardView.setImage(bankCardFile.getAbsolutePath());
                break;
        }
    }

    /**
     * 查询银行卡信息
     */
    private void queryBankAction(String bankNumber) {
        // Each change within the length range can start a lookup, and whichever response arrives
        // last decides bankBean.
        BankCardFactory.queryBankAction(bankNumber, new XCallBack<BankCardResponse>(null) {
            @Override
            public void success(String code, String msg, BankCardResponse response, String originalResponse) {
                super.success(code, msg, response, originalResponse);
                // A card type other than 贷记卡 shows a tip naming the actual type and clears
                // bankBean; a credit response supplies the bank; a null response clears it.
                if (response != null && !TextUtils.equals(response.getCardType(), "贷记卡")) {
                    DialogManager.buildTip(self()).setMessage("本卡为" + response.getCardType() + "，请使用信用卡").show();
                    bankBean = null;
                } else if (response != null) {
                    bankBean = response.getBank();
                    accountBankView.setValue(bankBean.getBankName());
                } else {
                    bankBean = null;
                }
                updateView();
            }
            @Override
            public void error(String code, String msg) {
                // A failure also clears bankBean, so a bank from an earlier number cannot reach
                // submit.
                super.error(code, msg);
                bankBean = null;
                updateView();
            }
        });
    }

    /**
     * 检测系统相册读取权限
     */
    private boolean checkGalleryPermission() {
        int permissionCheck = ActivityCompat.checkSelfPermission(self(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(self(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            return false;
        }
        return true;
    }


    /***** 点击事件 *****/

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        // The checks stop at the first failure and show a tip, in this order: photo taken, number
        // not empty, bank found, second entry matching, mobile valid.
        if (!isTakePhoto) {
            DialogManager.buildTip(self()).setMessage("请上传银行卡正面照").show();
            return;
        }

        // 银行卡号
        String cardNum = cardNumView.getValue();
        if (TextUtils.isEmpty(cardNum)) {
            DialogManager.buildTip(self()).setMessage("请输入卡号").show();
            return;
        }
        if (bankBean == null) {
            DialogManager.buildTip(self()).setMessage("未查询到卡片开户行，请核对您的卡号").show();
            return;
        }
        // 二次输入的银行卡号
        String cardNum2 = cardNum2View.getValue();
        if (!TextUtils.equals(cardNum2, cardNum)) {
            DialogManager.buildTip(self()).setMessage("两次输入的银行卡号不一致，请仔细核对").show();
            return;
        }
        // Written before the mobile check, so a rejected mobile leaves this number on bankBean
        // until the next submit overwrites it.
        bankBean.setCardNumber(cardNum);
        // 预留手机号
        String mobile = mobileView.getValue();
        if (!StringUtil.isMobile(mobile)) {
            DialogManager.buildTip(self()).setMessage("请输入正确的手机号码").show();
            return;
        }
        bankBean.setBindMobile(mobile);
        // 提交绑卡请求
        Map<String, Object> params = new HashMap<>();
        params.put("cardNumber", bankBean.getCardNumber());
        params.put("bankName", bankBean.getBankName());
        params.put("bankCode", bankBean.getBankCode());
        params.put("bindMobile", bankBean.getBindMobile());
        // The bank name and code come from the lookup, not from typed text, and the photo is sent
        // as the File itself.
        params.put("creditCardPhoto", bankCardFile);
        BankCardFactory.addCreditCardAction(params, new XCallBack(self(), true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("添加成功");
                // CardCreditFrag reloads its list on type 0, so the list screen shows the new
                // card.
                EventBus.getDefault().post(new CardAddEvent(0));
                self().finish();
            }
        });
    }
}
