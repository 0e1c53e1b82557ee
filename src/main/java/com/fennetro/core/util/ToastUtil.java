/*
 * Shows a short toast from the application context, so callers need no Activity of their own.
 */
package com.fennetro.core.util;

import android.widget.Toast;

import com.fennetro.core.base.BaseApp;

/**
 * Description : 吐司，使用 BaseApp.context
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(BaseApp.context, msg, Toast.LENGTH_SHORT).show();
    }
}
