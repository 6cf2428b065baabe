/*
 * Recyclable-pickup booking record. The nested BookingDetail holds publisher, contact, address,
 * date and time slot, status and payment mode, plus what was earned. With no setters, its values
 * can only arrive through reflection such as Gson's, which matches field names to JSON keys.
 */
package com.cylevio.iep.bean;

//可回收垃圾预约记录
public class BookingDetailInfo {
    //预约详情
    public static class BookingDetail {
        private String publisher; //发布人
        private String mobile;
        private String address;
        private String rangeDate; //回收日期
        private String rangeTime; //回收时段
        private String memo; //回收标签
        /**
         * Valid codes run from 1 to 5, and the int default of 0 stays when nothing sets the field.
         */
        private int publishStatue; //1待接单 2已接单 3待确认 4已完成 5已取消
        /**
         * Pairs with point for mode 1 and with cash for mode 2.
         */
        private int recycleMode; //1环保币 2现金
        private String point; //回收所得环保币
        private String cash; //回收所得现金

        public String getPublisher() {
            return publisher;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getRangeDate() {
            return rangeDate;
        }

        public String getRangeTime() {
            return rangeTime;
        }

        public String getMemo() {
            return memo;
        }

        public int getPublishStatue() {
            return publishStatue;
        }

        public int getRecycleMode() {
            return recycleMode;
        }

        public String getPoint() {
            return point;
        }

        public String getCash() {
            return cash;
        }
    }
}
