/*
 * Models one row of the "Mine" page menu. Every field has a setter, so rows are built and changed
 * in code. The icon can be given either as a drawable resource id or as a resource name. If only
 * the name is set, getIconId turns it into an id on demand through ResourceUtil.getIdentifier and
 * keeps the result for later calls.
 */
package com.alvanix.pay51.bean;

import android.text.TextUtils;

import com.fennetro.core.util.ResourceUtil;

/**
 * 我的-菜单
 */
public class MineMenuBean {

    /**
     * 列表Item标题
     */
    private String title;
    /**
     * 列表Item 副标题
     */
    private String subtitle;
    /**
     * 列表Item 图标
     */
    private int iconId;
    /**
     * 列表Item 图标名称
     */
    private String iconName;
    /**
     * 是否显示右侧箭头
     */
    private boolean hasArrow = true;
    /**
     * 是否显示下方分割线
     */
    private boolean hasDivider = false;
    /**
     * 点击事件
     */
    private String action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getIconId() {
        // The id is looked up only while iconId is still 0 and a name is present, and a nonzero
        // result is stored in iconId. A lookup that yields 0 is repeated on the next call. A
        // nonzero id passed to setIconId always wins over the name. Changing iconName after a
        // successful lookup has no effect unless iconId is first reset to 0.
        if (iconId == 0 && !TextUtils.isEmpty(iconName)) {
            iconId = ResourceUtil.getIdentifier(iconName);
        }
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isHasArrow() {
        return hasArrow;
    }

    public void setHasArrow(boolean hasArrow) {
        this.hasArrow = hasArrow;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        // Prints the raw iconId field, which stays 0 until getIconId has resolved a name.
        return "MineMenuBean{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", iconId=" + iconId +
                ", iconName='" + iconName + '\'' +
                ", hasArrow=" + hasArrow +
                ", hasDivider=" + hasDivider +
                ", action='" + action + '\'' +
                '}';
    }
}
