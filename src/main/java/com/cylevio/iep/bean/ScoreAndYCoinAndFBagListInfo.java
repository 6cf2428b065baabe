/*
 * Paged account detail list. Paging fields come from BasePagingInfo, and each item reuses
 * LuckyBagData's ListBean type.
 */
package com.cylevio.iep.bean;

import java.util.List;

//积分/环保币/福袋明细（与 LuckyBagData 同一接口 customeraccountdetail/getAccountDetail）
public class ScoreAndYCoinAndFBagListInfo extends BasePagingInfo {
    private List<LuckyBagData.DataBean.ListBean> list;

    public List<LuckyBagData.DataBean.ListBean> getList() {
        return list;
    }
}
