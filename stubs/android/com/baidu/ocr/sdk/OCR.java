package com.baidu.ocr.sdk;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.OCR. Listeners are called on the main thread, posted
 * after the call returns.
 * <p>
 * The access token comes from the OCR licence file, which does not ship, so initAccessToken
 * always refuses. recognizeIDCard reads the card's words from the photo it is given: the photo's
 * EXIF ImageDescription holds them as a JSON object with the keys name, idNumber, gender, ethnic,
 * birthday, address, signDate, expiryDate and issueAuthority. A photo that carries none fails.
 */
public class OCR {

    private static final int ERROR_NO_LICENSE = 1;
    private static final int ERROR_NO_WORDS = 2;

    private static OCR instance;

    public static synchronized OCR getInstance() {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * The licence the camera's native scanning would use; none is loaded, so null.
     */
    public String getLicense() {
        return null;
    }

    /**
     * Drops this instance; the next getInstance makes a new one.
     */
    public void release() {
        synchronized (OCR.class) {
            instance = null;
        }
    }

    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(ERROR_NO_LICENSE, "授权文件不存在，无法获取访问令牌"));
            }
        });
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        IDCardResult result = null;
        OCRError error = null;
        try {
            ExifInterface exif = new ExifInterface(params.getImageFile().getAbsolutePath());
            String description = exif.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION);
            Map<String, String> words = description == null ? null
                    : new Gson().<Map<String, String>>fromJson(description, new TypeToken<Map<String, String>>() {
            }.getType());
            if (words == null) {
                error = new OCRError(ERROR_NO_WORDS, "未识别到身份证");
            } else {
                result = new IDCardResult(words);
            }
        } catch (Exception e) {
            // unreadable photo, or a description that is not a JSON object of words
            error = new OCRError(ERROR_NO_WORDS, "未识别到身份证", e);
        }
        final IDCardResult finalResult = result;
        final OCRError finalError = error;
        post(new Runnable() {
            @Override
            public void run() {
                if (finalError != null) {
                    listener.onError(finalError);
                } else {
                    listener.onResult(finalResult);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
