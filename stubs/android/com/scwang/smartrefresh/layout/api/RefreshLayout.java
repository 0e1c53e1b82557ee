package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout: the layout
 * as its listeners see it.
 */
public interface RefreshLayout {

    void setEnableLoadmore(boolean enable);

    void finishRefresh(int delayed);

    void finishLoadmore(int delayed);

    void autoRefresh(int delayed);
}
