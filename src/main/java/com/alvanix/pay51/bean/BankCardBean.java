/*
 * Parcelable bank card record with setters and display helpers that mask the card number or tag
 * the bank name with its last four digits. status and isMain are int codes read by isEnable and
 * isMainCard, where only 1 counts. writeToParcel and the Parcel constructor handle the same 11
 * fields in the same order.
 */
package com.alvanix.pay51.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fennetro.core.util.StringUtil;

public class BankCardBean implements Parcelable {
    private String bankCode;
    private String bankName;
    private String bankBranchCode;
    private String bankBranchName;
    private String bindMobile;
    private String cardNumber;
    private int customerId;
    private int isMain;
    private int status;
    private String bankLogo;
    private String bankBgr;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankBranchCode() {
        return bankBranchCode;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Masks through StringUtil.getSecretBankNumber, while the credit and debit helpers below mask
     * locally with their own pattern.
     */
    public String getShowCardNumber() {
        return StringUtil.getSecretBankNumber(cardNumber);
    }

    /**
     * Keeps the first and last four characters around a fixed " **** **** ", e.g. 1111222233334444
     * gives 1111 **** **** 4444. With 4 to 7 characters the two parts overlap, so 12345 gives 1234
     * **** **** 2345; shorter, empty or null numbers are returned unchanged.
     */
    public String getCreditShowNumber() {
        String show;
        if (!TextUtils.isEmpty(cardNumber)) {
            int end = cardNumber.length();
            if (end >= 4) {
                show = cardNumber.substring(0, 4) + " **** **** " + cardNumber.substring(end - 4, end);
            } else {
                show = cardNumber;
            }

        } else {
            show = cardNumber;
        }
        return show;
    }

    /**
     * Same rule as getCreditShowNumber; the two methods give identical results for any number.
     */
    public String getDebitShowNumber() {
        String show;
        if (!TextUtils.isEmpty(cardNumber)) {
            int end = cardNumber.length();
            if (end >= 4) {
                show = cardNumber.substring(0, 4) + " **** **** " + cardNumber.substring(end - 4, end);
            } else {
                show = cardNumber;
            }

        } else {
            show = cardNumber;
        }
        return show;
    }

    /**
     * Appends the last four characters in full-width brackets, e.g. 1111222233334444 gives
     * bankName（4444）; with fewer than four the whole number is used, and with no number only
     * bankName. A null bankName prints as the text null when a number is present.
     */
    public String getShowName() {
        String show;
        if (!TextUtils.isEmpty(cardNumber)) {
            int end = cardNumber.length();
            if (end >= 4) {
                show = bankName + "（" + cardNumber.substring(end - 4, end) + "）";
            } else {
                show = bankName + "（" + cardNumber + "）";
            }

        } else {
            show = bankName;
        }
        return show;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getIsMain() {
        return isMain;
    }

    /**
     * Only status 1 is enabled; any other code, including the default 0, is not.
     */
    public boolean isEnable() {
        return status == 1;
    }

    /**
     * Only isMain 1 marks the main card; getIsMain returns the raw code.
     */
    public boolean isMainCard() {
        return isMain == 1;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankBranchCode(String bankBranchCode) {
        this.bankBranchCode = bankBranchCode;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getBankBgr() {
        return bankBgr;
    }

    public void setBankBgr(String bankBgr) {
        this.bankBgr = bankBgr;
    }

    @Override
    public String toString() {
        return "BankCardBean{" +
                "bankCode='" + bankCode + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankBranchCode='" + bankBranchCode + '\'' +
                ", bankBranchName='" + bankBranchName + '\'' +
                ", bindMobile='" + bindMobile + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", customerId=" + customerId +
                ", isMain=" + isMain +
                ", status=" + status +
                ", bankLogo='" + bankLogo + '\'' +
                ", bankBgr='" + bankBgr + '\'' +
                '}';
    }

    /**
     * Leaves all fields at their defaults, so a new card reads as not enabled and not main until
     * the setters run.
     */
    public BankCardBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format; the Parcel constructor reads the same fields in the
        // same order and types, so both must change together.
        dest.writeString(this.bankCode);
        dest.writeString(this.bankName);
        dest.writeString(this.bankBranchCode);
        dest.writeString(this.bankBranchName);
        dest.writeString(this.bindMobile);
        dest.writeString(this.cardNumber);
        dest.writeInt(this.customerId);
        dest.writeInt(this.isMain);
        dest.writeInt(this.status);
        dest.writeString(this.bankLogo);
        dest.writeString(this.bankBgr);
    }

    protected BankCardBean(Parcel in) {
        this.bankCode = in.readString();
        this.bankName = in.readString();
        this.bankBranchCode = in.readString();
        this.bankBranchName = in.readString();
        this.bindMobile = in.readString();
        this.cardNumber = in.readString();
        this.customerId = in.readInt();
        this.isMain = in.readInt();
        this.status = in.readInt();
        this.bankLogo = in.readString();
        this.bankBgr = in.readString();
    }

    /**
     * The Android framework uses this to rebuild cards from a parcel and to make typed arrays.
     */
    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel source) {
            return new BankCardBean(source);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
