/*
 * Runs the identity-card step of authentication. Each photo slot opens the OCR camera once an OCR
 * access token exists and storage read permission is granted. The camera writes the shot to a
 * fixed file in app storage, and the result handler sends that file to ID-card recognition for the
 * side named in the camera's returned extra. Recognized fields build up in one shared bean, are
 * shown in the name and ID-number views, and set a success flag for each side. The toolbar's next
 * action uploads both files with the recognized name and number only once both flags are set, then
 * passes the bean to the selfie step.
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

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.alvanix.pay51.R;
import com.alvanix.pay51.activity.card.CardInputView;
import com.alvanix.pay51.app.XActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.bean.IDCardBean;
import com.alvanix.pay51.global.GlobalUtil;
import com.alvanix.pay51.net.factory.UserFactory;
import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.interfaces.IClick;
import com.fennetro.core.util.ToastUtil;
import com.fennetro.core.widget.Toolbar;

import java.io.File;

/**
 * 身份证照片上传页面，扫描识别
 */
public class AuthIDCardActivity extends XActivity {

    /**
     * One bean serves both sides: the front result fills the personal fields and the back fills
     * the validity and authority fields, so neither side overwrites the other. The same bean is
     * passed on after the upload.
     */
    private IDCardBean idCardBean = new IDCardBean();

    @BindView(R.id.progressView)
    AuthProgressView progressView;
    @BindView(R.id.frontPhotoView)
    AuthPhotoView frontPhotoView;
    @BindView(R.id.backPhotoView)
    AuthPhotoView backPhotoView;
    @BindView(R.id.nameView)
    CardInputView nameView;
    @BindView(R.id.idNumberView)
    CardInputView idNumberView;

    /**
     * Set only by a successful token callback and never reset, so a failed initialization leaves
     * it false and the next photo tap tries again.
     */
    private boolean hasGotToken = false;

    /**
     * Fixed paths under the app's files directory. A retake overwrites the previous image, and
     * these same File objects are uploaded on submit.
     */
    private File frontFile;
    private File backFile;

    @Override
    public int create() {
        return R.layout.auth_idcard_activity;
    }

