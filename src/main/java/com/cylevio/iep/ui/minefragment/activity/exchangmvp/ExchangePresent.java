package com.cylevio.iep.ui.minefragment.activity.exchangmvp;

import com.cylevio.iep.base.BasePresent;
import com.cylevio.iep.bean.ExchangeData;

public class ExchangePresent extends BasePresent<ExchangeView, ExchangeModel> implements ExchangeModel.SendToView {


    public ExchangePresent(ExchangeModel module, ExchangeView view) {
        super(module, view);
    }

    public void getExchange(String account, String pageNum,String pageSize){

        module.getExchangeData(account,pageNum,pageSize,this);
    }
    @Override
    public void sendExchange(ExchangeData exchangeData) {
        weakRefView.get().getExchange(exchangeData);
    }

    @Override
    public void sendError(String msg) {
        weakRefView.get().getError(msg);
    }
}
