/*
 * Groups three commodity lists into one Serializable object: popular rights, quality goods and
 * small gifts. Each is a list of CommodityPagingInfo.ListBean, read and replaced through plain
 * getters and setters.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品查询bean
 */

public class CommodityInfo implements Serializable {

    /**
     * 热门权益
     */
    private List<CommodityPagingInfo.ListBean> popularRights;
    /**
     * 品质好货
     */
    private List<CommodityPagingInfo.ListBean> qualityGood;
    /**
     * 小礼品
     */
    private List<CommodityPagingInfo.ListBean> smallGifts;

    /**
     * Returns null if the field was never set. The other two getters behave the same way, so
     * callers check before iterating.
     */
    public List<CommodityPagingInfo.ListBean> getPopularRights() {
        return popularRights;
    }

    public void setPopularRights(List<CommodityPagingInfo.ListBean> popularRights) {
        this.popularRights = popularRights;
    }

    public List<CommodityPagingInfo.ListBean> getQualityGood() {
        return qualityGood;
    }

    public void setQualityGood(List<CommodityPagingInfo.ListBean> qualityGood) {
        this.qualityGood = qualityGood;
    }

    public List<CommodityPagingInfo.ListBean> getSmallGifts() {
        return smallGifts;
    }

    public void setSmallGifts(List<CommodityPagingInfo.ListBean> smallGifts) {
        this.smallGifts = smallGifts;
    }
}
