/*
 * Paged work order list built on BasePagingInfo. Each Serializable ListBean describes one order:
 * its number, type, description, images, contact details, handling outcome and the user's rating.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 工单列表
 */
public class WorkOrderInfo extends BasePagingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * A primitive long, so the id reads 0 if it was never set.
         */
        private long id;
        private String orderNo; //工单编号
        private String typeName; //工单类型
        private String description; //问题描述
        /**
         * Splitting on "," gives each image URL; calling split(",") on an empty string returns one
         * empty element, so check for empty or null before using the parts.
         */
        private String userImgurl; //图片，逗号分隔
        private String createDate; //创建时间
        private String userAddress; //地址
        private String userPhone; //电话
        private String employeeId; //处理人id
        private String dealFeedback; //处理反馈
        /**
         * An int, so an order that was never rated reads 0.
         */
        private int userGrade; //用户评分
        private String userFeedback; //用户评价

        public long getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDescription() {
            return description;
        }

        public String getUserImgurl() {
            return userImgurl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public String getDealFeedback() {
            return dealFeedback;
        }

        public int getUserGrade() {
            return userGrade;
        }

        public String getUserFeedback() {
            return userFeedback;
        }
    }
}
