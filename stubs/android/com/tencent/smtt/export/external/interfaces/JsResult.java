package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 SDK's com.tencent.smtt.export.external.interfaces.JsResult: the pending
 * answer to a JavaScript dialog passed to WebChromeClient.onJsAlert (the callers use nothing of it).
 */
public interface JsResult {
}
