/*
 * Goods list for a device's exchange shop: a status code, a message and a list of DataBean items.
 * Each item gives id, type, name, image, coin price, cash price and stock.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

//设备兑换商店商品列表
public class ExchangeShopListBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a single item can be put into an Intent or Bundle as an extra.
     */
    public static class DataBean implements Serializable {
        private String id;//商品id
        private String goodType;//商品类型
        private String goodName;//商品名称
        private String image;//商品图片
        /**
         * Prices and stock are ints, so fractional coins or yuan cannot be held.
         */
        private int conversionPrice;//兑换所需环保币
        private int goodPrice;//现金价格（元）
        private int stock;//库存

        public String getId() {
            return id;
        }

        public String getGoodType() {
            return goodType;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getImage() {
            return image;
        }

        public int getConversionPrice() {
            return conversionPrice;
        }

        public int getGoodPrice() {
            return goodPrice;
        }

        public int getStock() {
            return stock;
        }
    }
}
