/*
 * Callbacks a view implements to receive message-code, image-code and registration results, plus
 * error messages.
 */
package com.cylevio.iep.ui.login.registermvp;

import com.cylevio.iep.bean.RegisterData;
import com.cylevio.iep.bean.RegisterGetMessage;
import com.cylevio.iep.bean.RegisterImage;

public interface RegisterView {
    void getMessageCode(RegisterGetMessage data);

    void getImageCode(RegisterImage data);

    void getRegister(RegisterData data);

    void getError(String error);
}
