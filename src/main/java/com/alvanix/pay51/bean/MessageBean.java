package com.alvanix.pay51.bean;

/**
 * 消息。The message centre fills its list with default instances only; no request delivers
 * messages, so the bean has no fields yet.
 */
public class MessageBean {

    public MessageBean() {
    }
}
