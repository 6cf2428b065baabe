/*
 * Connects ForgetView to ForgetModel. User actions are forwarded to the model, with this presenter
 * passed as the callback. Each callback is then relayed to the view obtained from weakRefView,
 * which BasePresent provides.
 */
package com.cylevio.iep.ui.login.forgetmvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.PasswordBean;
import com.cylevio.iep.bean.RegisterGetMessage;

public class ForgetPresent extends BasePresent<ForgetView, ForgetModel> implements ForgetModel.SendToView {

    public ForgetPresent(ForgetModel module, ForgetView view) {
        super(module, view);
    }

    public void getMessageCode(String mobile) {
        // Unlike LoginPresent, there is no null check on module here.
        module.getMessageCode(mobile, this);
    }

    public void getPassword(String mobile,String code,String password){
        module.getForget(mobile,code,password,this);
    }

    @Override
    public void sendMessageCode(RegisterGetMessage registerMessage) {
        // get() can return null once the view is gone; the check then drops the result instead of
        // throwing.
        ForgetView view = weakRefView.get();
        if (view != null) {
            view.getMessageCode(registerMessage);
        }
    }

    @Override
    public void sendForget(PasswordBean passwordBean) {
        ForgetView view = weakRefView.get();
        if (view != null) {
            view.getForget(passwordBean);
        }
    }

    @Override
    public void sendError(String error) {
        ForgetView view = weakRefView.get();
        if (view != null) {
            view.getError(error);
        }
    }
}
