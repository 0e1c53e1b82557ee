package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Baidu's face SDK com.baidu.idl.face.platform.FaceSDKManager. The SDK runs only
 * under a licence; none ships with the app and this stand-in accepts none, so the SDK stays
 * unlicensed and every liveness check (ui.FaceLivenessActivity) reports failure.
 */
public class FaceSDKManager {

    private static FaceSDKManager instance;

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseID, String licenseFileName) {
        Log.w("FaceSDK", "licence " + licenseFileName + " not in force: face detection stays unlicensed");
    }
}
