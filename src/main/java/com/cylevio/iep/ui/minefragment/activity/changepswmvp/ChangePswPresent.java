/*
 * Connects the password-change view and model. getChange forwards the inputs to the model with
 * this presenter as the callback, and the two callback methods pass results on to the view held by
 * BasePresent.
 */
package com.cylevio.iep.ui.minefragment.activity.changepswmvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.PasswordBean;

public class ChangePswPresent extends BasePresent<ChangePswView,ChangePswModel> implements ChangePswModel.SendToView {
    public ChangePswPresent(ChangePswModel module, ChangePswView view) {
        super(module, view);
    }

    public void getChange(String id, String oldPssword, String newPassword){
        module.getChange(id,oldPssword,newPassword,this);
    }
    @Override
    public void sendChange(PasswordBean passwordBean) {
        // If weakRefView.get() returns null, the result is dropped without error.
        ChangePswView view = weakRefView.get();
        if (view != null) {
            view.getChange(passwordBean);
        }
    }

    @Override
    public void sendError(String mag) {
        ChangePswView view = weakRefView.get();
        if (view != null) {
            view.getError(mag);
        }
    }
}
