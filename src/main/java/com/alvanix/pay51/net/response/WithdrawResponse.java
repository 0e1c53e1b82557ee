/*
 * Holds one page of withdrawal history: the total row count, the total withdrawn amount and the
 * record list.
 */
package com.alvanix.pay51.net.response;

import com.alvanix.pay51.bean.WithdrawBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现历史记录
 */

public class WithdrawResponse {

    /**
     * total : 1，列表总条数
     * totalAmount : 0.2，提现总额
     */

    private int total;
    private double totalAmount;
    /**
     * id : 2，提现记录ID
     * isPass : N，是否已打款，Y：已打款，N未打款
     * amount : 0.19，提现金额
     * bankName : 中国银行，银行名称
     * number : 银行卡号
     * createDate : 2017-05-04 08:00:29，申请提现时间
     */

    private List<WithdrawBean> withdrawList;

    public int getTotal() {
        return total;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returns the withdrawList field; a null list gives a new empty list on each call that is not
     * stored, unlike the VIP and home responses, which keep theirs.
     */
    public List<WithdrawBean> getList() {
        return withdrawList == null ? new ArrayList<>() : withdrawList;
    }

    @Override
    public String toString() {
        return "WithdrawResponse{" +
                "total=" + total +
                ", totalAmount=" + totalAmount +
                ", withdrawList=" + withdrawList +
                '}';
    }
}
