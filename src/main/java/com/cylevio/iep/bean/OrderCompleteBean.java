/*
 * Completed exchange orders: a code, a message and data.list. ListBean extends
 * FinishGoodsOrderListInfo.ListBean, so each entry has image, name, total, order code, pickup
 * code, expiry and status.
 */
package com.cylevio.iep.bean;

import java.util.List;

//兑换管理——已完成兑换列表
public class OrderCompleteBean {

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

        //与 FinishGoodsOrderListInfo.ListBean 相同（shopsorders/account/completed 的 list）
        public static class ListBean extends FinishGoodsOrderListInfo.ListBean {
        }
    }
}
