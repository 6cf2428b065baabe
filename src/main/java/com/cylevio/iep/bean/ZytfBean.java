/*
 * Resource drop response with a status code, a message, and data as a single string rather than a
 * nested object.
 */
package com.cylevio.iep.bean;

//资源投放，data 为二维码内容
public class ZytfBean {

    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
