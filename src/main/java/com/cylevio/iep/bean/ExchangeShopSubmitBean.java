package com.cylevio.iep.bean;

//环保币兑换提交结果
public class ExchangeShopSubmitBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
