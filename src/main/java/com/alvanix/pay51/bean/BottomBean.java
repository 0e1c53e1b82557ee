/*
 * Parcelable bottom tab entry that supplies BottomBar through IBottomBarData with showName as
 * label and remote icon URLs and color strings; every resource-id getter returns 0. getActionUrl
 * does not return the stored URL as is but rebuilds it with the current customer id each time.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alvanix.pay51.app.XAppData;
import com.fennetro.core.net.NetUrl;
import com.fennetro.core.widget.BottomBar;

import java.util.HashMap;
import java.util.Map;

public class BottomBean implements Parcelable, BottomBar.IBottomBarData {
    private String action;
    private String actionUrl;
    private int actionType;
    private String checkedColor;
    private String checkedIconUrl;
    private String showName;
    private int sort;
    private String uncheckedColor;
    private String uncheckedIconUrl;

    public String getAction() {
        return action;
    }

    /**
     * Passes actionUrl to NetUrl.buildUrl with a map holding customerId from XAppData, on every
     * call, so the URL follows whoever is signed in; an empty or null actionUrl is returned
     * without building.
     */
    public String getActionUrl() {
        String url;
        if (!TextUtils.isEmpty(actionUrl)) {
            Map<String, Object> map = new HashMap<>();
            map.put("customerId", XAppData.getInstance().getId());
            url = NetUrl.getInstance().buildUrl(actionUrl, null, map);
        } else {
            url = actionUrl;
        }
        return url;
    }

    /**
     * Raw action type code; this class does not interpret it.
     */
    public int getActionType() {
        return actionType;
    }

    /**
     * The tab label comes from showName.
     */
    @Override
    public String getText() {
        return showName;
    }

    @Override
    public String getCheckedIcon() {
        return checkedIconUrl;
    }

    /**
     * This and the other Id getters return 0, so icons and colors come only from the string
     * fields.
     */
    @Override
    public int getCheckedIconId() {
        return 0;
    }

    @Override
    public String getUnCheckedIcon() {
        return uncheckedIconUrl;
    }

    @Override
    public int getUnCheckedIconId() {
        return 0;
    }

    @Override
    public String getCheckedColor() {
        return checkedColor;
    }

    @Override
    public int getCheckedColorId() {
        return 0;
    }

    @Override
    public String getUnCheckedColor() {
        return uncheckedColor;
    }

    @Override
    public int getUnCheckedColorId() {
        return 0;
    }

    /**
     * Sort value as received; nothing in this class orders by it.
     */
    public int getSort() {
        return sort;
    }

    @Override
    public String toString() {
        return "BottomBean{" +
                "action='" + action + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", actionType=" + actionType +
                ", checkedColor='" + checkedColor + '\'' +
                ", checkedIconUrl='" + checkedIconUrl + '\'' +
                ", showName='" + showName + '\'' +
                ", sort=" + sort +
                ", uncheckedColor='" + uncheckedColor + '\'' +
                ", uncheckedIconUrl='" + uncheckedIconUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw actionUrl, not the built one, so a rebuilt copy gets a fresh customer id when
     * getActionUrl is next called. The Parcel constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.actionUrl);
        dest.writeInt(this.actionType);
        dest.writeString(this.checkedColor);
        dest.writeString(this.checkedIconUrl);
        dest.writeString(this.showName);
        dest.writeInt(this.sort);
        dest.writeString(this.uncheckedColor);
        dest.writeString(this.uncheckedIconUrl);
    }

    /**
     * Default constructor leaves every field null or 0.
     */
    public BottomBean() {
    }

    protected BottomBean(Parcel in) {
        this.action = in.readString();
        this.actionUrl = in.readString();
        this.actionType = in.readInt();
        this.checkedColor = in.readString();
        this.checkedIconUrl = in.readString();
        this.showName = in.readString();
        this.sort = in.readInt();
        this.uncheckedColor = in.readString();
        this.uncheckedIconUrl = in.readString();
    }

    /**
     * The Android framework uses this to rebuild tabs from a parcel and to make typed arrays.
     */
    public static final Creator<BottomBean> CREATOR = new Creator<BottomBean>() {
        @Override
        public BottomBean createFromParcel(Parcel source) {
            return new BottomBean(source);
        }

        @Override
        public BottomBean[] newArray(int size) {
            return new BottomBean[size];
        }
    };
}
