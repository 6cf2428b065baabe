/*
 * Holds a category ranking response: a code plus a data wrapper whose list entries carry rank,
 * phone, average score and score count, all as strings. Callers go through getData() and then
 * getCommScoreRankEntities(). Each of these returns null until its field has been filled.
 */
package com.cylevio.iep.bean;

import java.util.List;

//分类排行
public class PfpmBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommScoreRankEntitiesBean> commScoreRankEntities;

        public List<CommScoreRankEntitiesBean> getCommScoreRankEntities() {
            return commScoreRankEntities;
        }

        //显示在 TextView 中，均为字符串
        public static class CommScoreRankEntitiesBean {
            private String rank;//排名
            private String userPhone;//用户手机号
            private String scoreAvg;//平均分
            private String scoreTimes;//评分次数

            public String getRank() {
                return rank;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getScoreAvg() {
                return scoreAvg;
            }

            public String getScoreTimes() {
                return scoreTimes;
            }
        }
    }
}
