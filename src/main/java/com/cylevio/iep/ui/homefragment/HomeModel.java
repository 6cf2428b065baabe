/*
 * Performs the home screen's network requests and hands the results back through SendToView. Each
 * request builds a Retrofit service with Utils.getRetrofit, subscribes on a new thread and
 * observes on the Android main thread, so the SendToView callbacks run on the UI thread. The
 * banner reply is passed on as it is. The two news requests pass on the list only when the reply's
 * msg equals "ok". On error, no callback is made.
 */
package com.cylevio.iep.ui.homefragment;

import com.cylevio.iep.bean.HomeBanner;
import com.cylevio.iep.bean.HomeNewsList;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel {
    /**
     * Requests ads of type "1" and passes every reply to sendBanner; the receiver checks the
     * message before using it.
     */
    public void getBanner(final HomeModel.SendToView sd) {
        Map<String, String> options = new HashMap<>();
        //轮播图广告类型
        options.put("adType", "1");
        Utils.getRetrofit("https://app-server.example:9099/api/1.0/basicinfo/")
                .getHomeBanner(options)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeBanner>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeBanner homeBanner) {
                        sd.sendBanner(homeBanner);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = String.valueOf(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback contract the model calls with results; HomePresent implements it.
     */
    interface SendToView {
        void sendBanner(HomeBanner homeBanner);

        void sendNewsList(List<HomeNewsList.ResultBean.ListBean> list);
    }

    /**
     * 请求首页新闻数据
     */
    public void getNewsList(final SendToView sd) {
        Utils.getRetrofit("https://api.jisuapi.com/news/")
                .getHomeList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeNewsList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeNewsList mybean) {
                        if (mybean.getMsg().equals("ok")) {
                            sd.sendNewsList(mybean.getResult().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 按关键字请求首页新闻数据
     */
    public void getNewsList(String keyword, final SendToView sd) {
        // Works like the unfiltered request but sends the appkey and the given keyword as request
        // options.
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "YOUR_APPKEY");
        map.put("keyword", keyword);
        Utils.getRetrofit("https://api.jisuapi.com/news/")
                .getHomeList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeNewsList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeNewsList mybean) {
                        if (mybean.getMsg().equals("ok")) {
                            sd.sendNewsList(mybean.getResult().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
