/*
 * Callbacks through which the presenter delivers profile data, sign messages and errors.
 */
package com.cylevio.iep.ui.minefragment;

import com.cylevio.iep.bean.UserData;

public interface MineView {
    void getData(UserData data);
    void getUserSign(String sign);
    void getError(String error);
}
