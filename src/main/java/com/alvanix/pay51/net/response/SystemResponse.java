/*
 * Wraps system data: support phone contacts, a list of coded parameters and version update info.
 * getSystem folds the coded parameter list into one SystemBean by matching each entry's code and
 * parsing the two numeric entries to double.
 */
package com.alvanix.pay51.net.response;

import com.alvanix.pay51.bean.CustomerServiceBean;
import com.alvanix.pay51.bean.SystemBean;
import com.alvanix.pay51.bean.VersionBean;

import java.util.ArrayList;

/**
 * 系统
 */

public class SystemResponse {
    private ArrayList<CustomerServiceBean> customerContactList;// 客服电话列表
    private ArrayList<SystemBean> tipList;// 系统参数列表
    private VersionBean version;//版本更新信息

    public ArrayList<CustomerServiceBean> getCustomerServiceList() {
        if (customerContactList == null) {
            customerContactList = new ArrayList<>();
        }
        return customerContactList;
    }

    /**
     * Returns null when the parameter list is null or empty, so callers must check for it;
     * otherwise a new bean is built on each call.
     */
    public SystemBean getSystem() {
        if (tipList != null && !tipList.isEmpty()) {
            SystemBean systemBean = new SystemBean();
            // Entries are applied in list order, so if a code appears twice the later value wins;
            // codes not matched below are skipped and their fields stay unset.
            for (SystemBean bean : tipList) {
                switch (bean.getParamcode()) {
                    case "00":
                        try {
                            // A value that is not a number becomes 0 instead of failing; for
                            // example "2.5" gives 2.5 and "abc" gives 0.
                            systemBean.setWithdrawMoney(Double.parseDouble(bean.getParamvalue()));
                        } catch (NumberFormatException e) {
                            systemBean.setWithdrawMoney(0D);
                        }
                        break;
                    case "01":
                        systemBean.setWithdrawDate(bean.getParamvalue());
                        break;
                    case "02":
                        try {
                            // Same parse rule as the withdraw amount: text that is not a number
                            // sets the fee to 0.
                            systemBean.setWithdrawFee(Double.parseDouble(bean.getParamvalue()));
                        } catch (NumberFormatException e) {
                            systemBean.setWithdrawFee(0D);
                        }
                        break;
                    case "03":
                        systemBean.setHomeFee(bean.getParamvalue());
                        break;
                    case "04":
                        systemBean.setShareMoney(bean.getParamvalue());
                        break;
                    case "05":
                        systemBean.setExchangeDate(bean.getParamvalue());
                        break;
                }
            }
            return systemBean;
        }
        return null;
    }

    public VersionBean getVersion() {
        return version;
    }
}
