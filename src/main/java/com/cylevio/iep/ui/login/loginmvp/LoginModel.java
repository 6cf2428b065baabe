/*
 * Logs a user in by sending the mobile number and an MD5 digest of the password. The request is
 * subscribed on a new thread and its result is delivered on the main thread. Success or failure is
 * reported through the SendToView callback.
 */
package com.cylevio.iep.ui.login.loginmvp;

import com.cylevio.iep.bean.LoginData;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class LoginModel {
    public void login(String username, String password, final SendToView view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", username);
        map.put("password", Utils.getMD5(password));

        Utils.getRetrofit("https://api.example:9094/api/1.0/auth/").getLogin(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LoginData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginData value) {
                // Only the code "10000" counts as success. For any other code, for example
                // "10001", the server's own message is sent to sendError.
                if (value.getCode().equals("10000"))
                    view.sendData(value);
                else
                    view.sendError(value.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures arrive through the same sendError path as server
                // rejections, but with this fixed text.
                view.sendError("服务器内部错误");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    interface SendToView {
        void sendData(LoginData data);

        void sendError(String error);
    }
}
