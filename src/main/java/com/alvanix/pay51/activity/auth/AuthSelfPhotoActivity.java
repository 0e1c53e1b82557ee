/*
 * The self-photo step of identity verification, where the user photographs themselves holding
 * their ID card and submits that photo. ID card data from the previous step is shown in the name
 * and number rows and forwarded unchanged to the bank card step. Tapping the photo slot opens a
 * camera screen that writes into a fixed file in app-private storage. A result with request code 2
 * then shows that file and sets the success flag. The toolbar's next-step menu uploads the file
 * only when that flag is set and the agreement box is checked.
 */
package com.alvanix.pay51.activity.auth;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.card.CardInputView;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.app.XWebActivity;
import com.alvanix.pay51.bean.IDCardBean;
import com.alvanix.pay51.global.GlobalUtil;
import com.alvanix.pay51.net.RequestConstant;
import com.alvanix.pay51.net.factory.UserFactory;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.Toolbar;

import java.io.File;

/**
 * 手持身份证照
 */
public class AuthSelfPhotoActivity extends XActivity {

    @BindView(R.id.progressView)
    AuthProgressView progressView;
    @BindView(R.id.selfPhotoView)
    AuthPhotoView selfPhotoView;
    @BindView(R.id.nameView)
    CardInputView nameView;
    @BindView(R.id.idNumberView)
    CardInputView idNumberView;
    @BindView(R.id.agreeCb)
    CheckBox agreeCb;

    /**
     * Card data from the previous step. It is null if the intent carried none; then the name and
     * number rows stay empty and null is forwarded on submit.
     */
    private IDCardBean idCardBean;
    /**
     * This flag is set only in onResultOk for request code 2 and is never reset.
     */
    private boolean isSelfSuccess;//手持身份证照拍摄成功标识
    /**
     * The file has the same path on every run, so each capture overwrites the last one. That is
     * why AuthPhotoView turns off its memory cache before displaying it.
     */
    private File selfFile;

    @Override
    public int create() {
        return R.layout.auth_self_photo_activity;
    }

    @Override
    public void initData() {
        super.initData();
        // The same key is used again when this bean is forwarded to AuthBankCardActivity.
        idCardBean= getIntent().getParcelableExtra("xx_key_intent");
        selfFile = new File(getFilesDir(), "selfPic.jpg");
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("身份认证");
        toolbar.addMenu("下一步");
        // The navigation arrow and the hardware back key both go through the same exit dialog
        // instead of closing the screen directly.
        toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalUtil.dialogExitAuth(self());
            }
        });
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View view, String s, int position) {
                onSubmitClick();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalUtil.dialogExitAuth(this);
            // For back, super.onKeyDown is skipped, so the default back handling does not start
            // here and the dialog decides what happens.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        // Progress index 1 marks the ID card and self photo steps as selected in the strip.
        progressView.setProgress(1);
        selfPhotoView.setHint("手持身份证正面照");
        selfPhotoView.setDefaultImg(R.mipmap.auth_self_photo_default);

        if (idCardBean != null) {
            nameView.setValue(idCardBean.getName());
            idNumberView.setValue(idCardBean.getIdNumber());
        }

        // Each toggle of the agreement box calls updateView. onSubmitClick reads the checkbox
        // state directly, not through this listener.
        agreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateView();
            }
        });

        selfPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(self(), CameraActivity.class);
                // The camera screen is told where to write the image and to use its general
                // content type. Request code 2 is the value onResultOk matches.
                intent.putExtra("outputFilePath",
                        selfFile.getAbsolutePath());
                intent.putExtra("contentType",
                        "general");
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent result) {
        super.onResultOk(requestCode, result);
        switch (requestCode) {
            case 2:
                // The photo is read back from selfFile rather than from the result intent, because
                // the camera was given that path.
                selfPhotoView.setImage(selfFile.getAbsolutePath());
                isSelfSuccess = true;
                break;
        }
    }

    @OnClick(R.id.lookProtocolTv)
    void onLookProtocolClick() {
        Intent intent = new Intent();
        intent.putExtra("xx_key_url",
                RequestConstant.URL_STATIC_PAGE_USER_PROTOCOL);
        intent.putExtra("xx_key_title", "万丰宝用户协议");
        goNext(XWebActivity.class, intent);
    }

    private void onSubmitClick() {
        // If the photo is missing or the agreement is unchecked, the tap does nothing and shows no
        // message.
        if (isSelfSuccess && agreeCb.isChecked()) {
            UserFactory.authSelfAction(selfFile, new XCallBack(this, true) {
                @Override
                public void success(String code, String msg, String originalResponse) {
                    // On success it shows a toast, forwards the same idCardBean to the bank card
                    // step, and finishes so this step is not left on the back stack.
                    super.success(code, msg, originalResponse);
                    ToastUtil.show("手持身份证上传成功");
                    Intent intent = new Intent();
                    intent.putExtra("xx_key_intent", idCardBean);
                    goNext(AuthBankCardActivity.class, intent);
                    finish();
                }
            });
        }
    }

}
