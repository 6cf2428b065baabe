/*
 * Connects MineView to MineModel: the view calls getUser or getSign, the model answers through the
 * SendToView methods here, and each answer is forwarded to the view only while the view reference
 * still yields one.
 */
package com.cylevio.iep.ui.minefragment;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.UserData;

public class MinePresent extends BasePresent<MineView,MineModel> implements MineModel.SendToView {

    public MinePresent(MineModel model, MineView view) {
        super(model, view);
    }

    public void getUser(String userId) {
        // Passes itself as the callback, so the result comes back through sendData or sendError.
        module.getUserData(userId,this);
    }

    public void getSign(String userId){
        module.getUserSign(userId,this);
    }
    @Override
    public void sendData(UserData data) {
        // When the reference yields no view, the result is dropped without any callback.
        MineView view = weakRefView.get();
        if (view != null) {
            view.getData(data);
        }
    }

    @Override
    public void getUserSign(String sign) {
        MineView view = weakRefView.get();
        if (view != null) {
            view.getUserSign(sign);
        }
    }

    @Override
    public void sendError(String error) {
        MineView view = weakRefView.get();
        if (view != null) {
            view.getError(error);
        }
    }

}
