package com.fennetro.core.interfaces;

import android.content.Intent;
import android.view.View;

/**
 * Description : 跳转、页面返回结果和软键盘
 */
public interface IAction {

    /**
     * 跳转页面
     *
     * @param cls    目标页面
     * @param extras 携带的数据，可为null
     */
    void goNext(Class<?> cls, Intent extras);

    /**
     * 跳转页面并等待返回结果
     */
    void goNextForResult(Class<?> cls, Intent extras, int requestCode);

    /**
     * 返回结果 RESULT_OK
     */
    void onResultOk(int requestCode, Intent data);

    /**
     * 返回结果 RESULT_CANCELED
     */
    void onResultCanceled(int requestCode, Intent data);

    /**
     * 返回结果 RESULT_FIRST_USER
     */
    void onResultFirstUser(int requestCode, Intent data);

    /**
     * 隐藏软键盘
     */
    void hideSoftInput();

    /**
     * 显示软键盘
     */
    void showSoftInput(View view);
}
