/*
 * Shows one cover image per video in a RecyclerView. The list is kept by reference, so the caller
 * must notify the adapter after changing it. A tap on a row reports its position to the optional
 * SetOnClick callback set through setSc.
 */
package com.cylevio.iep.ui.homefragment.activity.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.LearnVideoBean;

import java.util.List;

/**
 * 学习视频列表Adapter：封面图，点击播放
 */
public class Rv1Adapter extends RecyclerView.Adapter<Rv1Adapter.ViewHolder> {

    private Context context;
    private List<LearnVideoBean.DataBean.ListBean> list;
    private SetOnClick sc;

    public Rv1Adapter(Context context, List<LearnVideoBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSc(SetOnClick sc) {
        this.sc = sc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Glide loads the item's image value into the row.
        Glide.with(context).load(list.get(position).getImage()).into(holder.ivVideo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback, taps are ignored; the position is the one
                // captured when the row was bound.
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideo;

        ViewHolder(View itemView) {
            super(itemView);
            // The item_video layout's root must itself be an ImageView, or this cast throws.
            ivVideo = (ImageView) itemView;
        }
    }
}
