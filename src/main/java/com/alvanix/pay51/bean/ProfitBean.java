/*
 * Represents one profit entry. It pairs each numeric code (profit level, profit type, level, pay
 * type) with a ready-made text label. The class is read-only, and several getters return display
 * strings instead of raw values. Profit and order amount are kept as doubles but are exposed only
 * as text formatted by StringUtil.parseMoney2. An empty signed name falls back to a label built
 * from the id.
 */
package com.alvanix.pay51.bean;

import android.text.TextUtils;

import com.fennetro.core.util.StringUtil;

/**
 * 盈利
 */
public class ProfitBean {

    private int id;
    private String signedName;
    private int profitLevel;
    private String profitLevelStr;
    private int profitType;
    private String profitTypeStr;
    private int level;
    private String levelStr;
    private double profit;
    private String requestId;
    private int payType;
    private String payTypeStr;
    private double orderAmount;
    private String fee;
    private long recordTime;
    private String createDateStr;

    public int getId() {
        return id;
    }

    public String getSignedName() {
        // A null or empty signedName is replaced by "会员" followed by the id. For example, id 12
        // gives "会员12".
        return TextUtils.isEmpty(signedName) ? "会员" + id : signedName;
    }

    public String getProfit() {
        // Returns display text, not the number. The raw double is reachable only through toString.
        return StringUtil.parseMoney2(profit);
    }

    public String getRequestId() {
        return requestId;
    }

    public String getOrderAmount() {
        // Formatted the same way as getProfit. fee is already a string and is returned unchanged.
        return StringUtil.parseMoney2(orderAmount);
    }

    public String getFee() {
        return fee;
    }

    public int getProfitLevel() {
        return profitLevel;
    }

    public String getProfitLevelStr() {
        return profitLevelStr;
    }

    public int getProfitType() {
        return profitType;
    }

    public String getProfitTypeStr() {
        return profitTypeStr;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public String getCreateDateStr() {
        return createDateStr;
    }

    @Override
    public String toString() {
        // Prints the unformatted double values and the raw signedName, unlike the getters.
        return "ProfitBean{" +
                "id=" + id +
                ", signedName='" + signedName + '\'' +
                ", profitLevel=" + profitLevel +
                ", profitLevelStr='" + profitLevelStr + '\'' +
                ", profitType=" + profitType +
                ", profitTypeStr='" + profitTypeStr + '\'' +
                ", level=" + level +
                ", levelStr='" + levelStr + '\'' +
                ", profit=" + profit +
                ", requestId='" + requestId + '\'' +
                ", payType=" + payType +
                ", payTypeStr='" + payTypeStr + '\'' +
                ", orderAmount=" + orderAmount +
                ", fee='" + fee + '\'' +
                ", recordTime=" + recordTime +
                ", createDateStr='" + createDateStr + '\'' +
                '}';
    }
}
