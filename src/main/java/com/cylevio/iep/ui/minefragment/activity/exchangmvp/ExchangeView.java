/*
 * Receives either a page of exchange data or an error message from the presenter.
 */
package com.cylevio.iep.ui.minefragment.activity.exchangmvp;

import com.cylevio.iep.bean.ExchangeData;

public interface ExchangeView {
    void getExchange(ExchangeData exchangeData);

    void getError(String msg);

}
