/*
 * Turns a yyyy-MM-dd HH:mm:ss timestamp, read in the device's default time zone, into a Chinese
 * phrase for how long ago it was compared with the current clock. Months count as 30 days and
 * years as 365.
 */
package com.cylevio.iep.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 相对时间：刚刚、x分钟前、x小时前、昨天、x天前、x个月前、x年前
 */
public class RelativeDateFormat {

    private static final long ONE_MINUTE = 60000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * @param date yyyy-MM-dd HH:mm:ss，无法解析时原样返回
     */
    public static String format(String date) {
        long time;
        try {
            // A new formatter per call means no SimpleDateFormat instance, which is not
            // thread-safe, is shared.
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return date;
        }
        long delta = System.currentTimeMillis() - time;
        // Future times give a negative delta and so also read as 刚刚.
        if (delta < ONE_MINUTE) {
            return "刚刚";
        }
        if (delta < ONE_HOUR) {
            return delta / ONE_MINUTE + "分钟前";
        }
        if (delta < ONE_DAY) {
            return delta / ONE_HOUR + "小时前";
        }
        if (delta < 2 * ONE_DAY) {
            return "昨天";
        }
        // Whole days are truncated: 29 days 23 hours still reads 29天前.
        if (delta < 30 * ONE_DAY) {
            return delta / ONE_DAY + "天前";
        }
        if (delta < 365 * ONE_DAY) {
            // 59 days gives 1个月前, and 364 days gives 12个月前.
            return delta / (30 * ONE_DAY) + "个月前";
        }
        return delta / (365 * ONE_DAY) + "年前";
    }
}
