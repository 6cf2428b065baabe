/*
 * Lists barcodes from qwjlRecordBean entries, one row per entry, reusing the item_exchange2 row
 * layout.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.qwjlRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 取袋详情（袋子条码）Adapter
 */
public class ExchangeDetailAdapter extends RecyclerView.Adapter<ExchangeDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount works before setList is called.
     */
    private List<qwjlRecordBean.DataBean> list = new ArrayList<>();

    public ExchangeDetailAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<qwjlRecordBean.DataBean> list) {
        // A null list becomes a new empty list, so the count is 0 instead of a crash; the refresh
        // follows the swap.
        this.list = list == null ? new ArrayList<qwjlRecordBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the machineNum view is filled; the layout's other views keep their inflated
        // content.
        holder.machineNum.setText("条码：" + list.get(position).getBarCode());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView machineNum;

        public ViewHolder(View itemView) {
            super(itemView);
            machineNum = itemView.findViewById(R.id.machineNum);
        }
    }
}
