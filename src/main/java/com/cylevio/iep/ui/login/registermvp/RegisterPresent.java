/*
 * Connects RegisterView to RegisterModel. The code and registration requests are forwarded to the
 * model, with this presenter as the callback. Every callback follows the same pattern: fetch the
 * view from weakRefView, and pass the result on only if that view is not null, so results that
 * arrive after the view is gone are dropped.
 */
package com.cylevio.iep.ui.login.registermvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.RegisterData;
import com.cylevio.iep.bean.RegisterGetMessage;
import com.cylevio.iep.bean.RegisterImage;

public class RegisterPresent extends BasePresent<RegisterView, RegisterModel> implements RegisterModel.SendToView {

    public RegisterPresent(RegisterModel module, RegisterView view) {
        super(module, view);
    }

    public void getMessageCode(String mobile) {
        // module is not null-checked here.
        module.getMessageCode(mobile, this);
    }

    public void getRegister(String mobile, String password, String code) {
        module.getRegister(mobile, password, code, this);
    }

    @Override
    public void sendMessageCode(RegisterGetMessage registerMessage) {
        RegisterView view = weakRefView.get();
        if (view != null) {
            view.getMessageCode(registerMessage);
        }
    }

    @Override
    public void sendImageCode(RegisterImage registerImage) {
        RegisterView view = weakRefView.get();
        if (view != null) {
            view.getImageCode(registerImage);
        }
    }

    @Override
    public void sendRegister(RegisterData registerData) {
        RegisterView view = weakRefView.get();
        if (view != null) {
            view.getRegister(registerData);
        }
    }

    @Override
    public void sendError(String error) {
        // Error text, whether fixed or from a response, reaches the view unchanged.
        RegisterView view = weakRefView.get();
        if (view != null) {
            view.getError(error);
        }
    }
}
