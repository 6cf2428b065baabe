/*
 * Receives the details bean on a success code, or an error message otherwise.
 */
package com.cylevio.iep.ui.minefragment.activity.luckybagdetailsmvp;

import com.cylevio.iep.bean.LuckyBagData;

public interface LuckyBagDetailsView {
    void getLuckyBagDetails(LuckyBagData  luckyBagData);

    void getError(String msg);

}
