/*
 * Holds one VIP record (an int id and four strings) behind getters with no setters, and implements
 * Parcelable so it can be carried in Intents or Bundles. writeToParcel and the Parcel constructor
 * must handle the five fields in the same order and with the same types, or values would land in
 * the wrong fields.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipBean implements Parcelable {

    private int vipId;
    private String vipMoney;
    private String vipName;
    private String vipTime;
    private String image;

    public int getVipId() {
        return vipId;
    }

    public String getVipMoney() {
        return vipMoney;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipTime() {
        return vipTime;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "VipBean{" +
                "vipId=" + vipId +
                ", vipMoney='" + vipMoney + '\'' +
                ", vipName='" + vipName + '\'' +
                ", vipTime='" + vipTime + '\'' +
                ", image='" + image + '\'' +
                '}';
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparcelling; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<VipBean> CREATOR = new Creator<VipBean>() {
        @Override
        public VipBean createFromParcel(Parcel source) {
            return new VipBean(source);
        }

        @Override
        public VipBean[] newArray(int size) {
            return new VipBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vipId);
        dest.writeString(this.vipMoney);
        dest.writeString(this.vipName);
        dest.writeString(this.vipTime);
        dest.writeString(this.image);
    }

    /**
     * Leaves vipId at 0 and every string null.
     */
    public VipBean() {
    }

    protected VipBean(Parcel in) {
        this.vipId = in.readInt();
        this.vipMoney = in.readString();
        this.vipName = in.readString();
        this.vipTime = in.readString();
        this.image = in.readString();
    }
}
