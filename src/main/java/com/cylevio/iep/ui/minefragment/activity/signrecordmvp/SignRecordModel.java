/*
 * Fetches a user's sign-in entries and sign-in points from the backend through a Retrofit service
 * built by Utils, then hands the results to a SendToView listener, which SignRecordPresent
 * implements. Each method builds its request parameters and runs the call on a new background
 * thread. It observes the result on the Android main thread, so listener methods run there. The
 * listener is called only when the response message equals the expected success string. Other
 * messages and failed requests produce no callback at all.
 */
package com.cylevio.iep.ui.minefragment.activity.signrecordmvp;

import com.google.gson.Gson;
import com.cylevio.iep.bean.SignRecordBean1;
import com.cylevio.iep.bean.SignRecordBean2;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SignRecordModel {

    /**
     * Sends the user id as the "userId" query parameter and, on success, passes the inner list of
     * sign-in entries from the response data to listener.sendDate.
     */
    public void getDate(String id, final SendToView listener) {

        final Map<String, String> queryMap = new HashMap<>();
        queryMap.put("userId", id);

        Utils.getRetrofit("https://api.example:9098/api/1.0/").getSignDate(queryMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignRecordBean1>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignRecordBean1 signRecordBean1) {
                        // The check compares the message text, not a status code, so any other
                        // message text means the view is never told.
                        if (signRecordBean1.getMessage().equals("成功响应")) {
                            listener.sendDate(signRecordBean1.getData().getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String.valueOf(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests sign-in points for the current month, posting a JSON body shaped like
     * {"user":{"id":id},"year":"…","month":"…"}.
     */
    public void getSignPoints(String id, final SendToView listener) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 gives 1–12: in May it returns 4, and "5" is
        // sent.
        int month = calendar.get(Calendar.MONTH) + 1;

        Map<String, Object> params = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        params.put("user", map);
        // Year and month are sent as strings, not JSON numbers.
        params.put("year", year + "");
        params.put("month", month + "");
        // map is filled after being put into params, but it is the same object, so the id still
        // appears under "user" when Gson serializes params.
        map.put("id", id);

        /**
         * 把请求参数转成json字符串
         */
        Gson gson = new Gson();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), gson.toJson(params));

        Utils.getRetrofit("https://api.example:9098/api/1.0/usersigninfo/").getSignPoints(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignRecordBean2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SignRecordBean2 signRecordBean2) {
                        if (signRecordBean2.getMessage().equals("成功响应")) {
                            listener.sendSignPoints(signRecordBean2.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String.valueOf(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback contract between the model and its presenter, package-private so only classes in
     * this package implement it.
     */
    interface SendToView {
        //给Present返回数据
        void sendDate(List<SignRecordBean1.DataBean.ListBean> list);

        void sendSignPoints(SignRecordBean2.DataBean dataBean);

    }
}
