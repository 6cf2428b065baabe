/*
 * Serializable membership-level record whose fields are public and also have matching getters and
 * setters. The accessors add no checks, so reading or writing the field directly gives the same
 * result as going through them.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

public class Member implements Serializable{

    /**
     * id : 15
     * vipCode : 00000015
     * vipName : 普通用户
     * vipPrivilege : 无消费优惠
     */

    public int id;
    public String vipCode;
    public String vipName;
    public String vipPrivilege;
    /**
     * opeTime, lowPoint, maxPoint and limitNum do not appear in the sample above; unless set they
     * stay null or 0.
     */
    public String opeTime;
    /**
     * An int left unset reads 0, so an unset value cannot be told apart from a real 0.
     */
    public int lowPoint;
    public int maxPoint;
    public int limitNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getLowPoint() {
        return lowPoint;
    }

    public void setLowPoint(int lowPoint) {
        this.lowPoint = lowPoint;
    }

    public int getMaxPoint() {
        return maxPoint;
    }

    public void setMaxPoint(int maxPoint) {
        this.maxPoint = maxPoint;
    }

    public String getVipPrivilege() {
        return vipPrivilege;
    }

    public void setVipPrivilege(String vipPrivilege) {
        this.vipPrivilege = vipPrivilege;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getOpeTime() {
        return opeTime;
    }

    public void setOpeTime(String opeTime) {
        this.opeTime = opeTime;
    }
}
