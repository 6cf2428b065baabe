/*
 * Fetches recyclable-class info with fixed query values and reports to a SendToView callback on
 * the main thread. When the code is the success code and there are exactly three data entries, it
 * passes their qrCode strings, in server order, to getImage. On any other code it passes the
 * server message to getError, and on a failed request it passes a fixed message. A success reply
 * with any other entry count triggers no callback at all.
 */
package com.cylevio.iep.ui.homefragment.activity.fltf_mvp;

import com.cylevio.iep.api.ApiServer;
import com.cylevio.iep.bean.FltfBean;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FltfModel {

    public void getImage(final SendToView view){

        HashMap<String,String> map = new HashMap<>();
        map.put("commCode","0");
        map.put("useType","2");
        ApiServer retrofit = Utils.getRetrofit("https://api.example:9099/api/1.0/recyclableclassinfo/");
        retrofit.getFltf(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FltfBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FltfBean fltfBean) {
                        if(fltfBean.getCode().equals("10000")){
                            List<FltfBean.DataBean> data = fltfBean.getData();

                            // Indexes 0 to 2 are read without further checks, so this size test
                            // keeps them in range, and lists with fewer or more items are dropped.
                            if(data.size()==3){
                                ArrayList<String> list = new ArrayList<>();
                                list.add(data.get(0).getQrCode());
                                list.add(data.get(1).getQrCode());
                                list.add(data.get(2).getQrCode());
                                view.getImage(list);
                            }

                        }else{
                            view.getError(fltfBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String s = String.valueOf(e.getMessage());
                        view.getError("网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Package-private, so only types in this package can implement it; its two methods match
     * FltfView's.
     */
    interface SendToView{
        void getImage(ArrayList<String> list);
        void getError(String error);
    }
}
