/*
 * Waste categories for sorted drop-off: a code, a message and a list of categories. Each category
 * has a drop-off QR code, a name, a number and a rate of coins per kilogram. GarbageClassifyInfo
 * extends DataBean to reuse these fields.
 */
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
        private String name;//类别名称
        private String number;//类别编号
        /**
         * Held as text, so parse it before multiplying; "2.5" for 4 kg gives 10 coins.
         */
        private String score;//每公斤环保币

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getScore() {
            return score;
        }

        public String getQrCode() {
            return qrCode;
        }
    }
}
