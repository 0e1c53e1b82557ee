package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 SDK's com.tencent.smtt.export.external.interfaces.SslErrorHandler: answers
 * an SSL error; the WebView stand-in hands cancel() on to android.webkit.SslErrorHandler.
 */
public interface SslErrorHandler {

    void cancel();
}
