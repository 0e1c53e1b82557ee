/*
 * Holds one page of trade records, with the total row count, the summed trade amount and the
 * summed fee. The totals are read as stored and are not computed from the list.
 */
package com.alvanix.pay51.net.response;

import com.alvanix.pay51.bean.TradeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易列表
 */

public class TradeResponse {

    /**
     * total : 1，列表总条数
     * totalAmount : 0.2，交易总金额
     * totalFee : 0.008，交易总手续费
     */

    private int total;
    private double totalAmount;
    private double totalFee;
    /**
     * id : 31，交易ID
     * aisleType : 10，通道类型
     * payType : 20，支付类型
     * payStatus : 20，支付状态
     * receiveDate : 2017-08-11 14:03:46，交易时间
     * amount : 0.2，交易总金额
     * feeAmount : 0.008，交易手续费
     */

    private List<TradeBean> receiveList;

    public int getTotal() {
        return total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalFee() {
        return totalFee;
    }

    /**
     * Returns the receiveList field under another name; a null list gives a fresh empty list on
     * each call, and that list is not kept.
     */
    public List<TradeBean> getTradeList() {
        return receiveList == null ? new ArrayList<>() : receiveList;
    }

    /**
     * Prints every field, including each trade through its own toString.
     */
    @Override
    public String toString() {
        return "TradeResponse{" +
                "total=" + total +
                ", totalAmount=" + totalAmount +
                ", totalFee=" + totalFee +
                ", receiveList=" + receiveList +
                '}';
    }
}
