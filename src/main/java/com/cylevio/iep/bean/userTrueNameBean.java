package com.cylevio.iep.bean;

//小区地址绑定结果
public class userTrueNameBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
