package com.fennetro.core.interfaces;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Description : 列表功能接口
 */
public interface IList {

    /**
     * 初始化列表
     */
    void initList(AbsListView absListView);

    /**
     * 是否执行加载更多操作
     *
     * @return
     */
    boolean isLoadMore();

    /**
     * 按总数和每页条数开关加载更多
     *
     * @param totalCount 总条数
     * @param pageSize   每页条数
     */
    void setDirectionMode(int totalCount, int pageSize);

    /**
     * 视图适配器
     *
     * @param adapter
     */
    void setAdapter(BaseAdapter adapter);

    /**
     * 内边距，单位dp
     */
    void setPadding(int left, int top, int right, int bottom);

    /**
     * 列表头
     *
     * @param headerView
     */
    void addListHeader(View headerView);

    /**
     * 空视图
     *
     * @param empty
     */
    void setEmptyView(View empty);

    /**
     * 分割线
     *
     * @param size
     * @param divider
     */
    void setListDivider(int size, Drawable divider);

    /**
     * 间隔
     *
     * @param spacing
     */
    void setSpacing(int spacing);

    /**
     * 列表点击事件
     *
     * @param listener
     */
    void setOnItemClickListener(IClick listener);

    /**
     * 列表长点击事件
     *
     * @param listener
     */
    void setOnItemLongClickListener(IClickLong listener);

    /**
     * 更新界面
     */
    void notifyDataSetChanged();

    /**
     * 自动更新顶部刷新
     */
    void autoRefresh();

}
