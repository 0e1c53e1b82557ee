/*
 * Builds server page addresses once, at class initialization, by expanding relative paths through
 * NetUrl; each page code is appended to the staticPage query.
 */
package com.alvanix.pay51.net;

import com.fennetro.core.net.NetUrl;

public final class RequestConstant {

    public static final int LIMIT = 20;

    /**
     * The derived fields below copy this value when the class initializes, so reassigning it later
     * leaves them unchanged; the FAQ field is this URL ending in pageCode=1.
     */
    public static String URL_STATIC_PAGE = NetUrl.getInstance().buildUrl("staticPage.do?pageCode=");

    /**
     * 常见问题
     */
    public static String URL_STATIC_PAGE_FAQ = URL_STATIC_PAGE + "1";

    /**
     * 用户协议
     */
    public static String URL_STATIC_PAGE_USER_PROTOCOL = URL_STATIC_PAGE + "4";

    /**
     * 合伙人协议
     */
    public static String URL_STATIC_PAGE_PARTNER_PROTOCOL = URL_STATIC_PAGE + "3";

    /**
     * 合伙人权益
     */
    public static String URL_STATIC_PAGE_PARTNER_PROFIT = URL_STATIC_PAGE + "5";

    /**
     * 关于
     */
    public static String URL_STATIC_PAGE_ABOUT = URL_STATIC_PAGE + "7";

    /**
     * 分享页面
     */
    public static String URL_STATIC_PAGE_SHARE = NetUrl.getInstance().buildUrl("invitingPage.do?linkManMobile=");
}
