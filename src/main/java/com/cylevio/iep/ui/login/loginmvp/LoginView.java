/*
 * Callbacks a view implements to receive login results or error messages.
 */
package com.cylevio.iep.ui.login.loginmvp;

import com.cylevio.iep.bean.LoginData;

public interface LoginView {
    void getError(String error);
    void getData(LoginData data);
}