    @Override
    public void initData() {
        super.initData();
        frontFile = new File(getFilesDir(), "frontPic.jpg");
        backFile = new File(getFilesDir(), "backPic.jpg");

        // Token initialization starts at once with no callback, so a token is usually ready before
        // the first tap; checkTokenStatus handles the case where it is not.
        initAccessToken(null);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("身份认证");
        toolbar.addMenu("下一步");
        toolbar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation press shows the exit-confirmation dialog instead of leaving
                // directly.
                GlobalUtil.dialogExitAuth(self());
            }
        });
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                onSubmitClick();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GlobalUtil.dialogExitAuth(this);
            // Returning false without calling super skips the default back handling, so the
            // activity stays open and the dialog decides what happens.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        progressView.setProgress(0);
        frontPhotoView.setHint("上传身份证正面");
        backPhotoView.setHint("上传身份证反面");

        frontPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is checked first. If the check has to start initialization, the camera
                // is launched from that callback, and the permission check runs only when the
                // token already exists.
                if (checkTokenStatus(0)) {
                    if (checkGalleryPermission()) {
                        takeFrontPhoto();
                    }
                }
            }
        });

        backPhotoView.setOnTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkTokenStatus(1)) {
                    if (checkGalleryPermission()) {
                        takeBackPhoto();
                    }
                }
            }
        });
    }

    private void takeFrontPhoto() {
        // The output path is where the capture is saved. The license and nativeEnable turn on the
        // SDK's on-device handling, and the content type names the side; the content type comes
        // back in the result so onResultOk can tell the sides apart.
        Intent intent = new Intent(self(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                frontFile.getAbsolutePath());
        intent.putExtra("nativeToken",
                OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("contentType",
                "IDCardFront");
        // Both sides share request code 2, so the returned contentType, not the code, decides
        // between front and back.
        startActivityForResult(intent, 2);
    }

    private void takeBackPhoto() {
        Intent intent = new Intent(self(), CameraActivity.class);
        intent.putExtra("outputFilePath",
                backFile.getAbsolutePath());
        intent.putExtra("nativeToken",
                OCR.getInstance().getLicense());
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("contentType",
                "IDCardBack");
        startActivityForResult(intent, 2);
    }

    @Override
    public void updateView() {
        super.updateView();
        // Only the name and ID number are displayed; the other recognized fields stay in the bean
        // for the next step.
        if (idCardBean != null) {
            nameView.setValue(idCardBean.getName());
            idNumberView.setValue(idCardBean.getIdNumber());
        }
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        super.onResultOk(requestCode, data);
        switch (requestCode) {
            case 2: { //拍照回调
                if (data != null) {
                    // 获取拍摄的证件面
                    String contentType = data.getStringExtra("contentType");
                    // An empty or unknown content type is ignored, and the photo slot stays
                    // unchanged.
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)) {
                            recIDCard("front", frontFile.getAbsolutePath());
                        } else if ("IDCardBack".equals(contentType)) {
                            recIDCard("back", backFile.getAbsolutePath());
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * 识别身份证正反面
     *
     * @param idCardSide 正面或反面
     * @param filePath   照片存储路径
     */
    private void recIDCard(final String idCardSide, final String filePath) {
        show();
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));

        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像压缩质量
        param.setImageQuality(20);

        OCR.getInstance().recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                dismiss();
                // A null result changes no flag and shows no message.
                if (result != null) {
                    // 根据正反面设置结果的显示
                    if (TextUtils.equals(idCardSide, "front")) {
                        idCardBean.setName(result.getName().getWords());
                        idCardBean.setIdNumber(result.getIdNumber().getWords());
                        idCardBean.setGender(result.getGender().getWords());
                        idCardBean.setEthnic(result.getEthnic().getWords());
                        idCardBean.setBirthday(result.getBirthday().getWords());
                        idCardBean.setAddress(result.getAddress().getWords());
                        frontPhotoView.setImage(filePath);
                        // The flags are set only here and never cleared. A later failed retake of
                        // the same side keeps the earlier success and its bean values.
                        isFrontSuccess = true;
                        updateView();
                    } else if (TextUtils.equals(idCardSide, "back")) {
                        idCardBean.setSignDate(result.getSignDate().getWords());
                        idCardBean.setExpiryDate(result.getExpiryDate().getWords());
                        idCardBean.setIssueAuthority(result.getIssueAuthority().getWords());
                        backPhotoView.setImage(filePath);
                        isBackSuccess = true;
                        updateView();
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                dismiss();
                // A failure leaves the previous flag and image as they were, so the user can
                // simply retake the photo.
                DialogManager.buildTip(self())
                        .setMessage("身份证识别失败，请对正后重新尝试")
                        .show();
            }
        });
    }

    private boolean checkGalleryPermission() {
        // Returns true only when READ_EXTERNAL_STORAGE is already granted. Otherwise it requests
        // the permission with code 1000 and returns false, so this tap does not open the camera.
        int ret = ActivityCompat.checkSelfPermission(self(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(self(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);
            return false;
        }
        return true;
    }

    /**
     * Set by recIDCard and read by onSubmitClick to gate the upload.
     */
    private boolean isFrontSuccess = false;
    private boolean isBackSuccess = false;

    private void onSubmitClick() {
        // Submission goes ahead once both sides have been recognized. The name and ID number must
        // then be non-empty.
        if (!isFrontSuccess || !isBackSuccess) {
            // Tapping next before both sides have succeeded returns silently, with no message.
            return;
        }
        // idCardBean is assigned at its declaration and never reassigned, so this check always
        // passes, and the empty-field tips decide whether the upload runs.
        if (idCardBean != null) {
            String name = idCardBean.getName();
            if (TextUtils.isEmpty(name)) {
                DialogManager.buildTip(self())
                        .setMessage("未识别到身份证姓名，请重试")
                        .show();
                return;
            }
            String idNumber = idCardBean.getIdNumber();
            if (TextUtils.isEmpty(idNumber)) {
                DialogManager.buildTip(self())
                        .setMessage("未识别到身份证号码，请重试")
                        .show();
                return;
            }
        }

        // The ID number is passed before the name to match authIDCardAction's parameter order.
        // Only success is overridden, so failures are left to XCallBack's own handling.
        UserFactory.authIDCardAction(idCardBean.getIdNumber(), idCardBean.getName(), frontFile, backFile, new XCallBack(this, true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                ToastUtil.show("身份证上传成功");
                Intent intent = new Intent();
                // The bean goes to the selfie step under "xx_key_intent". finish then removes this
                // screen, so going back does not return here.
                intent.putExtra("xx_key_intent", idCardBean);
                goNext(AuthSelfPhotoActivity.class, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the OCR SDK before the superclass teardown. Because initData requests a token
        // again, re-entering the screen starts a fresh initialization.
        GlobalUtil.releaseOCR();
        super.onDestroy();
    }

    /**
     * 初始化OCR访问令牌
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
                    // The error carries an empty code and message. The checkTokenStatus callback
                    // ignores both and shows a fixed tip instead.
                    callBack.error("", "");
                }
            }
        }, this);
    }

    private boolean checkTokenStatus(final int type) {
        if (!hasGotToken) {
            // While the token is missing, each tap starts a new initialization and the method
            // returns false. On success, complete opens the camera directly: type 0 for the front,
            // type 1 for the back.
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
                    }
                }

                @Override
                public void error(String code, String msg) {
                    DialogManager.buildTip(self())
                            .setMessage("身份证自动识别插件初始化失败，请退出后重新进入")
                            .show();
                }
            });
        }
        // This is read right after initialization starts, so a pending request returns false and
        // the click handler stops there.
        return hasGotToken;
    }
}
