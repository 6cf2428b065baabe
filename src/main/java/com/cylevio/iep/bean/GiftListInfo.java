/*
 * Paged list of gifts offered with bookings, each with just a name and an image.
 */
package com.cylevio.iep.bean;

import java.util.List;

//预约赠送礼品列表
public class GiftListInfo extends BasePagingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name; //礼品名称
        private String image; //礼品图片

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
