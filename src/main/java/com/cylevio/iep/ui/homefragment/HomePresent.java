/*
 * Links HomeModel and HomeView. The request methods forward to the model with this presenter as
 * the callback, and the send methods pass results on only while the view is still held.
 */
package com.cylevio.iep.ui.homefragment;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.HomeBanner;
import com.cylevio.iep.bean.HomeNewsList;

import java.util.List;

public class HomePresent extends BasePresent<HomeView, HomeModel> implements HomeModel.SendToView {
    public HomePresent(HomeModel module, HomeView detailView) {
        super(module, detailView);
    }

    public void getBanner() {
        if (module != null) {
            module.getBanner(this);
        }
    }

    @Override
    public void sendBanner(HomeBanner homeBanner) {
        // weakRefView comes from BasePresent; when get returns null the view is gone and the
        // result is dropped.
        HomeView view = weakRefView.get();
        if (view != null) {
            view.getBanner(homeBanner);
        }
    }

    public void getNewsList() {
        module.getNewsList(this);
    }
    public void getNewsList(String keyword) {
        module.getNewsList(keyword,this);
    }

    @Override
    public void sendNewsList(List<HomeNewsList.ResultBean.ListBean> list) {
        HomeView view = weakRefView.get();
        if (view != null) {
            view.getNewsList(list);
        }
    }
}
