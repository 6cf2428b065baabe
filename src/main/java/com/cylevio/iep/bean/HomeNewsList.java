/*
 * Home page news reply: msg plus result.list of articles, each with title, time, source, picture
 * and link. Its keys are msg and result, not the message and data that the other beans here use.
 */
package com.cylevio.iep.bean;

import java.util.List;

//首页新闻（极速数据新闻接口）
public class HomeNewsList {

    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;//新闻标题
            private String time;//发布时间
            private String src;//来源
            private String pic;//新闻图片
            private String url;//新闻链接

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getSrc() {
                return src;
            }

            public String getPic() {
                return pic;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
