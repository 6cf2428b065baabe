/*
 * Registration response holding a status code and a message, both read-only.
 */
package com.cylevio.iep.bean;

//注册结果
public class RegisterData {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
