/*
 * Parcelable customer service entry with name, icon URL, content, sort, state and type; isCall
 * reports whether type is 2. writeToParcel and the Parcel constructor handle the same seven fields
 * in the same order.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerServiceBean implements Parcelable {
    private String content;
    private String iconUrl;
    private int id;
    private String showName;
    private int sort;
    private int state;
    private int type;

    /**
     * Only type 2 returns true; state is not checked, so it has no effect on the result.
     */
    public boolean isCall() {
        return type == 2;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getShowName() {
        return showName;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "CustomerServiceBean{" +
                "content='" + content + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", id=" + id +
                ", showName='" + showName + '\'' +
                ", sort=" + sort +
                ", state=" + state +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: content, iconUrl, id, showName, sort, state, type,
        // which the Parcel constructor reads back in the same order.
        dest.writeString(this.content);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.id);
        dest.writeString(this.showName);
        dest.writeInt(this.sort);
        dest.writeInt(this.state);
        dest.writeInt(this.type);
    }

    /**
     * Leaves strings null and codes 0, so isCall is false for a default instance.
     */
    public CustomerServiceBean() {
    }

    protected CustomerServiceBean(Parcel in) {
        this.content = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readInt();
        this.showName = in.readString();
        this.sort = in.readInt();
        this.state = in.readInt();
        this.type = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild entries from a parcel and to make typed arrays.
     */
    public static final Creator<CustomerServiceBean> CREATOR = new Creator<CustomerServiceBean>() {
        @Override
        public CustomerServiceBean createFromParcel(Parcel source) {
            return new CustomerServiceBean(source);
        }

        @Override
        public CustomerServiceBean[] newArray(int size) {
            return new CustomerServiceBean[size];
        }
    };
}
