/*
 * Posts three home-screen requests that take no parameters, so the only body field is the
 * customerId that XNetServer adds when an id is set.
 */
package com.alvanix.pay51.net.factory;

import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.XNetServer;

/**
 * @desc:首页请求类
 */
public class HomeFactory {

    public static void getHomeData(XCallBack callBack) {
        new XNetServer().post("getAppIndexList.do", callBack);
    }

    public static void getHomeMoreData(XCallBack callBack) {
        new XNetServer().post("getAppIndexMore.do", callBack);
    }

    public static void getHomeNoticeData(XCallBack callBack) {
        new XNetServer().post("queryNotice.do", callBack);
    }
}
