/*
 * String keys that GlobalUtil.action switches on to decide which screen to open. The values must
 * stay distinct, because duplicate string case labels in that switch would not compile.
 */
package com.alvanix.pay51.global;

public class GlobalData {

    // 点击事件
    public static final String ACTION_AUTH = "authAction";
    public static final String ACTION_AUTH_INFO = "authInfoAction";
    public static final String ACTION_MY_MEMBER = "myMemberAction";
    public static final String ACTION_MY_PROFIT = "myProfitAction";
    public static final String ACTION_MY_TRADE = "myTradeAction";
    public static final String ACTION_WITHDRAW_RECORD = "withdrawRecordAction";
    public static final String ACTION_WITHDRAW = "withdrawAction";
    /**
     * action() opens CardManageActivity for this key with no xx_key_door extra, while the credit
     * and debit keys add door 0 and 1.
     */
    public static final String ACTION_CARD_MANAGE = "cardManageAction";
    public static final String ACTION_MY_CREDIT = "myCreditAction";
    public static final String ACTION_MY_DEBIT = "myDebitAction";
    public static final String ACTION_FAQ = "faqAction";
    public static final String ACTION_UPDATE_VIP = "updateVipAction";
    public static final String ACTION_JOIN_PARTNER = "joinPartnerAction";
    public static final String ACTION_CUSTOMER_SERVICE = "customerServiceAction";
    public static final String ACTION_FEEDBACK = "feedbackAction";
    public static final String ACTION_HELP = "helpAction";
    public static final String ACTION_MORE = "moreAction";
    public static final String ACTION_SET = "setAction";
    /**
     * action() opens the invitation page for this key: URL_STATIC_PAGE_SHARE followed by the login mobile.
     */
    public static final String ACTION_SHARE = "shareAction";
    /**
     * action() opens this only when a non-empty url is passed, adding the current customerId as a
     * parameter.
     */
    public static final String ACTION_WEB = "webAction";
    public static final String ACTION_REPAYMENT = "repaymentAction";
    public static final String ACTION_CASH = "cashAction";
}
