/*
 * Calendar helpers give the current month's length and first weekday, and format millisecond
 * timestamps with SimpleDateFormat in the default locale and time zone.
 */
package com.cylevio.iep.utils.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    public static int getCurrentMonthLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        // roll changes only the day without carrying into the month, so rolling back from day 1
        // wraps to the last day, such as 28 or 29 for February.
        calendar.roll(Calendar.DATE, -1);

        return calendar.get(Calendar.DATE);
    }

    public static String getCurrentYearAndMonth() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        // Calendar.MONTH counts from 0, so March (2) prints as 3.
        return year + "年" + (month + 1) + "月";
    }

    public static String getCurrentYearAndMonth(long millis) {
        Date date = new Date(millis);
        return dateToString(date, "yyyy年MM月");
    }

    public static String getUpdateTime(long millis) {
        Date date = new Date(millis);
        return dateToString(date, "yyyy-MM-dd HH");
    }

    public static String dateToString(Date date , String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static int getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Gives Calendar's weekday constant, 1 for Sunday through 7 for Saturday.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
