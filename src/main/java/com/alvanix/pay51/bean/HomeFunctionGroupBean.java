/*
 * Names one group of home-page function menu entries, with a sort value and the list of
 * HomeFunctionBean items it contains. Unlike the item type, the group is not Parcelable.
 */
package com.alvanix.pay51.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页功能模块分组
 */
public class HomeFunctionGroupBean {

    private String appMenuName;
    private int sort;
    private List<HomeFunctionBean> appMenuList;

    public String getAppMenuName() {
        return appMenuName;
    }

    public int getSort() {
        return sort;
    }

    public List<HomeFunctionBean> getAppMenuList() {
        // Stores an empty list the first time the field is null, so the same list instance is
        // returned and can be filled afterwards.
        if (appMenuList == null) {
            appMenuList = new ArrayList<>();
        }
        return appMenuList;
    }

    @Override
    public String toString() {
        return "HomeFunctionGroupBean{" +
                "appMenuName='" + appMenuName + '\'' +
                ", sort=" + sort +
                ", appMenuList=" + appMenuList +
                '}';
    }
}
