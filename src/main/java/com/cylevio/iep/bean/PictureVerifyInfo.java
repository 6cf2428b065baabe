/*
 * Serializable pair of strings, picVerityCode and verityCode, read and written only through their
 * getters and setters.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

public class PictureVerifyInfo implements Serializable{
    /**
     * picVerityCode : "1bf1c5f9-7d01-4206-95a0-99ddb3d7e122"
     * verityCode : "/9j/4AAQSkZJRgABAQEAYABgAA..."
     */

    private String picVerityCode;
    /**
     * Can be a long string, as the sample shows; it is stored as given, with no length check, and
     * is null until set.
     */
    private String verityCode;

    public String getPicVerityCode() {
        return picVerityCode;
    }

    public void setPicVerityCode(String picVerityCode) {
        this.picVerityCode = picVerityCode;
    }

    public String getVerityCode() {
        return verityCode;
    }

    public void setVerityCode(String verityCode) {
        this.verityCode = verityCode;
    }
}
