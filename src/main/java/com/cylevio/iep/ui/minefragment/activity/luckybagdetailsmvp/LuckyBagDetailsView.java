package com.cylevio.iep.ui.minefragment.activity.luckybagdetailsmvp;

import com.cylevio.iep.bean.LuckyBagData;

public interface LuckyBagDetailsView {
    void getExchange(LuckyBagData  luckyBagData);

    void getError(String msg);

}
