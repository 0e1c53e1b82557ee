package com.tamic.novate.exception;

import com.google.gson.JsonParseException;
import com.tamic.novate.Throwable;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

/**
 * Stand-in for Novate's com.tamic.novate.exception.NovateException: maps any exception to the
 * com.tamic.novate.Throwable handed to subscribers, with a code and a message for the user.
 */
public class NovateException {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;
    public static final int CONNECT_ERROR = 1007;

    /**
     * Unlike Novate, this stub has no branch for Retrofit's HttpException, since no Retrofit is
     * used here: a failing HTTP status already arrives as a Throwable built in Novate, and the
     * first check returns it unchanged.
     */
    public static Throwable handleException(java.lang.Throwable e) {
        if (e instanceof Throwable) {
            return (Throwable) e;
        }
        if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof NullPointerException) {
            return new Throwable(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof NoRouteToHostException) {
            return new Throwable(e, CONNECT_ERROR, "连接失败");
        }
        if (e instanceof InterruptedIOException) {
            // SocketTimeoutException and OkHttp's call timeout are both InterruptedIOExceptions.
            return new Throwable(e, TIMEOUT_ERROR, "网络连接超时");
        }
        if (e instanceof SSLException) {
            return new Throwable(e, SSL_ERROR, "证书验证失败");
        }
        if (e instanceof IOException) {
            return new Throwable(e, NETWORK_ERROR, "网络错误");
        }
        return new Throwable(e, UNKNOWN, "未知错误");
    }
}
