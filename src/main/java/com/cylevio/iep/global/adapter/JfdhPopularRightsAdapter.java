/*
 * Fixes JfdhGoodsAdapter's item type to Jfdh1.DataBean.PopularRightsBean; layout, binding and
 * clicks all come from the parent.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;

import com.cylevio.iep.bean.Jfdh1;

import java.util.List;

/**
 * 积分兑换：热门权益Adapter
 */
public class JfdhPopularRightsAdapter extends JfdhGoodsAdapter<Jfdh1.DataBean.PopularRightsBean> {

    public JfdhPopularRightsAdapter(Context context, List<Jfdh1.DataBean.PopularRightsBean> list) {
        super(context, list);
    }
}
