/*
 * Read-only holder of identity and bank verification data: ID name and number, ID front, back and
 * handheld photo URLs, and bank card number, photo, bank, branch and phone. It has no setters and
 * only the default constructor, so outside reflection its fields keep their default null.
 */
package com.alvanix.pay51.bean;

public class AuthBean {
    private String bankBranchName;
    private String handheldUrl;
    private String bankPhoneNumber;
    private String bankCardUrl;
    private String idFrontUrl;
    private String bankName;
    private String idName;
    private String bankCardNumber;
    private String idBackUrl;
    private String idNumber;

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getHandheldUrl() {
        return handheldUrl;
    }

    public String getBankPhoneNumber() {
        return bankPhoneNumber;
    }

    public String getBankCardUrl() {
        return bankCardUrl;
    }

    public String getIdFrontUrl() {
        return idFrontUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIdName() {
        return idName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getIdBackUrl() {
        return idBackUrl;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * Writes every field as stored, with the ID number, bank card number and phone in full, unlike
     * the masking helpers in the other beans.
     */
    @Override
    public String toString() {
        return "AuthBean{" +
                "bankBranchName='" + bankBranchName + '\'' +
                ", handheldUrl='" + handheldUrl + '\'' +
                ", bankPhoneNumber='" + bankPhoneNumber + '\'' +
                ", bankCardUrl='" + bankCardUrl + '\'' +
                ", idFrontUrl='" + idFrontUrl + '\'' +
                ", bankName='" + bankName + '\'' +
                ", idName='" + idName + '\'' +
                ", bankCardNumber='" + bankCardNumber + '\'' +
                ", idBackUrl='" + idBackUrl + '\'' +
                ", idNumber='" + idNumber + '\'' +
                '}';
    }
}
