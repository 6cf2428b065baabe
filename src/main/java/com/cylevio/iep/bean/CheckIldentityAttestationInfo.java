package com.cylevio.iep.bean;

import java.util.List;

//待审核的身份认证列表
public class CheckIldentityAttestationInfo extends BasePagingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userName;
        private String fullName; //学校/机构名称

        public String getUserName() {
            return userName;
        }

        public String getFullName() {
            return fullName;
        }
    }
}
