/*
 * Shows exchangeable goods in a RecyclerView, one item_shop_exchange row per good, with name,
 * remaining stock, a price line and an image loaded through Glide. The list arrives through
 * setList, not the constructor, and a tap on a row passes that row's bean to the listener set with
 * setSc, if there is one.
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
import com.cylevio.iep.bean.ExchangeShopListBean;

import java.util.List;

/**
 * 商品兑换列表Adapter
 */
public class ShopExchangeAdapter extends RecyclerView.Adapter<ShopExchangeAdapter.ViewHolder>{

    private Context context;
    private List<ExchangeShopListBean.DataBean> list;

    /**
     * The list stays null until setList is called, and getItemCount reports 0 until then.
     */
    public ShopExchangeAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces the list and redraws every row; passing null empties the view.
     */
    public void setList(List<ExchangeShopListBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_exchange,null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getGoodName());
        holder.num.setText("剩余" + list.get(position).getStock());
        // The price line joins the conversion price and the goods price, each followed by its own
        // fixed unit text.
        holder.integral.setText(list.get(position).getConversionPrice() + "环保币/" + list.get(position).getGoodPrice() + "元");

        Glide.with(context).load(list.get(position).getImage()).into(holder.img);

        // A new listener is set on each bind; it captures the position it was bound with and reads
        // the list at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if(sc != null){
                    sc.itemClicked(list.get(position));
                }
            }
        });
    }

    public void setSc(SetOnClickListener sc) {
        this.sc = sc;
    }

    /**
     * Receives taps on rows; it may stay null.
     */
    private SetOnClickListener sc;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView num;
        TextView integral;
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            num = itemView.findViewById(R.id.num);
            integral = itemView.findViewById(R.id.integral);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Callback for a tapped good, with the bean of the tapped row.
     */
    public interface SetOnClickListener{

        void itemClicked(ExchangeShopListBean.DataBean bean);

    }
}
