/*
 * Sends a password-change request for one user and reports the outcome through a callback.
 * getChange wraps the user id in a nested "user" object and adds both passwords after passing each
 * through Utils.getMD5. It then serializes the map to JSON with Gson and posts it with the
 * Retrofit service's changePassword call. The request runs on a new thread, and results come back
 * on the Android main thread, where SendToView receives either the parsed PasswordBean or an error
 * message.
 */
package com.cylevio.iep.ui.minefragment.activity.changepswmvp;

import com.google.gson.Gson;
import com.cylevio.iep.bean.PasswordBean;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePswModel {

    /**
     * Returns at once. The result arrives later through sd: sendChange gets the response, and
     * sendError gets one fixed message for any failure, whatever the exception.
     */
    public void getChange(String id, String oldPssword, String newPassword, final SendToView sd){

        Map<String,Object> map=new HashMap<>();

        final Map<String,Object> userMap=new HashMap<>();
        userMap.put("id",id);
        map.put("user",userMap);

        map.put("oldPassword",Utils.getMD5(oldPssword));
        map.put("newPassword",Utils.getMD5(newPassword));
        Gson gson=new Gson();
        RequestBody requestBody=RequestBody.create(MediaType.parse("Content-Type:application/json;charset=utf-8"),
                gson.toJson(map));
        Utils.getRetrofit("https://app.backend.example:9098/api/1.0/user/")
                .changePassword(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PasswordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PasswordBean passwordBean) {

                        sd.sendChange(passwordBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String.valueOf(e.getMessage());
                        sd.sendError("连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    interface SendToView{
        void sendError(String mag);
        void sendChange(PasswordBean passwordBean);
    }
}
