/*
 * Sign-in dates response: getData() and then getList() yield entries whose signTime is a date
 * string. Both data and list stay null if they are never set.
 */
package com.cylevio.iep.bean;

import java.util.List;

//签到日期
public class SignRecordBean1 {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String signTime;//签到日期 yyyy-MM-dd

            public String getSignTime() {
                return signTime;
            }
        }
    }
}
