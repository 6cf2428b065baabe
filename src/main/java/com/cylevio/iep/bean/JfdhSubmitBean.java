package com.cylevio.iep.bean;

//提交兑换申请结果
public class JfdhSubmitBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
