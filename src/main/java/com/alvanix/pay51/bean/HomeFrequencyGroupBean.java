/*
 * Groups home-page frequent-function entries under one heading with a type code, two links and a
 * list of HomeFrequencyBean items. The whole group, nested list included, is Parcelable. The list
 * travels as a typed list, so each item is written by its own writeToParcel and rebuilt by
 * HomeFrequencyBean.CREATOR.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 首页常用功能分组
 */
public class HomeFrequencyGroupBean implements Parcelable {

    private String frequency;
    private int type;
    private String url;
    private String jumpUrl;
    private ArrayList<HomeFrequencyBean> frequencySubList;

    public String getFrequency() {
        return frequency;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public ArrayList<HomeFrequencyBean> getFrequencySubList() {
        // Creates and stores an empty list on first access when the field is null, so callers can
        // iterate or add without a null check. toString reads the field directly and can still
        // print null before this getter has run.
        if (frequencySubList == null) {
            frequencySubList = new ArrayList<>();
        }
        return frequencySubList;
    }

    @Override
    public String toString() {
        return "HomeFrequencyGroupBean{" +
                "frequency='" + frequency + '\'' +
                ", type=" + type +
                ", url='" + url + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", frequencySubList=" + frequencySubList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.frequency);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.jumpUrl);
        // A null list is written as a marker rather than as elements. createTypedArrayList then
        // yields null, which getFrequencySubList replaces with an empty list.
        dest.writeTypedList(this.frequencySubList);
    }

    public HomeFrequencyGroupBean() {
    }

    protected HomeFrequencyGroupBean(Parcel in) {
        this.frequency = in.readString();
        this.type = in.readInt();
        this.url = in.readString();
        this.jumpUrl = in.readString();
        // Needs HomeFrequencyBean.CREATOR to turn each parcelled element back into an entry. The
        // result is a fresh ArrayList, or null if a null list was written.
        this.frequencySubList = in.createTypedArrayList(HomeFrequencyBean.CREATOR);
    }

    public static final Creator<HomeFrequencyGroupBean> CREATOR = new Creator<HomeFrequencyGroupBean>() {
        public HomeFrequencyGroupBean createFromParcel(Parcel source) {
            return new HomeFrequencyGroupBean(source);
        }

        public HomeFrequencyGroupBean[] newArray(int size) {
            return new HomeFrequencyGroupBean[size];
        }
    };
}
