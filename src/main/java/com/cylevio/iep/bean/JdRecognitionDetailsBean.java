package com.cylevio.iep.bean;

//图片识别结果详情
public class JdRecognitionDetailsBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
