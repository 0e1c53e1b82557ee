/*
 * Wraps the VIP package requests: listing packages, getting a QR code for a package, and checking
 * or claiming a trial. Each call posts through a new XNetServer.
 */
package com.alvanix.pay51.net.factory;

import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.XNetServer;

import java.util.HashMap;
import java.util.Map;

public class VipFactory {

    public static void getVipList(XCallBack callBack) {
        new XNetServer().post("getVipPackageList.do", callBack);
    }

    /**
     * vipId is boxed as an Integer; addFreeVip sends the id under the same key.
     */
    public static void getVipQRCode(int vipId, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("vipId", vipId);
        new XNetServer().post("vipQrCode.do", params, callBack);
    }

    public static void getFreeVip(XCallBack callBack) {
        new XNetServer().post("getVipExperience.do", callBack);
    }

    public static void addFreeVip(int vipId, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("vipId", vipId);
        new XNetServer().post("vipExperience.do", params, callBack);
    }
}
