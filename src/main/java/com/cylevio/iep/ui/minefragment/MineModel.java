/*
 * Performs the two profile-page requests, fetching the user record and submitting a sign-in. Each
 * request runs on a new thread, and its result is delivered on the main thread to a SendToView
 * callback, which is the presenter. A response code of "10000" counts as success. Other codes pass
 * the server message to sendError, and request failures send a fixed timeout text.
 */
package com.cylevio.iep.ui.minefragment;

import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.bean.UserSign;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class MineModel {

    /**
     * The callback contract the presenter implements; each request ends in exactly one of these
     * calls, or in none if the stream completes empty.
     */
    interface SendToView {
        void sendData(UserData data);
        void getUserSign(String sign);
        void sendError(String error);
    }

    public void getUserSign(String userId,SendToView view) {
        // The user id is wrapped as a request body and posted to the sign-in endpoint.
        Observable<UserSign> signObservable = Utils.getRetrofit("https://api.example:9098/api/1.0/usersigninfo/").getUserSign(Utils.getRequestBody(userId));
        signObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserSign userSign) {
                        // On success only the server's message is forwarded; the caller has to
                        // reload the user record to see the updated points.
                        if (userSign.getCode().equals("10000")) {
                            view.getUserSign(userSign.getMessage());
                        } else {
                            view.sendError(userSign.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.sendError("连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void getUserData(String userId, SendToView view) {
        // The response is wrapped in Response so that a body-less HTTP reply reaches onNext
        // instead of failing the stream.
        Observable<Response<UserData>> userDataObservable = Utils.getRetrofit("https://api.example:9098/api/1.0/user/").getUserData(Utils.getRequestBody(userId));
        userDataObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserData> userDataResponse) {
                        // A non-success HTTP status has no body
                        if (userDataResponse.body() == null) {
                            view.sendError("连接超时");
                        } else if (userDataResponse.body().getCode().equals("10000")) {
                            view.sendData(userDataResponse.body());
                        } else {
                            view.sendError(userDataResponse.body().getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, timeout and parsing failures are all reported with the same
                        // fixed text.
                        view.sendError("连接超时");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
