package com.fennetro.core.net;

/**
 * Description : 网络返回数据. The envelope of every answer: rspCode ("00" for success), rspMsg,
 * and the data from rspData or, failing that, rspResult.
 */
public class NetResponseBean<T> {

    private String rspCode;

    private String rspMsg;

    private T rspData;

    private T rspResult;

    public NetResponseBean() {
    }

    public String getRspCode() {
        return rspCode;
    }

    public void setRspCode(String rspCode) {
        this.rspCode = rspCode;
    }

    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public void setRspData(T rspData) {
        this.rspData = rspData;
    }

    public void setRspResult(T rspResult) {
        this.rspResult = rspResult;
    }
}
