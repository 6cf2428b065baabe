/*
 * Photo recognition result: a code, a message and a list of matches. Unlike ImageRecognitionBean,
 * the category key here is cateName.
 */
package com.cylevio.iep.bean;

import java.util.List;

//拍照识别垃圾分类
public class JdRecognitionBean {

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
        private String cateName;//垃圾类别

        public String getCateName() {
            return cateName;
        }
    }
}
