/*
 * Read-only customer record: id, signed name, phone, status, creation time as both a number and a
 * text, and level and depth each paired with a display string.
 */
package com.alvanix.pay51.bean;

import com.fennetro.core.util.StringUtil;

public class CustomerBean {
    private int id;
    private String signedName;
    private String bindMobile;
    private int status;
    /**
     * Nothing here derives createDateStr from this value or checks that they agree.
     */
    private long createDate;
    private String createDateStr;
    /**
     * levelStr and depthStr are kept separately from their codes, with no mapping between them in
     * this class.
     */
    private int level;
    private String levelStr;
    private int depth;
    private String depthStr;

    /**
     * Only status 4 counts as authenticated; getStatus returns the raw code.
     */
    public boolean isAuth() {
        return status == 4;
    }

    public int getStatus() {
        return status;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public int getDepth() {
        return depth;
    }

    public String getDepthStr() {
        return depthStr;
    }

    public int getId() {
        return id;
    }

    public String getSignedName() {
        return signedName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    /**
     * Masks through StringUtil.getSecretMobile; getBindMobile still returns the full number.
     */
    public String getShowMobile() {
        return StringUtil.getSecretMobile(bindMobile);
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    @Override
    public String toString() {
        return "CustomerBean{" +
                "id=" + id +
                ", signedName='" + signedName + '\'' +
                ", bindMobile='" + bindMobile + '\'' +
                ", status=" + status +
                ", createDate=" + createDate +
                ", createDateStr=" + createDateStr +
                ", level=" + level +
                ", levelStr='" + levelStr + '\'' +
                ", depth=" + depth +
                ", depthStr='" + depthStr + '\'' +
                '}';
    }
}
