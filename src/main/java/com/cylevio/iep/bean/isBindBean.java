/*
 * Community account binding status. Data holds the int isBindState code, the user's name and
 * address, the pending appeal id and the residential quarters id. An unset isBindState reads 0,
 * which the code table treats as unbound.
 */
package com.cylevio.iep.bean;

//小区账号绑定状态
public class isBindBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isBindState;//0未绑定 1已绑定小区 2已绑定楼栋 3申诉审核中 4待绑定楼栋
        private String userName;
        private String address;
        private String appealId;//申请绑定的id
        private String residentQuartersId;

        public int getIsBindState() {
            return isBindState;
        }

        public String getUserName() {
            return userName;
        }

        public String getAddress() {
            return address;
        }

        public String getAppealId() {
            return appealId;
        }

        public String getResidentQuartersId() {
            return residentQuartersId;
        }
    }
}
