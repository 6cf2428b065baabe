/*
 * Exchange order entries. ListBean is reused by extension in OrderCompleteBean and
 * OrderIncompleteBean.
 */
package com.cylevio.iep.bean;

import java.math.BigDecimal;

//兑换订单列表
public class FinishGoodsOrderListInfo {

    public static class ListBean {
        private String image; //商品图片
        private String name; //商品名称
        /**
         * BigDecimal keeps decimal totals such as 9.90 exact, without binary rounding.
         */
        private BigDecimal totall; //合计
        private String orderCode; //订单编号
        /**
         * Read together with failureTime to know until when this pickup code holds.
         */
        private String extractCode; //提取码
        private String failureTime; //有效期止
        private int status; //订单状态

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public BigDecimal getTotall() {
            return totall;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getExtractCode() {
            return extractCode;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public int getStatus() {
            return status;
        }
    }
}
