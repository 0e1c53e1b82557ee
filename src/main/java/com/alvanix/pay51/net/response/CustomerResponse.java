/*
 * Holds one page of a customer list response: the total row count and the customer entries, with
 * accessors that never hand back a null list.
 */
package com.alvanix.pay51.net.response;

import com.alvanix.pay51.bean.CustomerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表
 */

public class CustomerResponse {

    /**
     * total : 1，列表总条数
     */

    private int total;
    /**
     * id : 15，客户ID
     * lastTransactionDate : 2017-06-18 09:58:01，最近交易日期
     * customerName : 客户名称
     * customerMobile : 客户手机号
     * vipLevelStr : Vip1，客户级别
     * vipLevel : 6
     */

    private List<CustomerBean> customerList;

    public int getTotal() {
        return total;
    }

    public List<CustomerBean> getCustomerList() {
        // A missing list yields a new empty list on each call and that list is not stored, so
        // items added to it are lost; an existing list is returned as is.
        return customerList == null ? new ArrayList<>() : customerList;
    }

    @Override
    public String toString() {
        return "CustomerResponse{" +
                "total=" + total +
                ", customerList=" + customerList +
                '}';
    }
}
