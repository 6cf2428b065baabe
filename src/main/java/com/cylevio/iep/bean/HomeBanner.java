/*
 * Home banner reply: a message plus data.list. ListBean extends BannerInfo.AdInfo, so each entry
 * has getImageUrl and getAdUrl.
 */
package com.cylevio.iep.bean;

import java.util.List;

//主页广告栏（与 BannerInfo 同一接口 basicinfo/plate）
public class HomeBanner {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        //与 BannerInfo.AdInfo 相同：imageUrl 广告图片，adUrl 广告链接
        public static class ListBean extends BannerInfo.AdInfo {
        }
    }
}
