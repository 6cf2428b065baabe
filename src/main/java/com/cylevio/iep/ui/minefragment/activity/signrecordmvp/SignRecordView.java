/*
 * Callbacks a screen implements to receive sign-in date entries and sign-in points data from
 * SignRecordPresent.
 */
package com.cylevio.iep.ui.minefragment.activity.signrecordmvp;

import com.cylevio.iep.bean.SignRecordBean1;
import com.cylevio.iep.bean.SignRecordBean2;

import java.util.List;

public interface SignRecordView {
    //给页面view返回值
    void getDate(List<SignRecordBean1.DataBean.ListBean> list);

    void getSignPoints(SignRecordBean2.DataBean dataBean);

}
