/*
 * Sign-in result holding the server's status code and message as strings.
 */
package com.cylevio.iep.bean;

//签到结果
public class UserSign {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
