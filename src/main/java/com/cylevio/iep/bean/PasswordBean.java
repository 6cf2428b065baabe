/*
 * Result of a password change or reset, holding a status code and a message.
 */
package com.cylevio.iep.bean;

//修改/找回密码结果
public class PasswordBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
