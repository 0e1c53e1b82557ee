/*
 * Name and code of one bank branch, read through getters; no setters exist, so the fields are
 * assigned only by the Parcel constructor, and the public no-argument one leaves both null.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 银行支行。Parcelable so the picked branch can come back in an Intent.
 */
public class BankBranchBean implements Parcelable {

    private String branchName;
    private String branchCode;

    public String getBranchName() {
        return branchName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    @Override
    public String toString() {
        return "BankBranchBean{" +
                "branchName='" + branchName + '\'' +
                ", branchCode='" + branchCode + '\'' +
                '}';
    }

    public BankBranchBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, then code; the Parcel constructor reads in this same order, so adding or
     * reordering a field must change both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.branchName);
        dest.writeString(this.branchCode);
    }

    protected BankBranchBean(Parcel in) {
        this.branchName = in.readString();
        this.branchCode = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild the bean from an Intent's Parcel and newArray to
     * make typed arrays of it.
     */
    public static final Creator<BankBranchBean> CREATOR = new Creator<BankBranchBean>() {
        @Override
        public BankBranchBean createFromParcel(Parcel source) {
            return new BankBranchBean(source);
        }

        @Override
        public BankBranchBean[] newArray(int size) {
            return new BankBranchBean[size];
        }
    };
}
