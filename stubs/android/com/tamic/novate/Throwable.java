package com.tamic.novate;

/**
 * Stand-in for Novate's com.tamic.novate.Throwable: the error handed to
 * BaseSubscriber.onError and DownLoadCallBack.onError, an exception with an int code and a message.
 */
public class Throwable extends Exception {

    private final int code;

    public Throwable(java.lang.Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
