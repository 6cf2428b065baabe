/*
 * Fetches a ranking list by posting a JSON body that holds createDate and a user map with area
 * code, area name and account. The call runs on an IO scheduler and is observed on the main
 * thread. Only a response code of "10000" leads to a callback, which receives just the entity list
 * inside data rather than the whole PfpmBean. Other codes end without any callback. Transport
 * errors are only logged under the tag "pfpm". PfpmPresent implements SendToView and relays to
 * PfpmView.
 */
package com.cylevio.iep.ui.homefragment.activity.pfpmmvp;

import android.util.Log;

import com.google.gson.Gson;
import com.cylevio.iep.bean.PfpmBean;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PfpmModel {

    /**
     * Implemented by PfpmPresent. sendList takes the unwrapped entity list.
     */
    interface SendToView{
        void sendList(List<PfpmBean.DataBean.CommScoreRankEntitiesBean> list);
        void sendError(String s);
    }

    public void getList(String year , String currentAreaCode,String currentAreaName,String account,final SendToView sendToView){
        Map<String, Object> stringObjectMap = new HashMap<>();
        Map<String, Object> user = new HashMap<>();

        stringObjectMap.put("createDate",year);

        // Adding the user map before filling it still works: the outer map holds a reference to
        // it, and all three entries are in place when toJson runs. Result:
        // {"createDate":year,"user":{"lastAreaCode":…,"lastAreaName":…,"account":…}}.
        stringObjectMap.put("user",user);
        user.put("lastAreaCode",currentAreaCode);
        user.put("lastAreaName",currentAreaName);
        user.put("account",account);


        Gson gson = new Gson();
        final String s = gson.toJson(stringObjectMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("Content-Type:application/json;charset=utf-8"), s);


        // Uses the pooled IO scheduler, not a fresh thread. Callbacks still run on the main
        // thread.
        Utils.getRetrofit("https://app.example:9099/api/1.0/classificationranking/")
                .getRankList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PfpmBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PfpmBean pfpmBean) {

                        // Only "10000" continues. Any other code ends onNext without calling
                        // sendList or sendError, so the view is not updated.
                        if (pfpmBean.getCode().equals("10000")){
                            List<PfpmBean.DataBean.CommScoreRankEntitiesBean> commScoreRankEntities = pfpmBean.getData().getCommScoreRankEntities();
                            sendToView.sendList(commScoreRankEntities);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so the log
                        // call always gets a string. Nothing is passed to the view here.
                        Log.e("pfpm",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
