/*
 * Paged rating history. Paging data comes from BasePagingInfo, and each ListBean holds an int
 * score and its date as a string.
 */
package com.cylevio.iep.bean;

import java.util.List;

//评分记录
public class ScoreRecordInfo extends BasePagingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int score; //得分
        private String createDate; //评分时间

        public int getScore() {
            return score;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
