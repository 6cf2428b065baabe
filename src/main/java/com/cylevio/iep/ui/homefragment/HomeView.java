/*
 * Callbacks the presenter uses to hand the banner response and the news items to the screen.
 */
package com.cylevio.iep.ui.homefragment;

import com.cylevio.iep.bean.HomeBanner;
import com.cylevio.iep.bean.HomeNewsList;

import java.util.List;

public interface HomeView {
    void getBanner(HomeBanner homeBanner);
    void getNewsList(List<HomeNewsList.ResultBean.ListBean> list);
}
