/*
 * Formats dates with a given pattern, and tells whether a slot starting at a given hour today can
 * still be booked.
 */
package com.cylevio.iep.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当天的时段是否还能预约
     *
     * @param startHour 时段开始的整点（0-23），如 14:00-16:00 为 14
     * @return 现在早于该时段开始时返回 true
     */
    public static boolean judgeConformToDate(int startHour) {
        // Only the hour is compared: with startHour 14, 13:59 gives 13 < 14 and true, while 14:05
        // gives false.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < startHour;
    }
}
