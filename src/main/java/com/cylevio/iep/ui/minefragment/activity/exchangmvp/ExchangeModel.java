/*
 * Fetches one page of exchange records for a user and reports them through a callback.
 * getExchangeData builds a JSON body holding a nested "user" object with the id plus the paging
 * fields. It posts the body through the Retrofit service's getExchange call on a new thread and
 * delivers the outcome on the Android main thread. The response code is not checked, so every
 * parsed ExchangeData goes to sendExchange.
 */
package com.cylevio.iep.ui.minefragment.activity.exchangmvp;

import com.google.gson.Gson;
import com.cylevio.iep.bean.ExchangeData;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExchangeModel {

    public void getExchangeData(String account, String pageNum,String pageSize,final SendToView sd){
        Map<String,Object> map=new HashMap<>();

        Map<String,Object> userMap=new HashMap<>();
        userMap.put("id",account);
        map.put("user",userMap);
        // pageNum and pageSize are sent as the strings given, so pageNum "2" and pageSize "10" put
        // "pageNum":"2" in the body rather than a number.
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        Gson gson=new Gson();
        RequestBody requestBody=RequestBody.create(MediaType.parse("Content-Type:application/json;charset=utf-8"),
                gson.toJson(map));
        Utils.getRetrofit("https://app.backend.example:9099/api/1.0/project/concerns/user/")
                .getExchange(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExchangeData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExchangeData exchangeData) {
                  sd.sendExchange(exchangeData);
                    }

                    @Override
                    public void onError(Throwable e) {
                    // Any failure, whether network or parsing, yields the same fixed message, and
                    // the exception itself is not passed on.
                    sd.sendError("连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    interface SendToView{
        void sendExchange(ExchangeData exchangeData);
        void sendError(String msg);
    }
}
