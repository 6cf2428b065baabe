package com.cylevio.iep.ui.minefragment.activity.luckybagdetailsmvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.LuckyBagData;

public class LuckyBagDetailsPresent extends BasePresent<LuckyBagDetailsView, LuckyBagDetailsModel> implements LuckyBagDetailsModel.SendToView {


    public LuckyBagDetailsPresent(LuckyBagDetailsModel module, LuckyBagDetailsView view) {
        super(module, view);
    }

    public void getExchange(String token, String account, String pageNum, String pageSize){

        module.getExchangeData(token,account,pageNum,pageSize,this);
    }

    @Override
    public void sendExchange(LuckyBagData  luckyBagData) {
        LuckyBagDetailsView view = weakRefView.get();
        if (view != null) {
            view.getExchange(luckyBagData);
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
