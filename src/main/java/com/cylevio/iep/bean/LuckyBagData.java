/*
 * Lucky bag history. data.list holds groups, and each group has a child list of entries. Each
 * entry gives a description, the direction of the change, an amount and a time.
 */
package com.cylevio.iep.bean;

import java.util.List;

//福袋明细
public class LuckyBagData {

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
            private List<ChildBean> child;

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {
                private String description;//说明
                /**
                 * A string compare decides the sign: "0" with amount 5 reads as +5, and "1" with
                 * amount 5 reads as -5.
                 */
                private String changeType;//0增加 其它减少
                private int amount;//数量
                private String opeTime;//时间

                public String getDescription() {
                    return description;
                }

                public String getChangeType() {
                    return changeType;
                }

                public int getAmount() {
                    return amount;
                }

                public String getOpeTime() {
                    return opeTime;
                }
            }
        }
    }
}
