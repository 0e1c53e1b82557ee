package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the X5 SDK's com.tencent.smtt.export.external.interfaces.ConsoleMessage: a web
 * console message passed to WebChromeClient.onConsoleMessage.
 */
public interface ConsoleMessage {

    String message();

    int lineNumber();

    String sourceId();
}
