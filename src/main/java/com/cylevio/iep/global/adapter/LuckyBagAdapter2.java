/*
 * Shows a list of coin-change entries in a RecyclerView, one item_exchange2 row per entry, with
 * its description, a signed amount and its operation time. The list is held by reference and never
 * replaced, so an outside change to it needs the caller to notify this adapter.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.LuckyBagData;

import java.util.List;

/**
 * 好化金币列表Adapter
 */
public class LuckyBagAdapter2 extends RecyclerView.Adapter<LuckyBagAdapter2.ViewHolder>{


    private Context context;

    /**
     * Entries for the rows, in display order; getItemCount calls size on it directly, so it must
     * not be null.
     */
    private List<LuckyBagData.DataBean.ListBean.ChildBean> list;


    public LuckyBagAdapter2(Context context, List<LuckyBagData.DataBean.ListBean.ChildBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exchange2, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.machineNum.setText(list.get(position).getDescription());

        LuckyBagData.DataBean.ListBean.ChildBean child = list.get(position);

        // The sign comes from the change type: "0" gives "+", anything else gives "-". For
        // example, amount 5 shows "+5" for type "0" and "-5" for type "1". A null or non-numeric
        // type makes parseInt throw NumberFormatException.
        if(Integer.parseInt(child.getChangeType()) == 0){
            holder.exchangeNum.setText("+" + child.getAmount());
        }else{
            holder.exchangeNum.setText("-" + child.getAmount());
        }

        // The operation time is shown exactly as the bean returns it, with no formatting.
        holder.date.setText(list.get(position).getOpeTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView machineNum;
        private TextView exchangeNum;
        private TextView date;

        public ViewHolder( View itemView) {
            super(itemView);
            machineNum = itemView.findViewById(R.id.machineNum);
            exchangeNum = itemView.findViewById(R.id.exchangeNum);
            date = itemView.findViewById(R.id.date);
        }
    }

}
