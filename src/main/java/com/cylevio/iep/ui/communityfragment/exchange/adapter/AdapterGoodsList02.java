/*
 * Adapts a list of exchangeable goods to a ListView-style widget. getView inflates a row only when
 * no recycled view is offered, and it keeps the row's holder in the view's tag so later reuse
 * skips the lookups. It then fills in the image, name, stock, cash price and a points figure
 * labelled by the item's exchange type. add swaps the whole list and asks the widget to redraw.
 */
package com.cylevio.iep.ui.communityfragment.exchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.CanExchangeGoodsListInfo;

import java.util.List;

public class AdapterGoodsList02 extends BaseAdapter {
    Context mContext;
    List<CanExchangeGoodsListInfo.ListBean> mGoodsList;

    public AdapterGoodsList02(Context context, List<CanExchangeGoodsListInfo.ListBean> goodsList) {
        this.mContext = context;
        this.mGoodsList = goodsList;
    }

    /**
     * Null or empty input is ignored, so the old rows remain.
     */
    public void add(List<CanExchangeGoodsListInfo.ListBean> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            mGoodsList = goodsList;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mGoodsList ==  null ? 0:mGoodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the positions themselves.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MyViewHolder myViewHolder;
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_list_02, viewGroup, false);
            myViewHolder = new MyViewHolder(view);
            view.setTag(myViewHolder);
        } else {
            // A recycled view is one this method returned earlier, so its tag holds the holder set
            // at inflation.
            myViewHolder = (MyViewHolder) view.getTag();
        }

        if (null != mGoodsList ) {
            Glide.with(mContext).load(mGoodsList.get(i).getCommodityImage()).into(myViewHolder.ivGoodsImg);
            myViewHolder.tvGoodsName.setText("商品：" + mGoodsList.get(i).getCommodityName());
            myViewHolder.tvGoodsInventory.setText(" (库存 " + mGoodsList.get(i).getCommodityNum() + " ) ");
            // Example: stock 12, price 5 and points 30 with type 1 show " (库存 12 ) ", "现金：5元" and
            // "积分：30"; any other type labels the 30 as 环保币.
            myViewHolder.tvGoodsCash.setText("现金："+ mGoodsList.get(i).getCommodityPrice() + "元");

            if (1 == mGoodsList.get(i).getTerminalDhType()){
                myViewHolder.tvGoodsYiqu.setText("积分：" + mGoodsList.get(i).getCommodityPoint() );
            }else {
                myViewHolder.tvGoodsYiqu.setText("环保币："+mGoodsList.get(i).getCommodityPoint());
            }

        }

        return view;
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills in the constructor.
     */
    class MyViewHolder {
        @BindView(R.id.ivGoodsImg)
        ImageView ivGoodsImg;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvGoodsInventory)
        TextView tvGoodsInventory;
        @BindView(R.id.tvGoodsCash)
        TextView tvGoodsCash;
        @BindView(R.id.tvGoodsYiqu)
        TextView tvGoodsYiqu;

        public MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
