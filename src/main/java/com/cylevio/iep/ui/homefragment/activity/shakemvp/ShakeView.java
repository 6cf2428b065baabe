/*
 * Receives shake data or an error message from ShakePresent.
 */
package com.cylevio.iep.ui.homefragment.activity.shakemvp;

import com.cylevio.iep.bean.ShakeData;

public interface ShakeView {
    void getShakeData(ShakeData shakeData);
    void getError(String error);
}
