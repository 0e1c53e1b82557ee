package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

/**
 * Stand-in for Baidu's face SDK liveness screen (com.baidu.idl.face.platform.ui.FaceLivenessActivity),
 * which subclasses extend and which reports the check through onLivenessCompletion. The SDK is
 * unlicensed (see FaceSDKManager), so no detection runs: each time the screen resumes, before a
 * check has completed, it reports onLivenessCompletion(FaceStatusEnum.Error_Timeout, message, null).
 * A licensed SDK would report onLivenessCompletion(FaceStatusEnum.OK, message, images) with the
 * best frame as base64 JPEG under "bestImage0".
 */
public class FaceLivenessActivity extends Activity {

    /**
     * Set by onLivenessCompletion once a check has passed.
     */
    protected boolean mIsCompletion = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion && !isFinishing()) {
            onLivenessCompletion(FaceStatusEnum.Error_Timeout, "人脸识别未授权，活体检测失败", null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        }
    }
}
