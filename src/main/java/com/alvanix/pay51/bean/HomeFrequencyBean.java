/*
 * Holds one shortcut entry for the home page's frequently used functions, with its display text,
 * images, link, action and sort position. The class has no setters, and apart from the Parcel
 * constructor nothing in it assigns the fields. It implements Parcelable so entries can travel in
 * a Bundle or Intent, and it is also the element type that HomeFrequencyGroupBean parcels as a
 * typed list.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页常用功能
 */
public class HomeFrequencyBean implements Parcelable {

    private int id;
    private String abstractContent;
    private String icon;
    private String image;
    private String name;
    private int sort;
    private String title;
    private String url;
    private String action;
    private int actionType;

    public int getId() {
        return id;
    }

    public String getAbstractContent() {
        return abstractContent;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAction() {
        return action;
    }

    public int getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "HomeFrequencyBean{" +
                "id=" + id +
                ", abstractContent='" + abstractContent + '\'' +
                ", icon='" + icon + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", action='" + action + '\'' +
                ", actionType=" + actionType +
                '}';
    }

    /**
     * Leaves every field at its default: null for the strings and 0 for id, sort and actionType.
     */
    public HomeFrequencyBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the Parcel constructor exactly, since a Parcel
        // has no field names. Inserting, removing or reordering one field here without the same
        // change there shifts every later value.
        dest.writeInt(this.id);
        dest.writeString(this.abstractContent);
        dest.writeString(this.icon);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.action);
        dest.writeInt(this.actionType);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A string written as null comes back
     * as null.
     */
    protected HomeFrequencyBean(Parcel in) {
        this.id = in.readInt();
        this.abstractContent = in.readString();
        this.icon = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.sort = in.readInt();
        this.title = in.readString();
        this.url = in.readString();
        this.action = in.readString();
        this.actionType = in.readInt();
    }

    /**
     * Used by Parcel readers and by HomeFrequencyGroupBean.createTypedArrayList to rebuild entries
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<HomeFrequencyBean> CREATOR = new Parcelable.Creator<HomeFrequencyBean>() {
        public HomeFrequencyBean createFromParcel(Parcel source) {
            return new HomeFrequencyBean(source);
        }

        public HomeFrequencyBean[] newArray(int size) {
            return new HomeFrequencyBean[size];
        }
    };
}
