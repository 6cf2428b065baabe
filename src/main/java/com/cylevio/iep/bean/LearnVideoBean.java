/*
 * Learning video list: a code, a message and data.list, where each entry has a cover image and a
 * video address.
 */
package com.cylevio.iep.bean;

import java.util.List;

//学习视频列表
public class LearnVideoBean {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String image;//封面图片
            private String resUrl;//视频地址

            public String getImage() {
                return image;
            }

            public String getResUrl() {
                return resUrl;
            }
        }
    }
}
