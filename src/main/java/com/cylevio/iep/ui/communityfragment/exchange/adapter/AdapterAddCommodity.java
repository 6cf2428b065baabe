/*
 * Feeds a RecyclerView with commodity rows whose layout depends on the type fixed at construction.
 * Type 1 inflates item_commodity_top and shows the image and name, while type 2 inflates
 * item_commodity and also shows an exchange condition. Glide loads each image, and each row's
 * container reports taps to the constructor's listener with the row's position and bean. The list
 * is replaced wholesale through add.
 */
package com.cylevio.iep.ui.communityfragment.exchange.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.CommodityPagingInfo;

import java.util.List;

public class AdapterAddCommodity extends RecyclerView.Adapter<AdapterAddCommodity.MyViewHolder> {

    Context mContext;
    List<CommodityPagingInfo.ListBean> list;
    OnRecyclerViewItemClickLisener mOnRecyclerViewItemClickLisener;
    int mType;

    public AdapterAddCommodity(Context context, List<CommodityPagingInfo.ListBean> list,int type,OnRecyclerViewItemClickLisener onRecyclerViewItemClickLisener) {
        this.mContext = context;
        this.list = list;
        this.mType = type;
        this.mOnRecyclerViewItemClickLisener = onRecyclerViewItemClickLisener;
    }

    /**
     * Swaps in the new list rather than appending; a null or empty list is ignored, so the rows on
     * screen stay as they were.
     */
    public void add(List<CommodityPagingInfo.ListBean> listBeen) {
        if (null != listBeen && listBeen.size() > 0) {
            list = listBeen;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The type is the same for every row, so the viewType argument is not consulted.
        switch (mType) {
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_top, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity, parent, false);
                break;
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (null != list && list.size() > 0) {
            Glide.with(mContext).load(list.get(position).getImage()).into(holder.ivCommodity);
            holder.tvCommodityName.setText(list.get(position).getName());
            if (mType == 2){
                // Example: price 100 and level 3 read "100积分+3V".
                holder.tvExchangeCondition.setText(list.get(position).getPrice()+"积分"+"+"+list.get(position).getLevel()+"V");
            }

        }
        holder.llCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time; the notifyDataSetChanged call in
                // add rebinds the rows, so it is refreshed after a swap.
                mOnRecyclerViewItemClickLisener.onRecyclerViewItem(view, position, list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCommodity;
        private TextView tvCommodityName;
        private TextView tvExchangeCondition;
        private LinearLayout llCommodity;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivCommodity = itemView.findViewById(R.id.ivCommodity);
            tvCommodityName = itemView.findViewById(R.id.tvCommodityName);
            llCommodity = itemView.findViewById(R.id.llCommodity);
            // tvExchangeCondition is looked up only for type 2 and stays null for type 1, which is
            // why onBindViewHolder writes to it only when mType is 2.
            if (null !=itemView && mType ==2){
                tvExchangeCondition =  itemView.findViewById(R.id.tvExchangeCondition);
            }
        }
    }


    public interface OnRecyclerViewItemClickLisener {
        void onRecyclerViewItem(View view, int item, CommodityPagingInfo.ListBean listBean);
    }
}
