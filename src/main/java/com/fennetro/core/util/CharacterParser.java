/*
 * Converts Chinese text to toneless lower-case pinyin through pinyin4j. A single instance, created
 * lazily, holds the output format that every conversion reuses. getSelling walks the string one
 * character at a time and appends either the character's first reading or the character itself.
 */
package com.fennetro.core.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Description : 汉字转拼音 (pinyin4j)
 */
public class CharacterParser {

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static CharacterParser instance;

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        // These settings fix the output as lower case, with neither tone marks nor tone digits,
        // and with ü written as v. For example, 绿 gives "lv".
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * Each Chinese character becomes its first reading in lower-case pinyin without tones, run
     * together; other characters are kept. E.g. "北京路1号" gives "beijinglu1hao".
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            // pinyin stays null when pinyin4j has no reading for the character, such as a digit or
            // a Latin letter, so that character is appended unchanged.
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If this is thrown, pinyin stays null and the character is kept as it is.
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                sb.append(pinyin[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
