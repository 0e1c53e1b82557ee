package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.exception.OCRError: why a request failed, an
 * exception with a code and a message.
 */
public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public OCRError(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
