/*
 * Implemented by the profile screen to receive the save-result message.
 */
package com.cylevio.iep.ui.minefragment.activity.userinfomvp;

public interface UserInfoView {
    void getData(String message);
}
