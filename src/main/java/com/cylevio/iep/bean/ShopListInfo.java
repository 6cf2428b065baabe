/*
 * Holds a message and a list of Data groups, each with a type string and a shop list.
 */
package com.cylevio.iep.bean;

import com.cylevio.iep.base.CommonList;

import java.util.List;

public class ShopListInfo {
    /**
     * type : 0
     * infoList : [{"id":2,"shoppic":"sinjia.jpg","shopName":"商家名称","address":"地址","phone":"电话","memo":"说明","type":"商家类别"}]
     * msg : success
     */
    public final static String typeBusiness = "0";
    public final static String typeAround = "1";

    public List<Data> data;
    public String msg;

    /**
     * Non-static inner class: each Data needs an enclosing ShopListInfo instance to be created.
     */
    public class Data{
        public String type;
        public CommonList<ShopInfo> infoList;

    }
}
