/*
 * Paged list of goods that an exchange machine can hand out. It adds the goods list to the page
 * fields inherited from BasePagingInfo. Each ListBean gives the product's ids, image and name, its
 * price in points and in cash, its stock, its exchange mode and the track that holds it.
 */
package com.cylevio.iep.bean;

import java.util.List;

//兑换机可兑换商品列表
public class CanExchangeGoodsListInfo extends BasePagingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String commodityId; //商品id
        private String commodityImage; //商品图片
        private String commodityName; //商品名称
        /**
         * A double, so a point price such as 12.5 is kept whole.
         */
        private double commodityPoint; //积分/环保币价格
        private int commodityNum; //库存
        private double commodityPrice; //现金价格
        private String goodsId;
        /**
         * Compare as an int, for example terminalDhType == 1 for points mode.
         */
        private int terminalDhType; //兑换模式 1积分
        private String trackId; //货道id

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityImage() {
            return commodityImage;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public double getCommodityPoint() {
            return commodityPoint;
        }

        public int getCommodityNum() {
            return commodityNum;
        }

        public double getCommodityPrice() {
            return commodityPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public int getTerminalDhType() {
            return terminalDhType;
        }

        public String getTrackId() {
            return trackId;
        }
    }
}
