/*
 * Two-level list where each row is one month group with a month label and a nested RecyclerView;
 * that month's entries go to its adapter, LuckyBagAdapter2.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.LuckyBagData;

import java.util.ArrayList;
import java.util.List;

/**
 * 福袋明细Adapter：每项一个月份，月内明细交给LuckyBagAdapter2
 */
public class LuckyBagAdapter extends RecyclerView.Adapter<LuckyBagAdapter.ViewHolder> {

    private Context context;
    private ArrayList<LuckyBagData.DataBean.ListBean> list;

    public LuckyBagAdapter(Context context, ArrayList<LuckyBagData.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_bag, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        List<LuckyBagData.DataBean.ListBean.ChildBean> child = list.get(position).getChild();
        // The label comes from the first entry's time; an empty month or a null time gives an
        // empty label.
        String time = child.isEmpty() || child.get(0).getOpeTime() == null ? "" : child.get(0).getOpeTime();
        // A time shaped like yyyy-MM-dd HH:mm:ss keeps its first seven characters, the yyyy-MM
        // part; shorter strings are shown whole.
        holder.tvMonth.setText(time.length() >= 7 ? time.substring(0, 7) : time);
        // A new child adapter is made on every bind, so recycled rows never show another month's
        // entries.
        holder.rvChild.setAdapter(new LuckyBagAdapter2(context, child));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMonth;
        private RecyclerView rvChild;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMonth = itemView.findViewById(R.id.tvMonth);
            rvChild = itemView.findViewById(R.id.rvChild);
            // Set once per holder, since the nested list's layout manager does not change between
            // binds.
            rvChild.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
