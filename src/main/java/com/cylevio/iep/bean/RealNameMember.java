/*
 * Holds five string fields read from a JSON object and compares two instances field by field.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class RealNameMember implements Serializable{
    public String imgurl;// 头像路径
    public String phone;// 手机号码
    public String name;// 姓名
    public String type;//家庭成员类型:01成员02本人
    public String usermemberid;//关联成员表主键

    public RealNameMember(){

    }

    public RealNameMember(JSONObject jsonObject) {
        // Null or empty input leaves every field null, the same as the no-argument constructor.
        if (jsonObject == null || jsonObject.length() == 0){
            return;
        }
        // optString gives "" for an absent key, so parsing a non-empty object leaves no field
        // null.
        imgurl = jsonObject.optString("imgurl");
        phone = jsonObject.optString("phone");
        name = jsonObject.optString("name");
        type = jsonObject.optString("type");
        usermemberid = jsonObject.optString("usermemberid");
    }

    public boolean compare(RealNameMember other){
        if (other == null){
            return false;
        }
        // Calls equals on this object's fields, so they must be non-null. The JSON constructor
        // ensures that for a non-empty object. Null fields on other just give false.
        return imgurl.equals(other.imgurl) && phone.equals(other.phone) && name.equals(other.name) && type.equals(other.type) && usermemberid.equals(other.usermemberid);
    }
}
