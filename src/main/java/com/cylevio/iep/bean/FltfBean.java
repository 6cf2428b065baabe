package com.cylevio.iep.bean;

import java.util.List;

//分类投放
public class FltfBean {

    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String qrCode;//投放二维码

        public String getQrCode() {
            return qrCode;
        }
    }
}
