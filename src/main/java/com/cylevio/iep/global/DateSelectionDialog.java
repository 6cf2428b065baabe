/*
 * Shows a title, a cancel button and a column of tappable rows, and reports the tapped row's label
 * and an int to the listener. The date constructor adds seven consecutive days from the given
 * date, valued 0 to 6; the other adds the fixed time slots, each valued by its start hour. Both
 * call init first, so llItems is bound before addItem appends rows.
 */
package com.cylevio.iep.global;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevio.iep.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 预约日期/时段选择框
 * "date"：从传入日期起的 7 天，回调 ("MM月dd日 星期X", 距传入日期的天数，0 代表当天)
 * "time"：固定时段，回调 ("08:00-10:00", 时段开始的整点)
 */
public class DateSelectionDialog extends Dialog {
    private static final int DAYS = 7;
    /**
     * Paired by index with TIME_SLOT_START_HOURS, so both arrays must stay the same length.
     */
    private static final String[] TIME_SLOTS = {"08:00-10:00", "10:00-12:00", "14:00-16:00", "16:00-18:00"};
    private static final int[] TIME_SLOT_START_HOURS = {8, 10, 14, 16};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday (1) maps to index 0 and Saturday (7) to
     * index 6.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private OnStringDateTimeSetListener mListener;
    private LinearLayout llItems;

    /**
     * @param month 1-12
     */
    public DateSelectionDialog(Context context, int year, int month, int day, String type, OnStringDateTimeSetListener listener) {
        super(context);
        init(context, type, listener);
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time of day, so only year, month and day are set; month is shifted to
        // Calendar's zero-based months.
        calendar.clear();
        calendar.set(year, month - 1, day);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        for (int i = 0; i < DAYS; i++) {
            addItem(format.format(calendar.getTime()) + " " + WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1], i);
            // Rolls over month and year ends, so the last day of a month is followed by day one of
            // the next.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public DateSelectionDialog(Context context, String type, OnStringDateTimeSetListener listener) {
        super(context);
        init(context, type, listener);
        for (int i = 0; i < TIME_SLOTS.length; i++) {
            // Tapping "14:00-16:00" reports 14.
            addItem(TIME_SLOTS[i], TIME_SLOT_START_HOURS[i]);
        }
    }

    private void init(Context context, String type, OnStringDateTimeSetListener listener) {
        mListener = listener;
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_selection);
        ((TextView) findViewById(R.id.tvDateSelectionTitle)).setText("date".equals(type) ? "选择日期" : "选择时段");
        llItems = findViewById(R.id.llDateSelectionItems);
        findViewById(R.id.tvDateSelectionCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void addItem(final String text, final int value) {
        TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_date_selection, llItems, false);
        item.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss comes first, and with a null listener the tap only closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onDateTimeSet(text, value);
                }
            }
        });
        llItems.addView(item);
    }

    /**
     * 根据日期得到星期，如 ("2020-3-9", "yyyy-MM-dd") 得到 "星期一"；解析失败返回 ""
     */
    public static String getWeek(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            // The weekday is computed in the device's default time zone through
            // Calendar.getInstance.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    public interface OnStringDateTimeSetListener {
        void onDateTimeSet(String text, int value);
    }
}
