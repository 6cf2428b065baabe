/*
 * Holds the user info response: a code and a message, plus a DataBean with the profile. DataBean
 * carries identity fields, the balances as ints (points, coins, lucky bags), the current
 * community, house and address codes, and status flags stored as strings. Its tag list holds
 * key/value string pairs.
 */
package com.cylevio.iep.bean;

import java.util.List;

//用户信息
public class UserData {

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
        private String userId;//用户id
        private String account;//账号（手机号）
        private String nickName;//昵称
        private String trueName;//真实姓名
        private String headImgUrl;//头像
        private int points;//积分
        private int amount;//环保币
        private int freefednums;//福袋数
        private String lastAreaCode;//所在小区编码
        private String lastAreaName;//所在小区名称
        private String houseCode;//住户编号
        private String houseCodeX;//住户二维码内容
        private String detailCode;//住址编码
        private String level;//等级 1~6
        private String userType;//用户类型
        /**
         * Kept as a string, so test it with "0".equals(isBind) rather than a numeric comparison; a
         * missing value reads as null, not "0".
         */
        private String isBind;//是否绑定设备 0未绑定
        /**
         * Same string encoding as isBind: "0" means not signed today, and null means the field was
         * absent.
         */
        private String sign;//今日是否签到 0未签到
        /**
         * Null if the response carried no tags, so check before iterating.
         */
        private List<TagBean> tag;//极光推送标签
        /**
         * age, job and sex are plain strings, and this class applies no format to them.
         */
        private String age;
        private String job;
        private String sex;

        public String getUserId() {
            return userId;
        }

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getPoints() {
            return points;
        }

        public int getAmount() {
            return amount;
        }

        public int getFreefednums() {
            return freefednums;
        }

        public String getLastAreaCode() {
            return lastAreaCode;
        }

        public String getLastAreaName() {
            return lastAreaName;
        }

        public String getHouseCode() {
            return houseCode;
        }

        public String getHouseCodeX() {
            return houseCodeX;
        }

        public String getDetailCode() {
            return detailCode;
        }

        public String getLevel() {
            return level;
        }

        public String getUserType() {
            return userType;
        }

        public String getIsBind() {
            return isBind;
        }

        public String getSign() {
            return sign;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public String getAge() {
            return age;
        }

        public String getJob() {
            return job;
        }

        public String getSex() {
            return sex;
        }

        /**
         * One tag as a tagkey/tagvalue string pair.
         */
        public static class TagBean {
            private String tagkey;
            private String tagvalue;

            public String getTagkey() {
                return tagkey;
            }

            public String getTagvalue() {
                return tagvalue;
            }
        }
    }
}
