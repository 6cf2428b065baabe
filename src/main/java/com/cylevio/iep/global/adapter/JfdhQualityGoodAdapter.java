/*
 * Fixes JfdhGoodsAdapter's item type to Jfdh1.DataBean.QualityGoodBean; layout, binding and clicks
 * all come from the parent.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;

import com.cylevio.iep.bean.Jfdh1;

import java.util.List;

/**
 * 积分兑换：品质好货Adapter
 */
public class JfdhQualityGoodAdapter extends JfdhGoodsAdapter<Jfdh1.DataBean.QualityGoodBean> {

    public JfdhQualityGoodAdapter(Context context, List<Jfdh1.DataBean.QualityGoodBean> list) {
        super(context, list);
    }
}
