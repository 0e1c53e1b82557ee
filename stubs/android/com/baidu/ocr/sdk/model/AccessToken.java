package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.AccessToken. The token would come from the
 * OCR licence file, which does not ship, so OCR.initAccessToken never hands one out.
 */
public class AccessToken {
}
