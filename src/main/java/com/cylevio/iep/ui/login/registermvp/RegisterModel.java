/*
 * Sends registration requests. One asks for a verification code for a mobile number; the other
 * registers that number with an MD5-hashed password and the received code. Both requests are
 * subscribed on a new thread and observed on the main thread. Results reach the SendToView
 * callback through the matching success method or through sendError.
 */
package com.cylevio.iep.ui.login.registermvp;

import com.cylevio.iep.bean.RegisterData;
import com.cylevio.iep.bean.RegisterGetMessage;
import com.cylevio.iep.bean.RegisterImage;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterModel {
    public void getMessageCode(String mobile, final SendToView view) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mtel", mobile);
        // This uses a pair of Consumers instead of an Observer. The first receives each response
        // and the second receives the error; without that second Consumer, RxJava would route
        // errors to its global handler.
        Utils.getRetrofit("https://api.example:9098/api/1.0/verify/code/").getRegisterMessageCode(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RegisterGetMessage>() {
            @Override
            public void accept(RegisterGetMessage registerMessage) throws Exception {
                // The response is forwarded without checking any result code.
                view.sendMessageCode(registerMessage);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Any error is reduced to one fixed message.
                view.sendError("服务器内部错误");
            }
        });
    }

    public void getImageCode(SendToView view) {
        HashMap<String, String> map = new HashMap<>();
    }

    public void getRegister(String mobile, String password, String code, final SendToView view) {
        HashMap<String, String> map = new HashMap<>();
        // The key "mtel" matches the code request above.
        map.put("mtel", mobile);
        // The password is sent only as its MD5 digest.
        map.put("password", Utils.getMD5(password));
        map.put("code", code);
        Utils.getRetrofit("https://api.example:9098/api/1.0/user/").getRegister(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RegisterData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RegisterData value) {
                // The registration result is passed on as received, so the view must interpret its
                // contents.
                view.sendRegister(value);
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
     * Package-private callbacks, one for each kind of result this model can report.
     */
    interface SendToView {
        void sendMessageCode(RegisterGetMessage registerMessage);

        void sendImageCode(RegisterImage registerImage);

        void sendRegister(RegisterData registerData);

        void sendError(String error);
    }
}
