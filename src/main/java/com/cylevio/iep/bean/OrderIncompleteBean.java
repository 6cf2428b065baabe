/*
 * Pending exchange orders: a code, a message and data.postList, which is read from the postList
 * key rather than list. Each entry reuses the FinishGoodsOrderListInfo.ListBean fields.
 */
package com.cylevio.iep.bean;

import java.util.List;

//兑换管理——未完成兑换列表
public class OrderIncompleteBean {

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
        private List<PostListBean> postList;

        public List<PostListBean> getPostList() {
            return postList;
        }

        //与 FinishGoodsOrderListInfo.ListBean 相同（shopsorders/account 的 postList）
        public static class PostListBean extends FinishGoodsOrderListInfo.ListBean {
        }
    }
}
