/*
 * Shows a score ranking in a RecyclerView, one item_pfpm row per entry, with rank, user phone,
 * average score and number of scores. Each value is copied into its TextView as the bean returns
 * it, and the list passed to the constructor is used directly.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.PfpmBean;

import java.util.List;

/**
 * 评分排名Adapter
 */
public class PfpmAdapter extends RecyclerView.Adapter<PfpmAdapter.ViewHolder>{


    private Context context;

    /**
     * Ranking entries in display order; getItemCount calls size on it, so it must not be null.
     */
    private List<PfpmBean.DataBean.CommScoreRankEntitiesBean> list;


    public PfpmAdapter(Context context, List<PfpmBean.DataBean.CommScoreRankEntitiesBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder's view is inflated from item_pfpm, and the four TextViews are looked up
        // once, in the holder's constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pfpm, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The values are not formatted, so the ranking order and any number formatting come from
        // the data as supplied.
        holder.rank.setText(list.get(position).getRank());
        holder.userPhone.setText(list.get(position).getUserPhone());
        holder.scoreAvg.setText(list.get(position).getScoreAvg());
        holder.scoreTimes.setText(list.get(position).getScoreTimes());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView rank;
        private TextView userPhone;
        private TextView scoreAvg;
        private TextView scoreTimes;

        public ViewHolder( View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank);
            userPhone = itemView.findViewById(R.id.userPhone);
            scoreAvg = itemView.findViewById(R.id.scoreAvg);
            scoreTimes = itemView.findViewById(R.id.scoreTimes);
        }
    }

}
