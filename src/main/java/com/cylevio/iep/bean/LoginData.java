package com.cylevio.iep.bean;

//登录结果
public class LoginData {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
