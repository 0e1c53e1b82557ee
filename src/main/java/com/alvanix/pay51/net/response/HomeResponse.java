/*
 * Carries the home screen's three menu lists (function entries, grouped frequent functions and
 * bottom menu) and lets them pass between Android components as a Parcelable. writeToParcel writes
 * the three lists in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The getters create and keep an empty list when a field is null, so
 * later additions go into the object itself and the same list comes back on the next call.
 */
package com.alvanix.pay51.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvanix.pay51.bean.BottomBean;
import com.alvanix.pay51.bean.HomeFrequencyGroupBean;
import com.alvanix.pay51.bean.HomeFunctionBean;

import java.util.ArrayList;

/**
 * 首页
 */

public class HomeResponse implements Parcelable {

    private ArrayList<HomeFunctionBean> appMenuList;// 首页功能列表
    private ArrayList<HomeFrequencyGroupBean> appFrequencyList;// 常用功能列表
    private ArrayList<BottomBean> appBottomList;// 首页底部菜单列表

    public ArrayList<HomeFunctionBean> getAppMenuList() {
        if (appMenuList == null) {
            appMenuList = new ArrayList<>();
        }
        return appMenuList;
    }

    public ArrayList<HomeFrequencyGroupBean> getAppFrequencyList() {
        if (appFrequencyList == null) {
            appFrequencyList = new ArrayList<>();
        }
        return appFrequencyList;
    }

    public ArrayList<BottomBean> getAppBottomList() {
        if (appBottomList == null) {
            appBottomList = new ArrayList<>();
        }
        return appBottomList;
    }

    @Override
    public String toString() {
        return "HomeResponse{" +
                "appMenuList=" + appMenuList +
                ", appFrequencyList=" + appFrequencyList +
                ", appBottomList=" + appBottomList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in HomeResponse(Parcel); swapping two
        // lines would make one list's data be read with another type's CREATOR.
        dest.writeTypedList(this.appMenuList);
        dest.writeTypedList(this.appFrequencyList);
        dest.writeTypedList(this.appBottomList);
    }

    public HomeResponse() {
    }

    protected HomeResponse(Parcel in) {
        // Each list is read with its element type's CREATOR, in exactly the order writeToParcel
        // wrote them.
        this.appMenuList = in.createTypedArrayList(HomeFunctionBean.CREATOR);
        this.appFrequencyList = in.createTypedArrayList(HomeFrequencyGroupBean.CREATOR);
        this.appBottomList = in.createTypedArrayList(BottomBean.CREATOR);
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<HomeResponse> CREATOR = new Parcelable.Creator<HomeResponse>() {
        @Override
        public HomeResponse createFromParcel(Parcel source) {
            return new HomeResponse(source);
        }

        @Override
        public HomeResponse[] newArray(int size) {
            return new HomeResponse[size];
        }
    };
}
