package com.cylevio.iep.bean;

//保存人脸信息结果
public class PersonSaveFaceBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
