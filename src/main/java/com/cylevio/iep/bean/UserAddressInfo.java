/*
 * Paged delivery address list built on BasePagingInfo. Each entry carries its id, contact person,
 * phone, address and a sortField flag, where 1 marks the default address.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

//用户收货地址列表
public class UserAddressInfo extends BasePagingInfo {
    private List<userAddress> list;

    public List<userAddress> getList() {
        return list;
    }

    /**
     * Serializable on its own, so one address can be serialized without the enclosing page object.
     */
    public static class userAddress implements Serializable {
        private String id;
        private String contacter; //联系人
        private String contacttel; //联系电话
        private String address; //地址
        private int sortField; //1为默认地址

        public String getId() {
            return id;
        }

        public String getContacter() {
            return contacter;
        }

        public String getContacttel() {
            return contacttel;
        }

        public String getAddress() {
            return address;
        }

        public int getSortField() {
            return sortField;
        }
    }
}
