/*
 * Serializable record of one bound household or member. It holds the resident id, the user's name
 * and phone, and the address, resident, QR and area codes as strings, plus the identity as an int.
 * All values are read-only through getters.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

//用户绑定的房屋/成员信息
public class UserBindInfo implements Serializable {
    private String id; //住户id
    private String userName;
    private String userPhone;
    private String detailAddress; //详细地址
    private String detailCode; //住户编码
    private String qrCode; //二维码内容
    private String areaCode; //区域编码
    private int manager; //身份

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getManager() {
        return manager;
    }
}
