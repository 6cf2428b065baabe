/*
 * Connects PfpmView to PfpmModel. getList forwards the year, area code, area name and account with
 * this presenter as the callback. The callback methods pass the ranking list or the error text to
 * the view only while the held view reference yields a non-null view.
 */
package com.cylevio.iep.ui.homefragment.activity.pfpmmvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.PfpmBean;

import java.util.List;

public class PfpmPresent extends BasePresent<PfpmView,PfpmModel> implements PfpmModel.SendToView {
    public PfpmPresent(PfpmModel module, PfpmView view) {
        super(module, view);
    }

    public void getList(String year,String currentAreaCode,String currentAreaName,String account){
        module.getList(year,currentAreaCode,currentAreaName,account,this);
    }

    @Override
    public void sendList(List<PfpmBean.DataBean.CommScoreRankEntitiesBean> list) {
        // A null view means there is no screen to update, so the list is dropped.
        PfpmView view = weakRefView.get();
        if (view != null) view.getList(list);
    }

    @Override
    public void sendError(String s) {
        PfpmView view = weakRefView.get();
        if (view != null) view.getError(s);
    }
}
