/*
 * Property staff view of one collector's pickup details: a code and a message plus a list of
 * entries, each holding one bag barcode string.
 */
package com.cylevio.iep.bean;

import java.util.List;

//物业员——领取人取物详情
public class qwjlRecordBean {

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
        private String barCode; //袋子条码

        public String getBarCode() {
            return barCode;
        }
    }
}
