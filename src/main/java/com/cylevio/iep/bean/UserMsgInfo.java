/*
 * Lazily caches the logged-in user's info. get() first loads it from Session using
 * App.getInstance(); if that yields null, it creates a blank instance, so get() never returns
 * null. clean() drops the cache, so the next get() reloads from Session.
 */
package com.cylevio.iep.bean;

import com.cylevio.iep.global.App;
import com.cylevio.iep.global.Session;

import java.math.BigDecimal;

//当前登录用户信息，取自 Session 保存的用户数据
public class UserMsgInfo {
    private static UserMsgInfo mInstance;

    public String userId;
    public String account; //账号（手机号）
    public String houseCode; //住户编码
    public String houseCodeX; //住户二维码内容
    public String lastAreaName; //最近小区名称
    public BigDecimal amount; //环保币

    public static UserMsgInfo get() {
        if (mInstance == null) {
            mInstance = Session.get(App.getInstance()).getUserMsgInfo();
        }
        if (mInstance == null) {
            mInstance = new UserMsgInfo();
        }
        return mInstance;
    }

    //退出登录时清空
    public static void clean() {
        mInstance = null;
    }

    public String getAccount() {
        return account;
    }
}
