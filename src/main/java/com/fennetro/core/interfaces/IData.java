package com.fennetro.core.interfaces;

/**
 * Paging state for a loader. Callers reset or advance the page before calling loadData.
 */
public interface IData {

    /**
     * 加载数据
     */
    void loadData();

    /**
     * 获取当前页数
     *
     * @return 当前页数
     */
    int getPageNo();

    /**
     * 重置页数
     */
    void resetPageNo();

    /**
     * 页数加1
     */
    void plusPageNo();

    /**
     * 获取门
     *
     * @return
     */
    int getDoor();


    /**
     * 设置门
     */
    void setDoor(int door);
}
