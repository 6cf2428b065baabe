/*
 * Home banner reply: message, status and response time, plus a list of entries, each with an
 * image, a target type, a link and an operation time.
 */
package com.cylevio.iep.bean;

import java.util.List;

/**
 * 首页轮播图信息(运营配置)
 */

public class BannerTwoInfo {
    public String msg;
    public String status;
    public String response_time;
    public List<info> infoList;

    public class info {
        public String id;
        public String img;
        public String type;//跳转页面
        public String num;
        public String linkUrl;//跳转链接
        public String status;
        public String opeTime;//运营时间
    }
}
