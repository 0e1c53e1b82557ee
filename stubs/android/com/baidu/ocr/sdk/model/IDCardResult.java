package com.baidu.ocr.sdk.model;

import java.util.Map;

/**
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.IDCardResult: the words read from an ID card,
 * by field (name, idNumber, gender, ethnic, birthday, address, signDate, expiryDate,
 * issueAuthority). A field that was not read has empty words.
 */
public class IDCardResult {

    private final Map<String, String> words;

    public IDCardResult(Map<String, String> words) {
        this.words = words;
    }

    public Word getName() {
        return word("name");
    }

    public Word getIdNumber() {
        return word("idNumber");
    }

    public Word getGender() {
        return word("gender");
    }

    public Word getEthnic() {
        return word("ethnic");
    }

    public Word getBirthday() {
        return word("birthday");
    }

    public Word getAddress() {
        return word("address");
    }

    public Word getSignDate() {
        return word("signDate");
    }

    public Word getExpiryDate() {
        return word("expiryDate");
    }

    public Word getIssueAuthority() {
        return word("issueAuthority");
    }

    private Word word(String key) {
        String value = words.get(key);
        return new Word(value == null ? "" : value);
    }
}
