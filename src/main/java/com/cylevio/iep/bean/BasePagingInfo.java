/*
 * Serializable paging base with the current page number and the total page count. Subclasses add
 * their own item list.
 */
package com.cylevio.iep.bean;

import java.io.Serializable;

//分页信息基类
public class BasePagingInfo implements Serializable {
    private int pageNum; //当前页码
    private int pages; //总页数

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
