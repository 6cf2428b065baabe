/*
 * Lists news items with a title, source plus time, and a picture loaded by Glide, and forwards
 * taps as adapter positions to an optional SetClick callback. The list is kept by reference and
 * must not be null.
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
import com.cylevio.iep.bean.HomeNewsList;

import java.util.List;

/**
 * 首页新闻Adapter
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.ViewHolder> {

    private Context context;
    private List<HomeNewsList.ResultBean.ListBean> list;
    /**
     * Optional; taps are ignored while it is null.
     */
    private SetClick sc;

    public HomeNewsAdapter(Context context, List<HomeNewsList.ResultBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSc(SetClick sc) {
        this.sc = sc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HomeNewsList.ResultBean.ListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // Source and time are joined by two spaces; a null field prints as "null".
        holder.tvSrc.setText(bean.getSrc() + "  " + bean.getTime());
        // Glide loads asynchronously into the view and replaces any earlier request on a recycled
        // view.
        Glide.with(context).load(bean.getPic()).into(holder.ivPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sc != null) {
                    // Position is read at tap time, so it stays correct after list changes; it is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    sc.setOnClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface SetClick {
        void setOnClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvSrc;
        private ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSrc = itemView.findViewById(R.id.tvSrc);
            ivPic = itemView.findViewById(R.id.ivPic);
        }
    }
}
