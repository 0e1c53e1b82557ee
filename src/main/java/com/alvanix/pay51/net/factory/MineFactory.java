package com.alvanix.pay51.net.factory;

import android.text.TextUtils;

import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.RequestConstant;
import com.alvanix.pay51.net.XNetServer;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的：客户、收益、交易、提现记录。Every list is paged: pageNo starts at 1 and each page holds
 * RequestConstant.LIMIT rows.
 */
public class MineFactory {

    public static void getCustomerListAction(int pageNo, String filterDate, XCallBack callBack) {
        new XNetServer().post("queryCustomerList.do", pageParams(pageNo, filterDate), callBack);
    }

    public static void getProfitListAction(int pageNo, String filterDate, XCallBack callBack) {
        new XNetServer().post("queryProfitList.do", pageParams(pageNo, filterDate), callBack);
    }

    public static void getTradeListAction(int pageNo, String filterDate, XCallBack callBack) {
        new XNetServer().post("queryTradeList.do", pageParams(pageNo, filterDate), callBack);
    }

    public static void getWithdrawListAction(int pageNo, XCallBack callBack) {
        new XNetServer().post("queryWithdrawList.do", pageParams(pageNo, null), callBack);
    }

    /**
     * filterDate is the picked month ("yyyy-MM") and is null until one is picked. It is sent only
     * when set, because a post map must not hold null values.
     */
    private static Map<String, Object> pageParams(int pageNo, String filterDate) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", RequestConstant.LIMIT);
        if (!TextUtils.isEmpty(filterDate)) {
            params.put("filterDate", filterDate);
        }
        return params;
    }
}
