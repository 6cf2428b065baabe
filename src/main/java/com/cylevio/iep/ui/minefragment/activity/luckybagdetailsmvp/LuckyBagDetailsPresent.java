/*
 * Connects the lucky-bag details view to its model. getLuckyBagDetails passes the token, account
 * and paging values on with this presenter as the callback. Results flow back to the view only
 * while weakRefView still yields one.
 */
package com.cylevio.iep.ui.minefragment.activity.luckybagdetailsmvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.LuckyBagData;

public class LuckyBagDetailsPresent extends BasePresent<LuckyBagDetailsView, LuckyBagDetailsModel> implements LuckyBagDetailsModel.SendToView {


    public LuckyBagDetailsPresent(LuckyBagDetailsModel module, LuckyBagDetailsView view) {
        super(module, view);
    }

    public void getLuckyBagDetails(String token, String account, String pageNum, String pageSize){

        module.getLuckyBagDetails(token,account,pageNum,pageSize,this);
    }

    @Override
    public void sendLuckyBagDetails(LuckyBagData  luckyBagData) {
        // On a null view the details are dropped, and nothing is queued for later.
        LuckyBagDetailsView view = weakRefView.get();
        if (view != null) {
            view.getLuckyBagDetails(luckyBagData);
        }
    }

    @Override
    public void sendError(String msg) {
        LuckyBagDetailsView view = weakRefView.get();
        if (view != null) {
            view.getError(msg);
        }
    }
}
