/*
 * Resident search result. The nested UsercompareListBean holds one match's name, phone and room
 * number as strings, read through getters.
 */
package com.cylevio.iep.bean;

//住户搜索结果
public class SearchUserAddressInfo {

    public static class UsercompareListBean {
        private String name;
        private String mtel; //电话
        private String hoursenum; //房号

        public String getName() {
            return name;
        }

        public String getMtel() {
            return mtel;
        }

        public String getHoursenum() {
            return hoursenum;
        }
    }
}
