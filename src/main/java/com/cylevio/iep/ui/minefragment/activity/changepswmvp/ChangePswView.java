/*
 * Callbacks the password-change screen implements to receive either the response or an error
 * message.
 */
package com.cylevio.iep.ui.minefragment.activity.changepswmvp;

import com.cylevio.iep.bean.PasswordBean;

public interface ChangePswView {

    void getChange(PasswordBean passwordBean);
    void getError(String msg);
}
