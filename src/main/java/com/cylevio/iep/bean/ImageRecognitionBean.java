/*
 * Result of a text or voice lookup for waste sorting: a code, a message and a list of matches,
 * each giving only its waste category.
 */
package com.cylevio.iep.bean;

import java.util.List;

//文字/语音查询垃圾分类
public class ImageRecognitionBean {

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
        private String rubbishType;//垃圾类别

        public String getRubbishType() {
            return rubbishType;
        }
    }
}
