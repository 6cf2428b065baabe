/*
 * Paged household list. Each ListBean holds a resident's id, name, phone and full address.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

//住户列表
public class HouseholdInfo extends BasePagingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so one resident can be passed in an Intent as an extra.
     */
    public static class ListBean implements Serializable {
        private String id; //住户id
        private String customerName; //住户姓名
        private String customerMobile; //住户电话
        private String fullName; //完整地址

        public String getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
