/*
 * Connects the exchange view to its model. getExchange forwards the account and paging strings
 * with this presenter as the callback, and the model's callbacks are relayed to the view.
 */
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
        // A null from weakRefView.get() means there is no view to update, so the data is dropped
        // silently.
        ExchangeView view = weakRefView.get();
        if (view != null) {
            view.getExchange(exchangeData);
        }
    }

    @Override
    public void sendError(String msg) {
        ExchangeView view = weakRefView.get();
        if (view != null) {
            view.getError(msg);
        }
    }
}
