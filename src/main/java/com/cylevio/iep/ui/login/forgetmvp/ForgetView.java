/*
 * Callbacks a view implements to receive code results, reset results and error messages.
 */
package com.cylevio.iep.ui.login.forgetmvp;

import com.cylevio.iep.bean.PasswordBean;
import com.cylevio.iep.bean.RegisterGetMessage;

public interface ForgetView {
    void getError(String error);

    void getForget(PasswordBean data);

    void getMessageCode(RegisterGetMessage data);
}
