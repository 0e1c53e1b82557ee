package com.alvanix.pay51.net.response;

import com.alvanix.pay51.bean.ProfitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分润明细
 */

public class ProfitResponse {

    /**
     * total : 1，列表总条数
     * totalAmount : 0.2,收款总金额
     * totalProfit : 0.02,总分润
     */

    private int total;
    /**
     * The amounts are doubles, so figures such as 0.2 and 0.02 carry binary rounding.
     */
    private double totalAmount;
    private double totalProfit;
    /**
     * id : 31，分润ID
     * mobile : 客户手机号
     * hasProfit : N，是否已分润，Y：已分润，N未分润
     * vipLevel : 10，分润对应的vip级别
     * amount : 0.2，分润对应的交易
     * payStatus : 20，交易状态
     * profitAmount : 0.02，分润金额
     * receiveDate : 2017-08-11 14:03:46,交易时间
     * profitDate : 2017-08-11 15:35:00,分润时间
     */

    private List<ProfitBean> profitList;

    public int getTotal() {
        return total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalProfit() {
        return totalProfit;
    }

    /**
     * When profitList is null, each call builds a new empty list that is not stored, so changes to
     * it are dropped.
     */
    public List<ProfitBean> getProfitList() {
        return profitList == null ? new ArrayList<>() : profitList;
    }

    /**
     * totalAmount and totalProfit are left out of this text.
     */
    @Override
    public String toString() {
        return "ProfitResponse{" +
                "total=" + total +
                ", profitList=" + profitList +
                '}';
    }
}
