/*
 * Advert carousel data: a list of AdInfo entries, each with an image address and a link. GoodsApi
 * builds it with Gson from the reply's data object.
 */
package com.cylevio.iep.bean;

import java.util.List;

//广告轮播图
public class BannerInfo {
    private List<AdInfo> list;

    public List<AdInfo> getList() {
        return list;
    }

    public static class AdInfo {
        private String imageUrl; //图片地址
        private String adUrl; //跳转地址

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAdUrl() {
            return adUrl;
        }
    }
}
