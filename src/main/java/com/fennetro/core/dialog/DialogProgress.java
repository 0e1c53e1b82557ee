package com.fennetro.core.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Description : 加载进度框. One dialog at a time: show replaces the one shown before, cancel
 * closes it and does nothing when none is shown.
 */
public class DialogProgress {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        cancel();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
