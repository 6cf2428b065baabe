/*
 * Monthly sign-in summary: a message plus a data object holding the day count and points as ints,
 * which read 0 if never set.
 */
package com.cylevio.iep.bean;

//签到游戏——本月签到积分
public class SignRecordBean2 {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int days;//本月签到天数
        private int points;//本月签到积分

        public int getDays() {
            return days;
        }

        public int getPoints() {
            return points;
        }
    }
}
