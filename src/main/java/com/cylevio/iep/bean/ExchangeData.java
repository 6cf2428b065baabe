/*
 * Property staff view of one recipient's exchange records: a message plus data.list. Each entry
 * gives a record id, a device number, how many items were taken and the time. Fields are private
 * with getters only, so values arrive through reflection such as Gson's.
 */
package com.cylevio.iep.bean;

import java.util.List;

//物业员——领取人兑换记录
public class ExchangeData {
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
            private String id;//记录id
            private String terminalNo;//设备号
            private int countNum;//取物数量
            private String opeTime;//时间

            public String getId() {
                return id;
            }

            public String getTerminalNo() {
                return terminalNo;
            }

            public int getCountNum() {
                return countNum;
            }

            public String getOpeTime() {
                return opeTime;
            }
        }
    }
}
