/*
 * RecyclerView adapter that shows the gift items offered with a recycling booking. Each item shows
 * a name and an image loaded by Glide. The adapter works directly on the list passed to its
 * constructor. add appends to that list and refreshes the whole view. The adapter also supplies an
 * item decoration that sets the right-hand spacing between cells.
 */
package com.cylevio.iep.ui.communityfragment.booking.Adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.GiftListInfo;

import java.util.List;

/**
 * 预约回收赠送的礼品
 */
public class BookingGoodsRecyclerAdapter extends RecyclerView.Adapter<BookingGoodsRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list itself, so additions through add are also visible to the caller.
     */
    private List<GiftListInfo.ListBean> list;

    public BookingGoodsRecyclerAdapter(Context context, List<GiftListInfo.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null batch appends nothing, but notifyDataSetChanged still runs and rebinds every visible
     * item.
     */
    public void add(List<GiftListInfo.ListBean> goods) {
        if (goods != null) {
            list.addAll(goods);
        }
        notifyDataSetChanged();
    }

    /**
     * Each item gets `space` pixels on its right edge only, for example 10 px between cells in a
     * horizontal row. The last cell also gets that 10 px.
     */
    public RecyclerView.ItemDecoration getSpaceItemDecoration(final int space) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.right = space;
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_booking_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // The image is requested again on every bind. Glide loads it into the recycled holder's
        // ImageView.
        Glide.with(context).load(list.get(position).getImage()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.ivGoods);
            name = itemView.findViewById(R.id.tvGoodsName);
        }
    }
}
