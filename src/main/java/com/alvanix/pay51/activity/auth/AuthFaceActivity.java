/*
 * Liveness-detection screen built on the Baidu face SDK's FaceLivenessActivity. It initializes the
 * SDK and asks for storage and camera permissions. When detection completes, it decodes the best
 * captured frame from base64 into a file, uploads it together with an optional ID front photo, and
 * returns to the caller. The result carries a success flag in xx_key_value and, on success, the
 * face file path in xx_key_intent; a timeout reports false without uploading.
 */
package com.alvanix.pay51.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.factory.UserFactory;
import com.fennetro.core.util.LogUtil;
import com.fennetro.core.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 活体检测
 */
public class AuthFaceActivity extends FaceLivenessActivity {

    private static String licenseID = "YOUR_FACE_LICENSE_ID";
    private static String licenseFileName = "idl-license.face-android";

    private File faceFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The SDK is initialized with the license before super.onCreate, so it is ready before the
        // parent screen's own creation runs.
        FaceSDKManager.getInstance().initialize(this, licenseID, licenseFileName);
        super.onCreate(savedInstanceState);

        // If any one of the three permissions is missing, all three are requested together under
        // code 10, which onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            // Granting storage and the camera restarts detection through onResume. Refusing either
            // closes without setting a result, so the caller's onResultOk does not run.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                onResume();
            } else {
                ToastUtil.show("权限已拒绝");
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // Only a completed OK result uploads and timeouts report failure; any other status returns
        // without closing, which leaves the screen open.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            LogUtil.e("活体检测成功");
            // The frame has to be written before authFace runs, because authFace uploads faceFile.
            decoderBase64File(base64ImageMap.get("bestImage0"));
            authFace();
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            LogUtil.e("活体检测失败");
            resultBack(false);
        }
    }

    // 根据字符串生成图片文件
    private void decoderBase64File(String base64Code) {
        try {
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            // 获取路径
            String filePath = getIntent().getStringExtra("xx_key_intent");
            // Without a path in xx_key_intent, the face image goes to facePic.jpg in the app's
            // files directory and overwrites any earlier one.
            if (TextUtils.isEmpty(filePath)) {
                faceFile = new File(getFilesDir(), "facePic.jpg");
            } else {
                faceFile = new File(filePath);
            }

            FileOutputStream out = new FileOutputStream(faceFile);
            out.write(buffer);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 上传人脸数据
    private void authFace() {
        File idFrontFile = null;
        // The ID front photo is optional: with no path in xx_key_value, the upload sends null in
        // its place.
        String idFrontPath = getIntent().getStringExtra("xx_key_value");
        if (!TextUtils.isEmpty(idFrontPath)) {
            idFrontFile = new File(idFrontPath);
        }
        UserFactory.authFaceAction(faceFile, idFrontFile, new XCallBack(this, true) {
            @Override
            public void success(String code, String msg, String originalResponse) {
                super.success(code, msg, originalResponse);
                resultBack(true);
            }

            @Override
            public void error(String code, String msg) {
                // Any upload error reports failure, so the caller shows its liveness-failure tip.
                resultBack(false);
            }
        });
    }

    private void resultBack(boolean isSuccess) {
        Intent intent = new Intent();
        if (isSuccess) {
            intent.putExtra("xx_key_intent", faceFile.getAbsolutePath());
        }
        intent.putExtra("xx_key_value", isSuccess);
        // Failure also uses RESULT_OK, so the caller reads the flag instead of treating the screen
        // as cancelled.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
