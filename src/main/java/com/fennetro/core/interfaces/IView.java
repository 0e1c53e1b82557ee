package com.fennetro.core.interfaces;

import android.support.v4.app.FragmentActivity;

import com.fennetro.core.widget.Toolbar;

/**
 * Description : 初始化相关方法
 */
public interface IView {


    /**
     * 创建
     *
     * @return
     */
    int create();

    /**
     * 初始化
     */
    void init();

    /**
     * @return 返回this
     */
    FragmentActivity self();

    /**
     * 初始化视图,对视图进行限制 setLeft(new View) 设置左视图 setCenter(new View) 设置中间视图
     * setRight(new View) 设置右视图 同时为三个视图,会显示三个视图 该方法优先级高于
     * 高度 = 48dp
     * setShowBar(false)
     *
     * @设置边框隐藏 toolbar.setLineVisible(false); 底栏背景色 toolbar.setLineColor(Color.RED);
     */
    void initToolbar(Toolbar tb);

    /**
     * 初始化所有控件属性
     */
    void initView();

    /**
     * 用于重新设置数据，刷新view
     */
    void updateView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * Setup hook for banner views, declared alongside initView and initData.
     */
    void initBanner();

    /**
     * Setup hook for any extra views an implementation adds.
     */
    void initCustomView();

    /**
     * Returns the toolbar that the implementation configures in initToolbar.
     */
    Toolbar getToolbar();
}
