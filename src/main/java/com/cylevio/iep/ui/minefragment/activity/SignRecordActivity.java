/*
 * Shows a sign-in calendar for the current month together with a points summary. onCreate fills
 * days with seven weekday headers, then blank cells up to the month's first weekday, then one
 * entry per day of the month. A grid is backed by an ArrayAdapter that colours a cell when its
 * text is in signDays. Two presenter calls follow: getDate rebuilds signDays from the returned
 * sign times and refreshes the grid, and getSignPoints fills the summary text.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.SignRecordBean1;
import com.cylevio.iep.bean.SignRecordBean2;
import com.cylevio.iep.ui.minefragment.activity.signrecordmvp.SignRecordModel;
import com.cylevio.iep.ui.minefragment.activity.signrecordmvp.SignRecordPresent;
import com.cylevio.iep.ui.minefragment.activity.signrecordmvp.SignRecordView;
import com.cylevio.iep.utils.calendar.DateUtil;
import com.cylevio.iep.utils.calendar.InnerGridView;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 签到记录：本月签到日历和签到积分
 */
public class SignRecordActivity extends BaseLucencyActivity implements SignRecordView, CustomToolBarView.OnGoBackClickListener {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private TextView tvSignPoints;
    private final List<String> days = new ArrayList<>();
    /**
     * Day numbers as strings without leading zeros, matching the cell text; only getDate fills it.
     */
    private final Set<String> signDays = new HashSet<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_record);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("签到记录");
        ctbv.setOnGoBackClickListener(this);
        ((TextView) findViewById(R.id.tvJifen)).setText("我的积分：" + getIntent().getStringExtra("jifen"));
        ((TextView) findViewById(R.id.tvMonth)).setText(DateUtil.getCurrentYearAndMonth());
        tvSignPoints = findViewById(R.id.tvSignPoints);

        //日历：星期行，1号前空格，本月每一天
        for (String week : WEEKS) {
            days.add(week);
        }
        // Adds getFirstDayOfMonth() - 1 blanks. A value of 4 gives three blanks, so day 1 is the
        // fourth cell after the headers, under 三.
        for (int i = 1; i < DateUtil.getFirstDayOfMonth(); i++) {
            days.add("");
        }
        for (int i = 1; i <= DateUtil.getCurrentMonthLastDay(); i++) {
            days.add(String.valueOf(i));
        }
        mAdapter = new ArrayAdapter<String>(this, R.layout.item_sign_day, days) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView supplies a possibly recycled cell. Both colours are set on every
                // call so a reused cell never keeps its previous marking.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // The first seven positions are headers and are never marked, and blanks are never
                // marked because "" is never added to signDays. Example: with a first-weekday
                // value of 4, position 10 holds "1" and is coloured if "1" is in signDays.
                boolean signed = position >= WEEKS.length && signDays.contains(days.get(position));
                tv.setBackgroundColor(signed ? 0xFF1A7136 : 0xFFFFFFFF);
                tv.setTextColor(signed ? 0xFFFFFFFF : 0xFF333333);
                return tv;
            }
        };
        ((InnerGridView) findViewById(R.id.gvCalendar)).setAdapter(mAdapter);

        String id = getSharedPreferences("UserState", MODE_PRIVATE).getString("id", "");
        SignRecordPresent signRecordPresent = new SignRecordPresent(new SignRecordModel(), this);
        // Both requests use the same id, read from UserState with an empty default.
        signRecordPresent.getDate(id);
        signRecordPresent.getSignPoints(id);
    }

    //签到日期，标出本月已签到的日子
    @Override
    public void getDate(List<SignRecordBean1.DataBean.ListBean> list) {
        // Prefix made of the year, a dash, the two-digit month and a dash; only sign times that
        // start with it are counted, so other months are skipped.
        String month = DateUtil.dateToString(new Date(), "yyyy-MM-");
        signDays.clear();
        for (SignRecordBean1.DataBean.ListBean bean : list) {
            if (bean.getSignTime() != null && bean.getSignTime().startsWith(month)) {
                // Characters 8 and 9 hold the day of a yyyy-MM-dd time; parseInt drops a leading
                // zero, so "05" becomes "5" and matches the cell text. Each counted sign time
                // needs at least ten characters with digits in those positions.
                signDays.add(String.valueOf(Integer.parseInt(bean.getSignTime().substring(8, 10))));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSignPoints(SignRecordBean2.DataBean dataBean) {
        tvSignPoints.setText("本月已签到" + dataBean.getDays() + "天，获得" + dataBean.getPoints() + "积分");
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
