/*
 * Fetches a user's incomplete and complete order lists from two endpoints and reports them through
 * a shared callback. Both methods wrap the account in a nested "user" map and hand the map
 * directly to the Retrofit service, building no JSON body here. Each call runs on a new thread and
 * is observed on the Android main thread. There, code "10000" leads to the unwrapped list, and any
 * other code leads to the server message.
 */
package com.cylevio.iep.ui.minefragment.activity.ordermvp;

import com.cylevio.iep.bean.OrderCompleteBean;
import com.cylevio.iep.bean.OrderIncompleteBean;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderaModel {

    public void getIncompleteList(String account, final SendToView sd){
        // The user is identified under the key "account", not "id".
        Map<String,Object> userMap=new HashMap<>();
        userMap.put("account",account);
        Map<String,Object> map=new HashMap<>();
        map.put("user",userMap);
        Utils.getRetrofit("https://app.backend.example:9099/api/1.0/shopsorders/")
                .getOrderIncompleteList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderIncompleteBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderIncompleteBean orderIncompleteBean) {
                        if (orderIncompleteBean.getCode().equals("10000")){
                            // Only the post list inside data is passed on, so the view never sees
                            // the rest of the response.
                            sd.sendIncompleteList(orderIncompleteBean.getData().getPostList());
                        }else {
                            sd.sendError(orderIncompleteBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's own message is shown here, and String.valueOf turns a
                        // null message into the text "null".
                        sd.sendError(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Mirrors getIncompleteList with a different endpoint, response type and list getter. The two
     * calls share only the callback, so results can arrive in either order.
     */
    public void getCompleteList(String account, final SendToView sd){
        Map<String,Object> userMap=new HashMap<>();
        userMap.put("account",account);
        Map<String,Object> map=new HashMap<>();
        map.put("user",userMap);
        Utils.getRetrofit("https://app.backend.example:9099/api/1.0/shopsorders/account/")
                .getOrderCompleteList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCompleteBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderCompleteBean orderCompleteBean) {
                        if (orderCompleteBean.getCode().equals("10000")){
                            // For code "10000" the list from data.getList() goes to
                            // sendCompleteList, while a reply with code "30001" sends its message
                            // to sendError instead.
                            sd.sendCompleteList(orderCompleteBean.getData().getList());
                        }else {
                            sd.sendError(orderCompleteBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        sd.sendError(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    interface SendToView{
        void sendIncompleteList(List<OrderIncompleteBean.DataBean.PostListBean> postList);
        void sendCompleteList(List<OrderCompleteBean.DataBean.ListBean> list);
        void sendError(String meg);

    }
}
