/*
 * Paged list of identity checks waiting for review. Each entry names the user and their phone,
 * their identity type, and the school or organisation by code and name.
 */
package com.cylevio.iep.bean;

import java.util.List;

//待审核的身份认证列表
public class CheckIldentityAttestationInfo extends BasePagingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id identifies the request and userId the applicant, and both are longs.
         */
        private long id;
        private long userId;
        private String userName;
        private String userPhone;
        private int userType; //身份
        private String fullCode; //学校/机构code
        private String fullName; //学校/机构名称

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public int getUserType() {
            return userType;
        }

        public String getFullCode() {
            return fullCode;
        }

        public String getUserName() {
            return userName;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
