/*
 * Read-only record holding a double balance, a creation time both as a long and as a string, and
 * an int status with a string form; it has no setters, and toString prints every field.
 */
package com.alvanix.pay51.bean;

public class WithdrawBean {

    private double balance;
    private String createDateStr;
    private long createTime;
    private int status;
    private String statusStr;

    public double getBalance() {
        return balance;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    @Override
    public String toString() {
        return "WithdrawBean{" +
                "balance=" + balance +
                ", createDateStr='" + createDateStr + '\'' +
                ", createTime=" + createTime +
                ", status=" + status +
                ", statusStr='" + statusStr + '\'' +
                '}';
    }
}
