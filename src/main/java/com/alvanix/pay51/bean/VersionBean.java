/*
 * Describes an app release offered for update: platform, release notes, download link, numeric
 * version code and version name. It decides whether an update is needed by comparing that code
 * with the installed app's code.
 */
package com.alvanix.pay51.bean;

import com.fennetro.core.util.DeviceUtil;

/**
 * 版本更新信息
 */
public class VersionBean {

    private String os;
    private String updateInfo;
    private String url;
    private int versionCode;
    private String versionName;

    public String getOs() {
        return os;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isNeedUpdate() {
        // True only when the offered versionCode is strictly greater than
        // DeviceUtil.getVersionCode(). For example, installed 12 and offered 13 gives true, while
        // offered 12 gives false.
        return DeviceUtil.getVersionCode() < versionCode;
    }

    @Override
    public String toString() {
        return "VersionBean{" +
                "os='" + os + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", url='" + url + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
