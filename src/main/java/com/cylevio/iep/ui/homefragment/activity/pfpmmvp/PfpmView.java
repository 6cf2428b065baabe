/*
 * Receives the ranking entity list or an error message from PfpmPresent.
 */
package com.cylevio.iep.ui.homefragment.activity.pfpmmvp;

import com.cylevio.iep.bean.PfpmBean;

import java.util.List;

public interface PfpmView {
    void getList(List<PfpmBean.DataBean.CommScoreRankEntitiesBean> list);
    void getError(String s);
}
