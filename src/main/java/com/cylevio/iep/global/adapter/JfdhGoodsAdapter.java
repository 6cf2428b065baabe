/*
 * Generic RecyclerView adapter that binds any CommodityPagingInfo.ListBean subtype to an image, a
 * name and a points price; the three subclasses only fix the item type. Taps go to an optional
 * SetOnClick callback.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.CommodityPagingInfo;

import java.util.List;

/**
 * 积分兑换商品Adapter：图片、名称、积分价格，三个分区共用
 */
public class JfdhGoodsAdapter<T extends CommodityPagingInfo.ListBean> extends RecyclerView.Adapter<JfdhGoodsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and must not be null.
     */
    private List<T> list;
    private SetOnClick sc;

    public JfdhGoodsAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setSc(SetOnClick sc) {
        this.sc = sc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jfdh_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        T goods = list.get(position);
        // Glide loads the image URL asynchronously and replaces any earlier load on a recycled
        // view.
        Glide.with(context).load(goods.getImage()).into(holder.ivGoods);
        holder.tvGoodsName.setText(goods.getName());
        // A price of 100 shows as "100积分".
        holder.tvGoodsPrice.setText(goods.getPrice() + "积分");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position passed to this bind, not one read at tap time.
                if (sc != null) sc.setOnClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface SetOnClick {
        void setOnClick(int i);
    }

    /**
     * Static, so it holds no reference to the adapter; the raw JfdhGoodsAdapter.ViewHolder type
     * lets every subclass share it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tvGoodsName;
        TextView tvGoodsPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.ivGoods);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvGoodsPrice = itemView.findViewById(R.id.tvGoodsPrice);
        }
    }
}
