/*
 * Sends edited user profile fields to the backend and reports the outcome as a single message
 * string through SendToView, which UserInfoPresent implements.
 */
package com.cylevio.iep.ui.minefragment.activity.userinfomvp;

import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class UserInfoModel {
    interface SendToView {
        void sendTo(String message);
    }

    public void saveUser(String age, String job, String sex, String nickName, String userID, final SendToView listener) {

        // Utils.getRequestBody receives the five fields positionally, so the argument order here
        // must match its parameter order.
        RequestBody requestBody = Utils.getRequestBody(age, job, sex, nickName, userID);

        // The call runs on the IO scheduler and results are observed on the main thread, so sendTo
        // is invoked on the main thread.
        Utils.getRetrofit("https://api.example:9098/api/1.0/user/").saveUserData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserData userData) {
                        // The server's message is forwarded whatever it says, success or not,
                        // leaving interpretation to the view.
                        listener.sendTo(userData.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP and parsing failures all become one fixed server-error
                        // message, so the view receives a message either way.
                        listener.sendTo("服务器内部错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
