/*
 * Serializable holder for a terminal's goods listing: a terminal number, an int exchange-mode
 * value and a list of per-track goods entries. Every field is private and is reached only through
 * plain getters and setters, which do no validation or copying. Callers fill it through the
 * setters and read the entries back through getList.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;
import java.util.List;

//售货机商品列表
public class MachineGoodsListInfo implements Serializable {

    /**
     * ID : 7
     * GoodsType_ID : 1
     * GoodsType_Name : 食品
     * Package_ID : 14
     * PackageName : 箱
     * Goods_ID : 4
     * Goods_PriceNow : 1.00
     * Track_Cap : 1
     * Track_Thre : 1
     * TrackNum : 7
     * Nickname : 黄皮
     * Track_Stock : 0
     */

    private String terminalNum; //终端编号
    /**
     * Plain int exchange-mode code; the shown code gives its values no meaning, and it reads 0
     * until set.
     */
    private int terminalDhType; //终端兑换模式
    /**
     * Null until setList is called; getList returns this same reference, so callers share the list
     * and can change it.
     */
    private List<ListBean> list;

    public String getTerminalNum() {
        return terminalNum;
    }

    public void setTerminalNum(String terminalNum) {
        this.terminalNum = terminalNum;
    }

    public int getTerminalDhType() {
        return terminalDhType;
    }

    public void setTerminalDhType(int terminalDhType) {
        this.terminalDhType = terminalDhType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each entry holds a reference to an enclosing MachineGoodsListInfo
     * and must be created through one, as outer.new ListBean(). Serializing an entry therefore
     * also serializes that enclosing object and its whole list.
     */
    public class ListBean implements Serializable {
        private int goods_ID; //商品编号
        private int goodsType_ID; //品类编号
        private String goodsTypeName; //品类名称
        private String goodsImg; //商品图片
        private int package_ID; //包装编号
        private String packageName; //包装名称
        /**
         * Price is kept as a String, so any arithmetic on it needs parsing first, for example
         * "1.00" to a number.
         */
        private String goods_PriceNow; //积分商品现价（购买积分）
        /**
         * Like the other int fields, this reads 0 when never set, which cannot be told apart from
         * a real 0.
         */
        private int track_Cap; //当前货道可购买商品数量
        private int track_Thre; //预警阈值
        /**
         * Kept as a String so a two-digit code such as "07" keeps its leading zero, which an int
         * would turn into 7.
         */
        private String trackNum; // 货道编号(2位)
        private String nickname; //商品名称昵称
        /**
         * A status code stored as a String, not a stock count, so checks must compare strings, for
         * example "3", not the int 3.
         */
        private String track_Stock; //商品库存（0:满货 1:有货 2:警戒 3:缺货 5:锁住不可购买）
        private String netweight;  //净含量

        public String getNetweight() {
            return netweight;
        }

        public void setNetweight(String netweight) {
            this.netweight = netweight;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public int getGoodsType_ID() {
            return goodsType_ID;
        }

        public void setGoodsType_ID(int goodsType_ID) {
            this.goodsType_ID = goodsType_ID;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public int getPackage_ID() {
            return package_ID;
        }

        public void setPackage_ID(int package_ID) {
            this.package_ID = package_ID;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public int getGoods_ID() {
            return goods_ID;
        }

        public void setGoods_ID(int goods_ID) {
            this.goods_ID = goods_ID;
        }

        public String getGoods_PriceNow() {
            return goods_PriceNow;
        }

        public void setGoods_PriceNow(String goods_PriceNow) {
            this.goods_PriceNow = goods_PriceNow;
        }

        public int getTrack_Cap() {
            return track_Cap;
        }

        public void setTrack_Cap(int track_Cap) {
            this.track_Cap = track_Cap;
        }

        public int getTrack_Thre() {
            return track_Thre;
        }

        public void setTrack_Thre(int track_Thre) {
            this.track_Thre = track_Thre;
        }

        public String getTrackNum() {
            return trackNum;
        }

        public void setTrackNum(String trackNum) {
            this.trackNum = trackNum;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTrack_Stock() {
            return track_Stock;
        }

        public void setTrack_Stock(String track_Stock) {
            this.track_Stock = track_Stock;
        }
    }
}
