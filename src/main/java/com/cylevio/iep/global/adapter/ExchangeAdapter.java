/*
 * Lists records showing the terminal number, a count and the operation time, and forwards row taps
 * as adapter positions to an optional SetSc callback.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.ExchangeData;

import java.util.List;

/**
 * 取袋记录列表Adapter
 */
public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.ViewHolder> {

    private Context context;
    private List<ExchangeData.DataBean.ListBean> list;
    /**
     * Optional and settable at any time; while it is unset, taps are ignored.
     */
    private SetSc sc;

    public ExchangeAdapter(Context context, List<ExchangeData.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSc(SetSc sc) {
        this.sc = sc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange2, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ExchangeData.DataBean.ListBean item = list.get(position);
        holder.machineNum.setText("设备号：" + item.getTerminalNo());
        // A count of 3 shows as "3个".
        holder.exchangeNum.setText(item.getCountNum() + "个");
        holder.date.setText(item.getOpeTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so it follows inserts and removals made
                // after binding; it is RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                if (sc != null) sc.setOnClickListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed in must not be null; it is used as given, so outside changes appear
        // after a notify call.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView machineNum;
        private TextView exchangeNum;
        private TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            machineNum = itemView.findViewById(R.id.machineNum);
            exchangeNum = itemView.findViewById(R.id.exchangeNum);
            date = itemView.findViewById(R.id.date);
        }
    }

    public interface SetSc {
        void setOnClickListener(int position);
    }
}
