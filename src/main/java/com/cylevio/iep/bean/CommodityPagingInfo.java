/*
 * Paged goods list for the points shop. Each serializable ListBean holds id, name, images,
 * description, price and level requirement. The three category beans in Jfdh1 reuse ListBean by
 * extending it.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

//驿站商品分页列表
public class CommodityPagingInfo extends BasePagingInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id; //商品id
        private String name; //商品名称
        private String image; //商品图片
        /**
         * Splitting on commas gives the separate images, so "a.jpg,b.jpg" yields two entries.
         */
        private String detailsImage; //详情图片，逗号分隔
        private String remarks; //说明
        /**
         * Only whole units fit, because price and level are ints.
         */
        private int price; //兑换价格
        private int level; //等级要求

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDetailsImage() {
            return detailsImage;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getPrice() {
            return price;
        }

        public int getLevel() {
            return level;
        }
    }
}
