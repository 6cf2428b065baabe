/*
 * Connects LoginView to LoginModel and relays login results or errors to the view, when that view
 * is still available.
 */
package com.cylevio.iep.ui.login.loginmvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.LoginData;

public class LoginPresent extends BasePresent<LoginView, LoginModel> implements LoginModel.SendToView {

    public LoginPresent(LoginModel module, LoginView view) {
        super(module, view);
    }

    public void getLogin(String username, String password) {
        // If no model was supplied, the login request is silently skipped and no callback fires.
        if (module != null)
            module.login(username, password, this);
    }

    @Override
    public void sendData(LoginData data) {
        // The view may already be gone; in that case the result is discarded.
        LoginView view = weakRefView.get();
        if (view != null) {
            view.getData(data);
        }
    }

    @Override
    public void sendError(String error) {
        LoginView view = weakRefView.get();
        if (view != null) {
            view.getError(error);
        }
    }
}
