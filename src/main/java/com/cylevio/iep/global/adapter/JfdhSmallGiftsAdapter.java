/*
 * Fixes JfdhGoodsAdapter's item type to Jfdh1.DataBean.SmallGiftsBean; layout, binding and clicks
 * come from the parent.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;

import com.cylevio.iep.bean.Jfdh1;

import java.util.List;

/**
 * 积分兑换：小礼品Adapter
 */
public class JfdhSmallGiftsAdapter extends JfdhGoodsAdapter<Jfdh1.DataBean.SmallGiftsBean> {

    public JfdhSmallGiftsAdapter(Context context, List<Jfdh1.DataBean.SmallGiftsBean> list) {
        super(context, list);
    }
}
