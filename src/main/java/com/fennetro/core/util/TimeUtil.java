package com.fennetro.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Description : 时间格式
 */
public class TimeUtil {

    /**
     * @param time milliseconds since the epoch
     * @return "yyyy-MM-dd" in the default time zone
     */
    public static String getYYYYMMdd(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
