/*
 * Nine text fields read off an ID card, set one at a time through setters and passed between
 * screens as a Parcelable. Only name and ID number have getters; the other seven reach the next
 * screen only through the Parcel, and toString also prints them. writeToParcel and the Parcel
 * constructor walk all nine fields in declaration order, and the two must stay in step.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 身份证识别结果。Filled from the OCR of both card sides and carried to the next step.
 */
public class IDCardBean implements Parcelable {

    private String name;
    private String idNumber;
    private String gender;
    private String ethnic;
    private String birthday;
    private String address;
    private String signDate;
    private String expiryDate;
    private String issueAuthority;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEthnic(String ethnic) {
        this.ethnic = ethnic;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssueAuthority(String issueAuthority) {
        this.issueAuthority = issueAuthority;
    }

    @Override
    public String toString() {
        return "IDCardBean{" +
                "name='" + name + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", gender='" + gender + '\'' +
                ", ethnic='" + ethnic + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", signDate='" + signDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", issueAuthority='" + issueAuthority + '\'' +
                '}';
    }

    /**
     * Every field starts null; callers fill in only what recognition produced, and the unset
     * fields travel as null.
     */
    public IDCardBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every value goes out as a string in declaration order; null is allowed, and readString gives
     * it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.idNumber);
        dest.writeString(this.gender);
        dest.writeString(this.ethnic);
        dest.writeString(this.birthday);
        dest.writeString(this.address);
        dest.writeString(this.signDate);
        dest.writeString(this.expiryDate);
        dest.writeString(this.issueAuthority);
    }

    /**
     * Reads back in exactly the write order; because all nine fields are strings, a mismatch would
     * put values in the wrong fields without any error.
     */
    protected IDCardBean(Parcel in) {
        this.name = in.readString();
        this.idNumber = in.readString();
        this.gender = in.readString();
        this.ethnic = in.readString();
        this.birthday = in.readString();
        this.address = in.readString();
        this.signDate = in.readString();
        this.expiryDate = in.readString();
        this.issueAuthority = in.readString();
    }

    /**
     * Android uses this to rebuild the bean from a Parcel and to allocate typed arrays of it.
     */
    public static final Creator<IDCardBean> CREATOR = new Creator<IDCardBean>() {
        @Override
        public IDCardBean createFromParcel(Parcel source) {
            return new IDCardBean(source);
        }

        @Override
        public IDCardBean[] newArray(int size) {
            return new IDCardBean[size];
        }
    };
}
