/*
 * Starts the Fltf request through the model and, as the model's callback, forwards images or
 * errors to the view from weakRefView, dropping them when weakRefView.get() yields null, so a
 * closed view is not called.
 */
package com.cylevio.iep.ui.homefragment.activity.fltf_mvp;

import com.cylevio.iep.base.BasePresent;

import java.util.ArrayList;

public class FltfPresent extends BasePresent<FltfView,FltfModel> implements FltfModel.SendToView{


    public FltfPresent(FltfModel module, FltfView view) {
        super(module, view);
    }

    public void getHttp(){
        // Without a model nothing is requested and no callback follows.
        if(module!=null){
            module.getImage(this);
        }
    }
    @Override
    public void getImage(ArrayList<String> list) {
        FltfView view = weakRefView.get();
        if(view!=null){
            view.getImage(list);
        }
    }

    @Override
    public void getError(String error) {
        FltfView view = weakRefView.get();
        if(view!=null){
            view.getError(error);
        }
    }
}
