/*
 * Points-exchange goods grouped into three categories: popular rights, quality goods and small
 * gifts. Each category bean extends CommodityPagingInfo.ListBean and adds nothing. All three
 * therefore share the same item fields and differ only in which JSON list fills them.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

//积分兑换商品（与 CommodityInfo 同一接口 goods/type，商品即 CommodityPagingInfo.ListBean）
public class Jfdh1 {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PopularRightsBean> popularRights;//热门权益
        private List<QualityGoodBean> qualityGood;//品质好货
        private List<SmallGiftsBean> smallGifts;//小礼品

        public List<PopularRightsBean> getPopularRights() {
            return popularRights;
        }

        public List<QualityGoodBean> getQualityGood() {
            return qualityGood;
        }

        public List<SmallGiftsBean> getSmallGifts() {
            return smallGifts;
        }

        public static class PopularRightsBean extends CommodityPagingInfo.ListBean implements Serializable {
        }

        public static class QualityGoodBean extends CommodityPagingInfo.ListBean implements Serializable {
        }

        public static class SmallGiftsBean extends CommodityPagingInfo.ListBean implements Serializable {
        }
    }
}
