/*
 * Recycling drop-off records: a code and a message, plus data whose list holds each drop-off's
 * name, time, review status, weight and points. verifyStatus is an int code, and weight is a
 * string that must be parsed before any arithmetic.
 */
package com.cylevio.iep.bean;

import java.util.List;

//资源回收投递记录
public class ZyhsRecordBean {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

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
            private String garbageName;//垃圾名称
            private String opeTime;//投递时间
            private int verifyStatus;//0未投放 1已投放未审核 2未通过 3已通过
            private String weight;//重量（kg）
            /**
             * An int, so it reads 0 if it was never set.
             */
            private int points;//积分

            public String getGarbageName() {
                return garbageName;
            }

            public String getOpeTime() {
                return opeTime;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public String getWeight() {
                return weight;
            }

            public int getPoints() {
                return points;
            }
        }
    }
}
