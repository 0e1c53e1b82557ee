/*
 * Builds payment requests: withdrawal, receiving money, and a card payment split across payment0,
 * payment1 and payment2. All three payment steps carry the same reqReceiveId supplied by the
 * caller, and each call posts through a new XNetServer.
 */
package com.alvanix.pay51.net.factory;

import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.XNetServer;
import com.alvanix.pay51.net.response.PayResponse;

import java.util.HashMap;
import java.util.Map;

public class PayFactory {

    /**
     * The double is stored boxed as a Double; no rounding happens here.
     */
    public static void withdrawAction(double amount, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        new XNetServer().post("withdraw.do", params, callBack);
    }

    /**
     * payType and the card number are sent with the amount; this callback is typed to PayResponse,
     * unlike the one in withdrawAction.
     */
    public static void receiveAction(double amount, int payType, String bindingCard, XCallBack<PayResponse> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("payType", payType);
        params.put("payerBankAccountNo", bindingCard);
        new XNetServer().post("receive.do", params, callBack);
    }

    public static void getUnionPayUrlAction(String id, XCallBack<PayResponse> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("reqReceiveId", id);
        new XNetServer().post("payment0.do", params, callBack);
    }

    /**
     * Sends the card's CVN2, expiry and bound phone for the receive id; payAction repeats these
     * three fields and adds verificationCode.
     */
    public static void getPayCodeAction(String id, String cvnCode, String expDate, String bindPhone, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("reqReceiveId", id);
        params.put("cvn2", cvnCode);
        params.put("expDate", expDate);
        params.put("bindMobile", bindPhone);
        new XNetServer().post("payment1.do", params, callBack);
    }

    public static void payAction(String id, String vCode, String cvnCode, String expDate, String bindPhone, XCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("reqReceiveId", id);

        params.put("verificationCode", vCode);

        params.put("cvn2", cvnCode);
        params.put("expDate", expDate);

        params.put("bindMobile", bindPhone);
        new XNetServer().post("payment2.do", params, callBack);
    }

    public static void getAisleListAction(XCallBack callBack) {
        new XNetServer().post("getPassagewayList.do", callBack);
    }
}
