package com.fennetro.core.interfaces;

/**
 * Description : 进度框
 */
public interface IProgress {

    /**
     * 显示进度框
     */
    void show();

    /**
     * 关闭进度框
     */
    void dismiss();
}
