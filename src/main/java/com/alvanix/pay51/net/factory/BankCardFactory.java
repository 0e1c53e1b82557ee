/*
 * Wraps the bank-card endpoints as static calls; each one builds a new XNetServer, so every
 * request carries customerId, and results come back only through the given XCallBack.
 */
package com.alvanix.pay51.net.factory;

import com.alvanix.pay51.app.XCallBack;
import com.alvanix.pay51.net.XNetServer;

import java.util.HashMap;
import java.util.Map;

public class BankCardFactory {

    /**
     * Sent as a multipart upload using the caller's map as it is, and that map also gains the
     * customerId entry.
     */
    public static void addDebitCardAction(Map<String, Object> map, XCallBack callBack) {
        new XNetServer().uploads("addDebitCard.do", map, callBack);
    }

    public static void addCreditCardAction(Map<String, Object> map, XCallBack callBack) {
        new XNetServer().uploads("addCreditCard.do", map, callBack);
    }

    public static void queryDebitCardAction(XCallBack callBack) {
        new XNetServer().post("queryDebitCard.do", callBack);
    }

    public static void queryCreditCardAction(XCallBack callBack) {
        new XNetServer().post("queryCreditCard.do", callBack);
    }

    /**
     * Sends the card number under payerBankAccountNo, the same key that receiveAction uses for the
     * paying card.
     */
    public static void queryBankAction(String bankNo, XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("payerBankAccountNo", bankNo);
        new XNetServer().post("queryCardBank.do", map, callBack);
    }

    /**
     * Both values are sent as given; a null branchName is still put in the map.
     */
    public static void queryBankBranchAction(String bankCode, String branchName, XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("bankCode", bankCode);
        map.put("branchName", branchName);
        new XNetServer().post("queryCardBankBranch.do", map, callBack);
    }

    /**
     * The modify call and both delete calls identify the card only by its number, under
     * cardNumber.
     */
    public static void modifyBindCardAction(String cardNumber, XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNumber", cardNumber);
        new XNetServer().post("modifyBindCard.do", map, callBack);
    }

    public static void deleteCreditCardAction(String cardNumber, XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNumber", cardNumber);
        new XNetServer().post("delCreditCard.do", map, callBack);
    }

    public static void deleteDebitCardAction(String cardNumber, XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardNumber", cardNumber);
        new XNetServer().post("delDebitCard.do", map, callBack);
    }
}
