/*
 * Holds the signed-in user's profile and account summary: identity, contact, membership level,
 * verification status, yesterday's sub-account trading figures, a balance, a main bank card and
 * VIP end time. The class is read-only. Several getters derive display values instead of returning
 * fields: a fee-rate tip picked by level, a masked mobile, a card label ending in the last four
 * digits, formatted money strings and a formatted VIP end date. level and status drive the boolean
 * predicates used for these choices.
 */
package com.alvanix.pay51.bean;

import android.text.TextUtils;

import com.fennetro.core.util.StringUtil;
import com.fennetro.core.util.TimeUtil;

/**
 * 用户信息
 */
public class UserBean {

    private int customerId;
    private String signedName;
    private String bindMobile;
    private int level;
    private String avatar;
    private double yestSubTrade;
    private int yestSubTradeCount;
    private int yestSubTradePerson;
    private int yestSubNewPerson;
    private double wfqbBalance;
    private int status;
    private String idCard;
    private String randomVcode;
    private String mainCard;
    private String bankName;
    private long vipEnd;
    private int vipCount;

    public String getTips() {
        // Returns "0.38%+1" when level is 1 or 2 and "0.48%+1" for every other level, including 0.
        return isVip() || isPartner() ? "0.38%+1" : "0.48%+1";
    }

    /**
     * 是否合作伙伴
     */
    public boolean isPartner() {
        // The three level predicates test 2, 1 and 0. A level outside these values makes all three
        // return false.
        return level == 2;
    }

    /**
     * 是否VIP
     */
    public boolean isVip() {
        return level == 1;
    }

    /**
     * 是否普通用户
     */
    public boolean isNormal() {
        return level == 0;
    }

    /**
     * 用户是否已认证
     */
    public boolean isAuth() {
        // Only status 4 counts as verified. Every other status code returns false.
        return status == 4;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getSignedName() {
        // Falls back to the masked mobile from getShowMobile when signedName is null or empty.
        // That value depends on what StringUtil.getSecretMobile returns for bindMobile.
        return TextUtils.isEmpty(signedName) ? getShowMobile() : signedName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public String getShowMobile() {
        return StringUtil.getSecretMobile(bindMobile);
    }

    public int getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getYestSubTrade() {
        return yestSubTrade;
    }

    public String getYestSubTradeStr() {
        // Formats yestSubTrade for display through StringUtil.parseMoney2, and getWfqbBalanceStr
        // does the same for the balance. The raw doubles stay available through their plain
        // getters.
        return StringUtil.parseMoney2(yestSubTrade);
    }

    public int getYestSubTradeCount() {
        return yestSubTradeCount;
    }

    public int getYestSubTradePerson() {
        return yestSubTradePerson;
    }

    public int getYestSubNewPerson() {
        return yestSubNewPerson;
    }

    public double getWfqbBalance() {
        return wfqbBalance;
    }

    public String getWfqbBalanceStr() {
        return StringUtil.parseMoney2(wfqbBalance);
    }

    public int getStatus() {
        return status;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRandomVcode() {
        return randomVcode;
    }

    public String getMainCardInfo() {
        // Builds "bankName（last four of mainCard）", for example a card ending "...4321" gives
        // "name（4321）". A card number shorter than four characters is appended whole, and with no
        // card number bankName is returned as is.
        String bankNameInfo = bankName;
        if (!TextUtils.isEmpty(mainCard)) {
            int length = mainCard.length();
            if (length >= 4) {
                bankNameInfo += "（" + mainCard.substring(length - 4, length) + "）";
            } else {
                bankNameInfo += "（" + mainCard + "）";
            }
        }
        return bankNameInfo;
    }

    public String getVipEnd() {
        // Returns the vipEnd timestamp converted to text by TimeUtil.getYYYYMMdd. No getter
        // exposes the raw long.
        return TimeUtil.getYYYYMMdd(vipEnd);
    }

    public int getVipCount() {
        return vipCount;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "customerId=" + customerId +
                ", signedName='" + signedName + '\'' +
                ", bindMobile='" + bindMobile + '\'' +
                ", level=" + level +
                ", avatar='" + avatar + '\'' +
                ", yestSubTrade=" + yestSubTrade +
                ", yestSubTradeCount=" + yestSubTradeCount +
                ", yestSubTradePerson=" + yestSubTradePerson +
                ", yestSubNewPerson=" + yestSubNewPerson +
                ", wfqbBalance=" + wfqbBalance +
                ", status=" + status +
                ", idCard='" + idCard + '\'' +
                ", randomVcode='" + randomVcode + '\'' +
                ", mainCard='" + mainCard + '\'' +
                ", bankName='" + bankName + '\'' +
                ", vipEnd=" + vipEnd +
                ", vipCount=" + vipCount +
                '}';
    }
}
