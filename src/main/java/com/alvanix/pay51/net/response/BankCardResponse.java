/*
 * Answer to a card-number lookup: the card type text and the owning bank as a nested BankCardBean,
 * whose own toString appears inside this one.
 */
package com.alvanix.pay51.net.response;

import com.alvanix.pay51.bean.BankCardBean;

/**
 * 卡号查询所属银行
 */

public class BankCardResponse {

    /**
     * cardType : 借记卡 / 贷记卡，卡类型
     * bank : 所属银行
     */

    private String cardType;
    private BankCardBean bank;

    public String getCardType() {
        return cardType;
    }

    public BankCardBean getBank() {
        return bank;
    }

    @Override
    public String toString() {
        return "BankCardResponse{" +
                "cardType='" + cardType + '\'' +
                ", bank=" + bank +
                '}';
    }
}
