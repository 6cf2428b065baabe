/*
 * Sends the two requests of the password-reset flow: one asks the server for a verification code
 * for a mobile number, the other submits the number, the received code and a new password. Each
 * request is subscribed on a fresh background thread, and its result is observed on the Android
 * main thread. Results are handed to the SendToView callback the caller passes in, through either
 * the matching success method or sendError.
 */
package com.cylevio.iep.ui.login.forgetmvp;

import com.cylevio.iep.bean.PasswordBean;
import com.cylevio.iep.bean.RegisterGetMessage;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ForgetModel {

    public void getMessageCode(String mobile, final SendToView view) {
        HashMap<String, String> map = new HashMap<>();
        // The mobile number goes under the key "mtel" here, but the reset request below sends it
        // as "phone".
        map.put("mtel", mobile);
        Utils.getRetrofit("https://api.example:9098/api/1.0/verify/code/").getRegisterMessageCode(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RegisterGetMessage>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RegisterGetMessage value) {
                // The response is passed on as received; no result code is checked here, so the
                // view has to inspect it.
                view.sendMessageCode(value);
            }

            @Override
            public void onError(Throwable e) {
                // Every failure, whatever its cause, becomes the same fixed message, and the
                // Throwable is dropped.
                view.sendError("服务器内部错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getForget(String mobile, String code, String password, final SendToView view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("code", code);
        // Only the MD5 digest from Utils.getMD5 is put in the request, never the typed password.
        map.put("newPassword", Utils.getMD5(password));
        Utils.getRetrofit("https://api.example:9098/api/1.0/user/").forgetPassword(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PasswordBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PasswordBean value) {
                view.sendForget(value);
            }

            @Override
            public void onError(Throwable e) {
                view.sendError("服务器内部错误");
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Package-private callback contract, so only a class in this package, such as the presenter,
     * can receive these results.
     */
    interface SendToView{
        void sendMessageCode(RegisterGetMessage registerMessage);
        void sendForget(PasswordBean passwordBean);
        void sendError(String error);
    }
}
