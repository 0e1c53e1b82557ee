package com.fennetro.core.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Description : 字符串工具
 */
public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 请求签名. The scheme, which the server checks the same way:
     * <ol>
     * <li>take every entry of the map except the key "sign", entries whose value is null and
     * entries whose value is a File;</li>
     * <li>sort them by key, ascending (String.compareTo);</li>
     * <li>write each as key=value, the value as String.valueOf(value) (a Long timestamp as its
     * decimal digits, a double such as 100.0 as "100.0"), and join them with '&amp;', e.g.
     * "customerId=7&amp;money=100.0&amp;timestamp=1700000000000";</li>
     * <li>MD5 over the UTF-8 bytes of that string, written as 32 hex digits, upper-case
     * (lower-case when lowerCase is true).</li>
     * </ol>
     * No key or secret goes into it.
     *
     * @param map       the request fields
     * @param lowerCase true for lower-case hex digits, false for upper-case
     */
    public static String generateSign(Map<String, Object> map, boolean lowerCase) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if ("sign".equals(entry.getKey()) || value == null || value instanceof File) {
                continue;
            }
            sorted.put(entry.getKey(), value);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(String.valueOf(entry.getValue()));
        }
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format(lowerCase ? "%02x" : "%02X", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * @return the asset file read as UTF-8 text, or null if it cannot be read
     */
    public static String getAssetsJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 隐藏银行卡号：the first and last four digits, e.g. "6222 **** **** 1234". A number shorter
     * than 8 is returned as it is.
     */
    public static String getSecretBankNumber(String number) {
        if (number == null || number.length() < 8) {
            return number;
        }
        return number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4);
    }

    /**
     * 隐藏手机号：the first three and last four digits, e.g. "138****5678". A number shorter than 7
     * is returned as it is.
     */
    public static String getSecretMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * 手机号：11 digits, a 1 and then 3 to 9.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 金额：two decimals, half up, e.g. 1000 gives "1000.00", 2.005 gives "2.01".
     */
    public static String parseMoney(double money) {
        return setScale(money, 2);
    }

    /**
     * 金额：at most two decimals, half up, trailing zeros dropped, e.g. 1000 gives "1000", 2.50
     * gives "2.5", 992.126 gives "992.13".
     */
    public static String parseMoney2(double money) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US))
                .format(BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * @return money with scale decimals, half up, without exponent, e.g. setScale(12.345, 2) gives
     * "12.35"
     */
    public static String setScale(double money, int scale) {
        return BigDecimal.valueOf(money).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
