/*
 * Request callbacks: NetSubscriber calls start, both success forms when rspCode is "00", and error
 * otherwise.
 */
package com.fennetro.core.net;

public interface NetCallBack<T> {


    void success(String code, String msg, String json);

    void success(String code, String msg, T bean, String json);

    void error(String code, String err);

    void complete();

    void start();
}
