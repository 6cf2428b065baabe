/*
 * Presenter that forwards sign-record requests from the view to SignRecordModel, passing itself as
 * the callback. It relays each result to the SignRecordView held through BasePresent's weak
 * reference. Results that arrive after the view has been garbage-collected are discarded.
 */
package com.cylevio.iep.ui.minefragment.activity.signrecordmvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.SignRecordBean1;
import com.cylevio.iep.bean.SignRecordBean2;

import java.util.List;

public class SignRecordPresent extends BasePresent<SignRecordView, SignRecordModel> implements SignRecordModel.SendToView {

    public SignRecordPresent(SignRecordModel module, SignRecordView actView) {
        super(module, actView);
    }

    //获取签到日期
    public void getDate(String id) {
        module.getDate(id, this);
    }

    //获取打卡点
    public void getSignPoints(String id) {
        module.getSignPoints(id, this);
    }

    @Override
    public void sendDate(List<SignRecordBean1.DataBean.ListBean> list) {
        // The weak reference is cleared once the screen object is collected, so the null check
        // keeps a late network result from being delivered to a view that is gone.
        SignRecordView view = weakRefView.get();
        if (view != null) {
            view.getDate(list);
        }
    }

    @Override
    public void sendSignPoints(SignRecordBean2.DataBean dataBean) {
        SignRecordView view = weakRefView.get();
        if (view != null) {
            view.getSignPoints(dataBean);
        }
    }
}
