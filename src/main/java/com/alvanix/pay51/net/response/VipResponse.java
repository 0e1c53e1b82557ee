/*
 * Carries VIP page data: a banner address, the number of VIP levels, a QR code address and the
 * per-level fee upgrade list.
 */
package com.alvanix.pay51.net.response;

import com.alvanix.pay51.bean.VipBean;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP
 */

public class VipResponse {

    /**
     * banner : banner的URL地址
     * vipCount : 3，Vip等级个数
     * qrCodeUrl : 二维码的URL地址
     * vipUpgradeList : [{"vipLevel":2,"vipLevelStr":"Vip2","oldFee":0,"newFee":0,"oldFeeStr":"费率","newFeeStr":"免费"},{"vipLevel":4,"vipLevelStr":"Vip4","oldFee":0.008,"newFee":0.0053,"oldFeeStr":"0.8%","newFeeStr":"0.53%"},{"vipLevel":6,"vipLevelStr":"Vip6","oldFee":0.0053,"newFee":0.003,"oldFeeStr":"0.53%","newFeeStr":"0.3%"}]
     */

    private String banner;
    /**
     * Read as given; getVipCount does not count the entries in vipUpgradeList.
     */
    private int vipCount;
    private String qrCodeUrl;
    /**
     * vipLevel : 2,Vip等级
     * vipLevelStr : Vip2，Vip等级说明
     * oldFee : 0,修改前的Fee
     * newFee : 0,修改后的Fee
     * oldFeeStr : 费率，修改前的费率String
     * newFeeStr : 免费，修改后的费率String
     */

    private List<VipBean> vipUpgradeList;

    public String getBanner() {
        return banner;
    }

    public int getVipCount() {
        return vipCount;
    }

    /**
     * A null list is replaced by a stored empty one, so later calls return the same list object
     * and edits to it stay visible.
     */
    public List<VipBean> getVipUpgradeList() {
        if (vipUpgradeList == null) {
            vipUpgradeList = new ArrayList<>();
        }
        return vipUpgradeList;
    }


    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
