/*
 * Alipay result with a status code and a message string, both exposed through getters only.
 */
package com.cylevio.iep.bean;

//支付宝支付，message 带回 orderInfo
public class AliPayBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
