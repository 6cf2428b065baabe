/*
 * Exchange submission result that keeps only the server message.
 */
package com.cylevio.iep.bean;

//环保币兑换提交结果
public class ExchangeShopSubmitBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
