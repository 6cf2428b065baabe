/*
 * Presenter that passes profile edits to UserInfoModel with itself as the callback. It forwards
 * the returned message to UserInfoView, but only if the weak-referenced view still exists.
 */
package com.cylevio.iep.ui.minefragment.activity.userinfomvp;

import com.cylevio.iep.base.BasePresent;

public class UserInfoPresent extends BasePresent<UserInfoView, UserInfoModel> implements UserInfoModel.SendToView {
    public UserInfoPresent(UserInfoModel module, UserInfoView actView) {
        super(module, actView);
    }

    //修改用户信息
    public void saveData(String age, String job, String sex, String nickName, String userID) {
        module.saveUser(age, job, sex, nickName, userID, this);
    }

    @Override
    public void sendTo(String message) {
        // This is null once the view has been collected, and the message is then dropped.
        UserInfoView view = weakRefView.get();
        if (view != null) {
            view.getData(message);
        }
    }
}
