/*
 * Serializable record of a bag count and a bag type, both kept as strings, with plain getters and
 * setters over public fields.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

/**
 * 领取袋数记录
 */
public class BagRepertoryInfo implements Serializable {
    public String bagnums;//袋数
    public String bagtype;//类型

    public String getBagnums() {
        return bagnums;
    }

    public void setBagnums(String bagnums) {
        this.bagnums = bagnums;
    }

    public String getBagtype() {
        return bagtype;
    }

    public void setBagtype(String bagtype) {
        this.bagtype = bagtype;
    }
}
