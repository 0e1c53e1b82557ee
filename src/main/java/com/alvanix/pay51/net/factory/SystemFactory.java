/*
 * Groups system-level requests. Every call except download goes through XNetServer and carries
 * customerId; download uses a plain NetServer and adapts its callbacks to XCallBack.
 */
package com.alvanix.pay51.net.factory;

import android.os.Environment;

import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.XNetServer;
import com.fennetro.core.net.NetServer;
import com.tamic.novate.download.DownLoadCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SystemFactory {

    /**
     * The File object itself goes into the map under the key file for the multipart upload.
     */
    public static void uploadAction(File file, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("file", file);
        new XNetServer().uploads("fileUpload.do", params, callBack);
    }

    public static void getQuestionListAction(XCallBack callBack) {
        new XNetServer().post("queryAppQuestionType.do", callBack);
    }

    public static void feedbackAction(int typeId, String msg, String mobile, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("feedbackType", typeId);
        params.put("feedbackContent", msg);
        params.put("mobile", mobile);
        new XNetServer().post("feedback.do", params, callBack);
    }

    public static void getSystemData(XCallBack callBack) {
        new XNetServer().post("querytTip.do", callBack);
    }

    /**
     * Apart from customerId, the only parameter is the fixed os value Android.
     */
    public static void update(XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("os", "Android");
        new XNetServer().post("getVersion.do", params, callBack);
    }

    public static void getCustomerServiceAction(XCallBack callBack) {
        new XNetServer().post("getCustomerContactList.do", callBack);
    }

    public static void download(String url, final XCallBack callBack) {
        // Saves into the Download folder under the external storage root and creates that folder
        // when it is missing.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is named with the current time in milliseconds as a string, and no extension is
        // added.
        new NetServer().download(url, file.getAbsolutePath() + "/", System.currentTimeMillis() + "", new DownLoadCallBack() {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                // Every failure reaches the caller as an empty code and a fixed message; the
                // novate error itself is not passed on.
                callBack.error("", "下载失败");
            }

            @Override
            public void onSucess(String key, String path, String name, long fileSize) {
                // Forwards the key, path and name; the file size is dropped.
                callBack.success(key, path, name);
            }
        });
    }
}
