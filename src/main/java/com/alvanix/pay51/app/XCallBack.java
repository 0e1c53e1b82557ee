/*
 * Base network callback that can show a progress dialog when a request starts, cancels it on
 * completion and shows the error description in a tip dialog; the two success hooks are empty, so
 * subclasses override the one their request uses.
 */
package com.alvanix.pay51.app;

import android.content.Context;
import android.text.TextUtils;

import com.fennetro.core.dialog.DialogManager;
import com.fennetro.core.dialog.DialogProgress;
import com.fennetro.core.net.NetCallBack;

public abstract class XCallBack<T> implements NetCallBack<T> {

    private boolean isShowProgress;

    private Context context;

    public XCallBack(Context context) {
        this(context, false);
    }

    public XCallBack(Context context, boolean isShowProgress) {
        this.context = context;
        this.isShowProgress = isShowProgress;
    }

    @Override
    public void start() {
        if (context != null && isShowProgress) {
            DialogProgress.show(context);
        }
    }

    @Override
    public void success(String code, String describe, T data, String result) {

    }

    @Override
    public void success(String code, String describe, String result) {

    }

    @Override
    public void complete() {
        // Cancels even when this callback showed no dialog.
        DialogProgress.cancel();
    }

    @Override
    public void error(String code, String describe) {
        // An empty description or a null context means no tip is shown.
        if (!TextUtils.isEmpty(describe) && context != null) {
            DialogManager.buildTip(context).setMessage(describe).show();
        }
    }
}
