/*
 * Parcelable payment channel record: normal and VIP fee text and values, trade amount bounds and
 * time window, and card and daily limits, the four limits each held as a number and a display
 * string. getShowFee picks the fee text from the user stored in XAppData. The Parcel constructor
 * reads the fields in the order writeToParcel writes them.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvanix.pay51.app.XAppData;

public class AisleBean implements Parcelable {
    /**
     * Fee text getShowFee returns when a stored user is not normal.
     */
    private String feeVip;
    private int sort;
    /**
     * Not read by getShowFee, which goes by the stored user instead; parceled as one byte, 1 or 0.
     */
    private boolean isVip;
    /**
     * Display text for tradeMin; nothing here keeps the text and the number in step, and the same
     * holds for the other limit pairs.
     */
    private String tradeMinStr;
    /**
     * Kept as raw text; nothing in this class parses it or compares it with tradeEndTime.
     */
    private String tradeStartTime;
    /**
     * Upper amount as a number; tradeMaxStr is its display text.
     */
    private double tradeMax;
    private double cardLimit;
    private String cardLimitStr;
    private double dayLimit;
    private String dayLimitStr;
    private int type;
    private String tradeMaxStr;
    /**
     * Fee text shown when no user is stored or the stored user is normal.
     */
    private String fee;
    private String showName;
    private String tradeEndTime;
    private int payType;
    private double tradeMin;
    private double normalFeeValue;
    private double normalFeeMoney;
    private double vipFeeValue;
    private double vipFeeMoney;


    public double getDayLimit() {
        return dayLimit;
    }

    public String getFeeVip() {
        return feeVip;
    }

    public int getSort() {
        return sort;
    }

    public boolean isVip() {
        return isVip;
    }

    public String getTradeMinStr() {
        return tradeMinStr;
    }

    public String getTradeStartTime() {
        return tradeStartTime;
    }

    public double getTradeMax() {
        return tradeMax;
    }

    public double getCardLimit() {
        return cardLimit;
    }

    public int getType() {
        return type;
    }

    public String getTradeMaxStr() {
        return tradeMaxStr;
    }

    public String getFee() {
        return fee;
    }

    public String getShowName() {
        return showName;
    }

    public String getTradeEndTime() {
        return tradeEndTime;
    }

    public int getPayType() {
        return payType;
    }

    public double getTradeMin() {
        return tradeMin;
    }

    public String getCardLimitStr() {
        return cardLimitStr;
    }

    public String getDayLimitStr() {
        return dayLimitStr;
    }

    public double getNormalFeeValue() {
        return normalFeeValue;
    }

    public double getNormalFeeMoney() {
        return normalFeeMoney;
    }

    public double getVipFeeValue() {
        return vipFeeValue;
    }

    public double getVipFeeMoney() {
        return vipFeeMoney;
    }

    /**
     * Reads XAppData on every call, so the result follows login state: no user or user.isNormal()
     * gives fee, any other user gives feeVip, even if that is null.
     */
    public String getShowFee() {
        UserBean user = XAppData.getUser();
        String showFee;
        if (user == null) {
            showFee = fee;
        } else {
            if (user.isNormal()) {
                showFee = fee;
            } else {
                showFee = feeVip;
            }
        }
        return showFee;
    }

    /**
     * Prints all 21 fields, with string values in single quotes.
     */
    @Override
    public String toString() {
        return "AisleBean{" +
                "feeVip='" + feeVip + '\'' +
                ", sort=" + sort +
                ", isVip=" + isVip +
                ", tradeMinStr='" + tradeMinStr + '\'' +
                ", tradeStartTime='" + tradeStartTime + '\'' +
                ", tradeMax=" + tradeMax +
                ", cardLimit=" + cardLimit +
                ", cardLimitStr='" + cardLimitStr + '\'' +
                ", dayLimit=" + dayLimit +
                ", dayLimitStr='" + dayLimitStr + '\'' +
                ", type=" + type +
                ", tradeMaxStr='" + tradeMaxStr + '\'' +
                ", fee='" + fee + '\'' +
                ", showName='" + showName + '\'' +
                ", tradeEndTime='" + tradeEndTime + '\'' +
                ", payType=" + payType +
                ", tradeMin=" + tradeMin +
                ", normalFeeValue=" + normalFeeValue +
                ", normalFeeMoney=" + normalFeeMoney +
                ", vipFeeValue=" + vipFeeValue +
                ", vipFeeMoney=" + vipFeeMoney +
                '}';
    }

    /**
     * Leaves every field at its default: null strings, 0 numbers and false.
     */
    public AisleBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: the Parcel constructor must read the same 21 values in
        // the same order and types, so a new field goes at the same spot in both.
        dest.writeString(this.feeVip);
        dest.writeInt(this.sort);
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeString(this.tradeMinStr);
        dest.writeString(this.tradeStartTime);
        dest.writeDouble(this.tradeMax);
        dest.writeDouble(this.cardLimit);
        dest.writeString(this.cardLimitStr);
        dest.writeDouble(this.dayLimit);
        dest.writeString(this.dayLimitStr);
        dest.writeInt(this.type);
        dest.writeString(this.tradeMaxStr);
        dest.writeString(this.fee);
        dest.writeString(this.showName);
        dest.writeString(this.tradeEndTime);
        dest.writeInt(this.payType);
        dest.writeDouble(this.tradeMin);
        dest.writeDouble(this.normalFeeValue);
        dest.writeDouble(this.normalFeeMoney);
        dest.writeDouble(this.vipFeeValue);
        dest.writeDouble(this.vipFeeMoney);
    }

    protected AisleBean(Parcel in) {
        this.feeVip = in.readString();
        this.sort = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 written for isVip.
        this.isVip = in.readByte() != 0;
        this.tradeMinStr = in.readString();
        this.tradeStartTime = in.readString();
        this.tradeMax = in.readDouble();
        this.cardLimit = in.readDouble();
        this.cardLimitStr = in.readString();
        this.dayLimit = in.readDouble();
        this.dayLimitStr = in.readString();
        this.type = in.readInt();
        this.tradeMaxStr = in.readString();
        this.fee = in.readString();
        this.showName = in.readString();
        this.tradeEndTime = in.readString();
        this.payType = in.readInt();
        this.tradeMin = in.readDouble();
        this.normalFeeValue = in.readDouble();
        this.normalFeeMoney = in.readDouble();
        this.vipFeeValue = in.readDouble();
        this.vipFeeMoney = in.readDouble();
    }

    /**
     * The Android framework calls this to rebuild instances from a parcel and to make typed arrays
     * of a given size.
     */
    public static final Creator<AisleBean> CREATOR = new Creator<AisleBean>() {
        @Override
        public AisleBean createFromParcel(Parcel source) {
            return new AisleBean(source);
        }

        @Override
        public AisleBean[] newArray(int size) {
            return new AisleBean[size];
        }
    };
}
