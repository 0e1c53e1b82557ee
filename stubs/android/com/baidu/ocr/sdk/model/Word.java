package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's com.baidu.ocr.sdk.model.Word: one recognised field of a card.
 */
public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
