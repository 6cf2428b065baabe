/*
 * Loads one page of lucky-bag account details for a user and reports them through a callback.
 * getLuckyBagDetails sends the token as the Authorization header, with a JSON body holding the
 * user id, a fixed type and the paging fields. It runs the Retrofit call on a new thread and
 * handles the response on the Android main thread. The response is then split by its code field
 * into data delivery or error delivery.
 */
package com.cylevio.iep.ui.minefragment.activity.luckybagdetailsmvp;

import com.google.gson.Gson;
import com.cylevio.iep.bean.LuckyBagData;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LuckyBagDetailsModel {

    public void getLuckyBagDetails(String token, String account, String pageNum, String pageSize, final SendToView sd){
        // The token goes into the Authorization header exactly as passed, with no prefix added
        // here.
        Map<String,String> headerMap=new HashMap<>();
        headerMap.put("Content-Type","application/json");
        headerMap.put("Authorization",token);
        Map<String,Object> map=new HashMap<>();
        map.put("userId",account);
        map.put("type","3");
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        Gson gson=new Gson();
        RequestBody requestBody=RequestBody.create(MediaType.parse("Content-Type:application/json;charset=utf-8"),
                gson.toJson(map));
        Utils.getRetrofit("https://app.backend.example:9094/point/api/1.0/customeraccountdetail/")
                .getLuckyBagDetails(headerMap,requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LuckyBagData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LuckyBagData luckyBagData) {
                        // Codes "10000" and "99999" both count as success and deliver the whole
                        // bean. Any other code, say "20001", sends the server's message to
                        // sendError instead.
                        if (luckyBagData.getCode().equals("10000") || luckyBagData.getCode().equals("99999")){
                            sd.sendLuckyBagDetails(luckyBagData);
                        }else{
                            sd.sendError(luckyBagData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String.valueOf(e.getMessage());
                    // Every transport or parse failure maps to one fixed message.
                    sd.sendError("连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    interface SendToView{
        void sendLuckyBagDetails(LuckyBagData luckyBagData);
        void sendError(String msg);
    }
}
