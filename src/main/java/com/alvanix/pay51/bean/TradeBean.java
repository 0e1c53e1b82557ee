/*
 * Holds one row of the card-payment or withdrawal history. The same fields cover the payer side
 * (pay bank name, logo, account) and the withdrawal side (withdraw amount, bank name, logo,
 * account), along with status codes and text labels. Two helpers build a display label from a bank
 * name plus the last four characters of its account number. The class is Parcelable so a record
 * can be handed to a detail screen.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 刷卡记录&提现记录
 */
public class TradeBean implements Parcelable {

    /**
     * amount and withdrawAmount are kept as separate doubles, while fee is already text and is
     * passed through without formatting.
     */
    private double amount;
    private long createDate;
    private String createDateStr;
    private String fee;
    private String payBankLogo;
    private String payBankName;
    private String payType;
    private String payTypeStr;
    private String payerBankAccountNo;
    private String requestId;
    private int status;
    private String statusStr;
    private double withdrawAmount;
    private String withdrawBankAccountNo;
    private String withdrawBankLogo;
    private String withdrawBankName;

    /**
     * 支付方式
     */
    public String getPayBankNameStr() {
        // Starts from payBankName and, when an account number is present, appends its last four
        // characters in full-width parentheses. A number shorter than four characters is appended
        // whole. For example, "6222001234" gives "name（1234）" and "12" gives "name（12）". With a
        // null or empty account number, payBankName is returned unchanged, null included. With a
        // null bank name and a present account number, Java string concatenation makes the result
        // begin with the text "null".
        String bankNameStr = payBankName;
        if (!TextUtils.isEmpty(payerBankAccountNo)) {
            int length = payerBankAccountNo.length();
            if (length >= 4) {
                bankNameStr += "（" + payerBankAccountNo.substring(length - 4, length) + "）";
            } else {
                bankNameStr += "（" + payerBankAccountNo + "）";
            }
        }
        return bankNameStr;
    }

    /**
     * 获取到账方式
     */
    public String getWithdrawBankNameStr() {
        // Follows the same rules as getPayBankNameStr, but uses withdrawBankName and
        // withdrawBankAccountNo. For example, an account ending "...5678" gives "name（5678）".
        String bankNameStr = withdrawBankName;
        if (!TextUtils.isEmpty(withdrawBankAccountNo)) {
            int length = withdrawBankAccountNo.length();
            if (length >= 4) {
                bankNameStr += "（" + withdrawBankAccountNo.substring(length - 4, length) + "）";
            } else {
                bankNameStr += "（" + withdrawBankAccountNo + "）";
            }
        }
        return bankNameStr;
    }

    public double getAmount() {
        return amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getFee() {
        return fee;
    }

    public String getPayBankLogo() {
        return payBankLogo;
    }

    public String getPayBankName() {
        return payBankName;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public String getPayerBankAccountNo() {
        return payerBankAccountNo;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * status is the raw numeric state code. statusStr carries its text separately, and nothing
     * here ties the two together.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public double getWithdrawAmount() {
        return withdrawAmount;
    }

    public String getWithdrawBankAccountNo() {
        return withdrawBankAccountNo;
    }

    public String getWithdrawBankLogo() {
        return withdrawBankLogo;
    }

    public String getWithdrawBankName() {
        return withdrawBankName;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    @Override
    public String toString() {
        return "TradeBean{" +
                "amount=" + amount +
                ", createDate=" + createDate +
                ", createDateStr='" + createDateStr + '\'' +
                ", fee='" + fee + '\'' +
                ", payBankLogo='" + payBankLogo + '\'' +
                ", payBankName='" + payBankName + '\'' +
                ", payType='" + payType + '\'' +
                ", payTypeStr='" + payTypeStr + '\'' +
                ", payerBankAccountNo='" + payerBankAccountNo + '\'' +
                ", requestId='" + requestId + '\'' +
                ", status=" + status +
                ", statusStr='" + statusStr + '\'' +
                ", withdrawAmount=" + withdrawAmount +
                ", withdrawBankAccountNo='" + withdrawBankAccountNo + '\'' +
                ", withdrawBankLogo='" + withdrawBankLogo + '\'' +
                ", withdrawBankName='" + withdrawBankName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout, in order: two values of double and long, ten strings, an int, one string,
        // a double, then three strings. The constructor below must keep exactly this sequence and
        // these types, or every field after the first mismatch is read wrongly.
        dest.writeDouble(this.amount);
        dest.writeLong(this.createDate);
        dest.writeString(this.createDateStr);
        dest.writeString(this.fee);
        dest.writeString(this.payBankLogo);
        dest.writeString(this.payBankName);
        dest.writeString(this.payType);
        dest.writeString(this.payTypeStr);
        dest.writeString(this.payerBankAccountNo);
        dest.writeString(this.requestId);
        dest.writeInt(this.status);
        dest.writeString(this.statusStr);
        dest.writeDouble(this.withdrawAmount);
        dest.writeString(this.withdrawBankAccountNo);
        dest.writeString(this.withdrawBankLogo);
        dest.writeString(this.withdrawBankName);
    }

    /**
     * Leaves all fields at their defaults, so both label helpers return null until fields are set.
     */
    public TradeBean() {
    }

    /**
     * Each read mirrors the matching write above. createDate comes back as a long and status as an
     * int.
     */
    protected TradeBean(Parcel in) {
        this.amount = in.readDouble();
        this.createDate = in.readLong();
        this.createDateStr = in.readString();
        this.fee = in.readString();
        this.payBankLogo = in.readString();
        this.payBankName = in.readString();
        this.payType = in.readString();
        this.payTypeStr = in.readString();
        this.payerBankAccountNo = in.readString();
        this.requestId = in.readString();
        this.status = in.readInt();
        this.statusStr = in.readString();
        this.withdrawAmount = in.readDouble();
        this.withdrawBankAccountNo = in.readString();
        this.withdrawBankLogo = in.readString();
        this.withdrawBankName = in.readString();
    }

    /**
     * Rebuilds TradeBean objects from a Parcel through the protected constructor. newArray
     * supplies typed arrays for array reads.
     */
    public static final Parcelable.Creator<TradeBean> CREATOR = new Parcelable.Creator<TradeBean>() {
        public TradeBean createFromParcel(Parcel source) {
            return new TradeBean(source);
        }

        public TradeBean[] newArray(int size) {
            return new TradeBean[size];
        }
    };
}
