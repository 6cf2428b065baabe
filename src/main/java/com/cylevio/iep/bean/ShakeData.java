package com.cylevio.iep.bean;

//晃一晃结果
public class ShakeData {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
