/*
 * Serializable coupon record holding display texts, images, prices, a validity window, counts and
 * status. Prices and quantities are kept as text, so callers parse them before doing arithmetic.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

//抵用券信息(运营配置)
public class CouponInfo implements Serializable {
    public String msg;

    //抵用券类型
    public String type;
    //抵用券创建时间
    public String createTime;
    //描述
    public String described;
    //抵用券编号或者唯一标识
    public String id;
    //跳转地址
    public String linkUrl;
    //抵用券标题图片
    public String titleimg;
    public String flag;
    //使用截止日期
    public String endTime;
    //抵用券总量
    public String couponQuantity;
    //状态
    public String status;
    //抵用券使用起始日期
    public String startTime;
    //创建人
    public String createUser;
    //抵用券缩略图
    public String thumbnail;
    //抵用券详情
    public String privilegedetail;
    //抵用券标题
    public String privilegeTitle;
    public String couponnum;
    //抵用券名字
    public String privilegeName;
    public String privilegePrice;

    public String price;

    public String tag;

    public String shopid;

    /**
     * Only this field starts as an empty string; every other field stays null until assigned.
     */
    public String share_link = "";
}
