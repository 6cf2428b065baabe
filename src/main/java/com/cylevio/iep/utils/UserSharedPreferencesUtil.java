/*
 * Keeps the logged-in user's profile fields in a private preferences file named "UserState" and
 * returns them by key. One shared instance is created lazily from the first Context passed in, and
 * later Contexts are ignored. Saving writes each field as a string, commits it, then passes the
 * same object as JSON to Session and calls UserMsgInfo.clean().
 */
package com.cylevio.iep.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.global.App;
import com.cylevio.iep.global.Session;
import com.google.gson.Gson;

/**
 * 登录用户存SharedPreferences工具类
 */
public class UserSharedPreferencesUtil {

    private static UserSharedPreferencesUtil user;
    private final SharedPreferences userState;

    private UserSharedPreferencesUtil(Context context) {
        this.userState = context.getSharedPreferences("UserState", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's Context opens the preferences file, and every later call returns
     * that same instance.
     */
    public static UserSharedPreferencesUtil getSharedPreferences(Context context) {
        if (user == null)
            user = new UserSharedPreferencesUtil(context);
        return user;
    }

    /**
     * 将用户数据存到本地
     * @param data
     */
    public void saveUserData(UserData.DataBean data) {
        SharedPreferences.Editor edit = userState.edit();
        // On Android, putString with a null value removes the key, so a null getter result makes a
        // later lookup return "".
        edit.putString("account", data.getAccount());
        edit.putString("nickName", data.getNickName());
        edit.putString("trueName", data.getTrueName());
        edit.putString("headImgUrl", data.getHeadImgUrl());
        // Numbers are stored as text by concatenation, so 12 becomes "12" and readers must parse
        // them back.
        edit.putString("points", data.getPoints() + "");
        edit.putString("amount", data.getAmount() + "");
        edit.putString("freefednums", data.getFreefednums() + "");
        edit.putString("userId", data.getUserId());
        edit.putString("lastAreaCode", data.getLastAreaCode());
        edit.putString("lastAreaName", data.getLastAreaName());
        edit.putString("houseCode", data.getHouseCode());
        edit.putString("houseCodeX", data.getHouseCodeX());
        edit.putString("detailCode", data.getDetailCode());
        edit.putString("level", data.getLevel());
        edit.putString("userType", data.getUserType());
        // commit writes synchronously before the session copy is updated, so both agree once this
        // method returns.
        edit.commit();
        //当前用户信息
        Session.get(App.getInstance()).setUserMsgInfo(new Gson().toJson(data));
        UserMsgInfo.clean();
    }

    /**
     * 获取用户本地数据
     * @param key
     */
    public String getUserData(String key) {
        // A missing key, whether never saved or removed, yields an empty string, never null.
        return userState.getString(key, "");
    }

}
