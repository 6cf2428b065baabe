/*
 * Convenience services reply: a code and data.peoplemanageList of services, each with a name and a
 * link. It has no message field.
 */
package com.cylevio.iep.bean;

import java.util.List;

//便民服务列表
public class PeopleManageBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PeoplemanageListBean> peoplemanageList;

        public List<PeoplemanageListBean> getPeoplemanageList() {
            return peoplemanageList;
        }

        public static class PeoplemanageListBean {
            private String name;//服务名称
            private String href;//服务链接

            public String getName() {
                return name;
            }

            public String getHref() {
                return href;
            }
        }
    }
}
