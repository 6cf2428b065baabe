/*
 * Lists goods for an exchange machine in a RecyclerView, showing prices in one of two units picked
 * by unitType. The constructor starts in unit 1, and add replaces the list and the unit together
 * and triggers a full rebind. On each bind a row shows the unit label, a Glide-loaded image, the
 * name or a placeholder, and the current price with the unit. A tap on a row reports only its
 * position to the optional listener.
 */
package com.cylevio.iep.ui.communityfragment.exchange.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.MachineGoodsListInfo;

import java.util.List;

public class AdapterExchangeEquipment extends RecyclerView.Adapter<AdapterExchangeEquipment.MyViewHolder> {
    Context mContext;
    List<MachineGoodsListInfo.ListBean> listBeans;
    // 指定单位  积分：1 环保币：2
    int unitType;

    /**
     * Shared across all rows and rewritten on each bind from unitType; a unitType other than 1 or
     * 2 leaves whatever label was last set, starting from the unit-1 text.
     */
    String exchangeUnit = "积分";
    OnExchangeGoodsItemClickLisener mOnExchangeGoodsItemClickLisener;


    public AdapterExchangeEquipment(Context context,List<MachineGoodsListInfo.ListBean> goodsBeans,OnExchangeGoodsItemClickLisener onExchangeGoodsItemClickLisener) {
        this.mContext = context;
        this.listBeans = goodsBeans;
        unitType = 1;
        this.mOnExchangeGoodsItemClickLisener = onExchangeGoodsItemClickLisener;
    }

    /**
     * A null or empty list is ignored entirely, so the passed unitType does not take effect
     * either.
     */
    public void add(List<MachineGoodsListInfo.ListBean> goodsBeans,int unitType) {
        if (null != goodsBeans && goodsBeans.size() > 0) {
            this.unitType = unitType;
            listBeans = goodsBeans;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exchange_equipment, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (null != listBeans && listBeans.size() > 0) {

            if (1 == unitType){
                exchangeUnit = "积分";
            }else if (2 == unitType){
                exchangeUnit = "环保币";
            }

            // Example: with unitType 2 and a current price of 20, the row reads "需环保币：" and "20
            // 环保币".
            holder.tvCurrencyName.setText("需" + exchangeUnit + "：");
            Glide.with(mContext).load(listBeans.get(position).getGoodsImg()).into(holder.ivGoodsImg);
            // TextUtils.isEmpty covers both null and empty names, and either one shows the
            // placeholder text.
            holder.tvGoodsName.setText(TextUtils.isEmpty(listBeans.get(position).getNickname()) ? "暂无物品名称": listBeans.get(position).getNickname());
            holder.tvNeedIntegral.setText(listBeans.get(position).getGoods_PriceNow() + " " +exchangeUnit );

        }

        holder.rlExchangeEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, in which case taps do nothing.
                if (null !=mOnExchangeGoodsItemClickLisener){
                    mOnExchangeGoodsItemClickLisener.onExchangeGoodsItem(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans != null ? listBeans.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ivGoodsImg)
        ImageView ivGoodsImg;
        @BindView(R.id.tvCurrencyName)
        TextView tvCurrencyName;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvNeedIntegral)
        TextView tvNeedIntegral;
        @BindView(R.id.rlExchangeEquipment)
        RelativeLayout rlExchangeEquipment;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view, so the row layout must contain each
            // id.
            ButterKnife.bind(this, view);
        }
    }


    public interface OnExchangeGoodsItemClickLisener {
        void onExchangeGoodsItem(View v,int position);
    }
}
