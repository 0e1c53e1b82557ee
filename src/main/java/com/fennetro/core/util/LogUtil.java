/*
 * Thin wrappers over android.util.Log. d and the one-argument e log under the shared tag, and the
 * two-argument e logs under the caller's tag.
 */
package com.fennetro.core.util;

import android.util.Log;

/**
 * Description : 日志
 */
public class LogUtil {

    private static final String TAG = "fennetro";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
