/*
 * Requests ShakeData by posting a JSON body with a nested user id and a type of "2" through the
 * Retrofit service from Utils.getRetrofit. The call runs on a new thread, and the decoded object
 * or a fixed error text goes to a SendToView callback on the main thread. ShakePresent implements
 * that callback and relays to ShakeView.
 */
package com.cylevio.iep.ui.homefragment.activity.shakemvp;

import com.google.gson.Gson;
import com.cylevio.iep.bean.ShakeData;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShakeModel {
interface SendToView{
    void sendShakeData(ShakeData shakeData);
    void sendError(String s);
}
    public void getShakeData(String id, final SendToView sendToView){

        Map<String, Object> stringObjectMap = new HashMap<>();

        Map<String, Object> user = new HashMap<>();
        // The body becomes {"user":{"id":id},"type":"2"}. This is the same shape JfdhModel1 sends,
        // but through getShake on another base path.
        user.put("id",id);

        stringObjectMap.put("user",user);
        stringObjectMap.put("type","2");

        Gson gson = new Gson();
        final String s = gson.toJson(stringObjectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type:application/json;charset=utf-8"), s);


        // The request runs on a new thread. Results are observed on the main thread so the
        // callback may touch views.
        Utils.getRetrofit("https://app.example:9099/api/1.0/")
                .getShake(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShakeData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShakeData shakeData) {
                      sendToView.sendShakeData(shakeData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The cause is discarded, so every failure is reported with one fixed
                        // text.
                        sendToView.sendError("连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
