/*
 * Describes one icon in the home page's function area: its action and action type, target URL,
 * icon image, label, sort key, and two flags for home and top placement. Only the Parcel
 * constructor assigns fields inside the class. Instances are Parcelable, and HomeFunctionGroupBean
 * keeps them in named menu groups.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页功能图标
 */
public class HomeFunctionBean implements Parcelable {

    private String action;
    private int actionType;
    private String actionUrl;
    private String iconUrl;
    private boolean isHome;
    /**
     * Defaults to true for objects made with the no-arg constructor. The Parcel constructor
     * overwrites it with whatever value was written.
     */
    private boolean isTop = true;
    private String showName;
    /**
     * Kept as text, so any ordering done on this value compares strings. For example, "10" sorts
     * before "9".
     */
    private String sort;

    public String getAction() {
        return action;
    }

    public int getActionType() {
        return actionType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isHome() {
        return isHome;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getShowName() {
        return showName;
    }

    public String getSort() {
        return sort;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    @Override
    public String toString() {
        return "HomeFunctionBean{" +
                "action='" + action + '\'' +
                ", actionType=" + actionType +
                ", actionUrl='" + actionUrl + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", isHome=" + isHome +
                ", isTop=" + isTop +
                ", showName='" + showName + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeInt(this.actionType);
        dest.writeString(this.actionUrl);
        dest.writeString(this.iconUrl);
        // Parcel is given each boolean as one byte, 1 for true and 0 for false. The reader treats
        // any nonzero byte as true. Both flags must keep this position in the order.
        dest.writeByte(this.isHome ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeString(this.showName);
        dest.writeString(this.sort);
    }

    public HomeFunctionBean() {
    }

    /**
     * Mirrors writeToParcel field for field. The two boolean bytes sit between iconUrl and
     * showName.
     */
    protected HomeFunctionBean(Parcel in) {
        this.action = in.readString();
        this.actionType = in.readInt();
        this.actionUrl = in.readString();
        this.iconUrl = in.readString();
        this.isHome = in.readByte() != 0;
        this.isTop = in.readByte() != 0;
        this.showName = in.readString();
        this.sort = in.readString();
    }

    public static final Parcelable.Creator<HomeFunctionBean> CREATOR = new Parcelable.Creator<HomeFunctionBean>() {
        public HomeFunctionBean createFromParcel(Parcel source) {
            return new HomeFunctionBean(source);
        }

        public HomeFunctionBean[] newArray(int size) {
            return new HomeFunctionBean[size];
        }
    };
}
