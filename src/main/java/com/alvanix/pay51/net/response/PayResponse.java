/*
 * Holds a payment response on top of the shared network response base: the payment result, the
 * receive ID, the URL the user pays at and the list of payment methods.
 */
package com.alvanix.pay51.net.response;

import com.alvanix.pay51.bean.AisleBean;
import com.fennetro.core.net.NetResponseBean;

import java.util.ArrayList;

/**
 * 接收支付列表
 */

public class PayResponse extends NetResponseBean {
    private String  payResult; //支付结果
    private String  reqReceiveId;//接收ID
    private String  payURL; //用户支付的URL地址
    private ArrayList<AisleBean> passagewayList;//支付方式

    public String getReqReceiveId() {
        return reqReceiveId;
    }

    public String getPayURL() {
        return payURL;
    }

    public String getPayResult() {
        return payResult;
    }

    /**
     * Exposes the passagewayList field under another name; a null list is replaced by a stored
     * empty one, so items callers add are kept.
     */
    public ArrayList<AisleBean> getAisleList() {
        if (passagewayList == null) {
            passagewayList = new ArrayList<>();
        }
        return passagewayList;
    }
}
