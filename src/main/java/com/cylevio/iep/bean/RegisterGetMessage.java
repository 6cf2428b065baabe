/*
 * SMS verification code result; only the server's message string is kept.
 */
package com.cylevio.iep.bean;

//获取短信验证码结果
public class RegisterGetMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
