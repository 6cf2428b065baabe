/*
 * Login reply: a code, a message, and data with the user id, a token and the phone number.
 */
package com.cylevio.iep.bean;

//登录结果
public class LoginData {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;//用户id
        private String token;
        private String mobile;//手机号

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
