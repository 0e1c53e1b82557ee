/*
 * Carries system configuration: a generic parameter entry (id, code, name, value) plus withdrawal
 * amount, date and fee, a home fee, a share amount and an exchange date. The withdrawal amount and
 * fee each have a raw double getter and a Str getter that formats through StringUtil.parseMoney2.
 * Only the withdrawal, home fee, share and exchange fields have setters, while id and the param
 * fields can only be set through the Parcel constructor. The object is Parcelable so it can be
 * passed between screens.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fennetro.core.util.StringUtil;

/**
 * 系统配置
 */
public class SystemBean implements Parcelable {

    private int id;
    private String paramcode;
    private String paramname;
    private String paramvalue;
    private double withdrawMoney;
    private String withdrawDate;
    private double withdrawFee;
    private String homeFee;
    private String shareMoney;
    private String exchangeDate;

    public int getId() {
        return id;
    }

    public String getParamcode() {
        return paramcode;
    }

    public String getParamname() {
        return paramname;
    }

    public String getParamvalue() {
        return paramvalue;
    }

    public double getWithdrawMoney() {
        return withdrawMoney;
    }

    /**
     * Formats the same double that getWithdrawMoney returns, so a later setWithdrawMoney call
     * changes both results.
     */
    public String getWithdrawMoneyStr() {
        return StringUtil.parseMoney2(withdrawMoney);
    }

    public void setWithdrawMoney(double withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }

    public String getWithdrawDate() {
        return withdrawDate;
    }

    public void setWithdrawDate(String withdrawDate) {
        this.withdrawDate = withdrawDate;
    }

    public double getWithdrawFee() {
        return withdrawFee;
    }

    /**
     * Text form of withdrawFee, produced the same way as getWithdrawMoneyStr.
     */
    public String getWithdrawFeeStr() {
        return StringUtil.parseMoney2(withdrawFee);
    }

    public void setWithdrawFee(double withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getHomeFee() {
        return homeFee;
    }

    /**
     * homeFee and shareMoney are held as plain strings and get no money formatting here.
     */
    public void setHomeFee(String homeFee) {
        this.homeFee = homeFee;
    }

    public String getShareMoney() {
        return shareMoney;
    }

    public void setShareMoney(String shareMoney) {
        this.shareMoney = shareMoney;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    @Override
    public String toString() {
        return "SystemBean{" +
                "id=" + id +
                ", paramcode='" + paramcode + '\'' +
                ", paramname='" + paramname + '\'' +
                ", paramvalue='" + paramvalue + '\'' +
                ", withdrawMoney=" + withdrawMoney +
                ", withdrawDate='" + withdrawDate + '\'' +
                ", withdrawFee=" + withdrawFee +
                ", homeFee='" + homeFee + '\'' +
                ", shareMoney='" + shareMoney + '\'' +
                ", exchangeDate='" + exchangeDate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two doubles and eight other values are written in a fixed order, and the Parcel
        // constructor must read them back with the same types in the same order. Reading a double
        // where an int or string was written misaligns every later field.
        dest.writeInt(this.id);
        dest.writeString(this.paramcode);
        dest.writeString(this.paramname);
        dest.writeString(this.paramvalue);
        dest.writeDouble(this.withdrawMoney);
        dest.writeString(this.withdrawDate);
        dest.writeDouble(this.withdrawFee);
        dest.writeString(this.homeFee);
        dest.writeString(this.shareMoney);
        dest.writeString(this.exchangeDate);
    }

    /**
     * Makes an empty config whose strings are null and whose numbers are 0. The setters can fill
     * it afterwards.
     */
    public SystemBean() {
    }

    /**
     * Reads the mirror of writeToParcel: int, three strings, double, string, double, then three
     * strings.
     */
    protected SystemBean(Parcel in) {
        this.id = in.readInt();
        this.paramcode = in.readString();
        this.paramname = in.readString();
        this.paramvalue = in.readString();
        this.withdrawMoney = in.readDouble();
        this.withdrawDate = in.readString();
        this.withdrawFee = in.readDouble();
        this.homeFee = in.readString();
        this.shareMoney = in.readString();
        this.exchangeDate = in.readString();
    }

    /**
     * Lets Android rebuild SystemBean objects from a Parcel by way of the protected constructor.
     */
    public static final Creator<SystemBean> CREATOR = new Creator<SystemBean>() {
        public SystemBean createFromParcel(Parcel source) {
            return new SystemBean(source);
        }

        public SystemBean[] newArray(int size) {
            return new SystemBean[size];
        }
    };
}
