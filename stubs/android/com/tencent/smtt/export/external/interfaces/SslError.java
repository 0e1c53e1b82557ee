package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 SDK's com.tencent.smtt.export.external.interfaces.SslError: the SSL error
 * passed to WebViewClient.onReceivedSslError (the callers read nothing from it).
 */
public interface SslError {
}
