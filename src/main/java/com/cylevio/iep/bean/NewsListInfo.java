/*
 * Paging holder: current and max page numbers, a news list and a message.
 */
package com.cylevio.iep.bean;

import com.cylevio.iep.base.CommonList;

public class NewsListInfo {
    public int current_page;
    public CommonList<NewsInfo> infoList;
    public String msg;
    public int max_page;
}
