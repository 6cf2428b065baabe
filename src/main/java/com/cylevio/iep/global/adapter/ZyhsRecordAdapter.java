/*
 * Lists recycling records in a RecyclerView, one item_zyhsrecord row per record, with the garbage
 * name, the operation time and a status line. The verify status picks the status text, and the
 * type passed to the constructor chooses whether weight is shown. The list is held by reference
 * and must not be null.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.ZyhsRecordBean;

import java.util.List;

public class ZyhsRecordAdapter extends RecyclerView.Adapter<ZyhsRecordAdapter.ViewHolder> {

    private List<ZyhsRecordBean.DataBean.ListBean> list;
    private Context context;
    /**
     * A value of 1 selects the shorter form that omits the weight; any other value includes it.
     */
    private int type;

    public ZyhsRecordAdapter(Context context, List<ZyhsRecordBean.DataBean.ListBean> list, int type){
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public ZyhsRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZyhsRecordAdapter.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_zyhsrecord, null));
    }

    @Override
    public void onBindViewHolder(ZyhsRecordAdapter.ViewHolder holder, int position) {
        // Concatenating with "" turns the name into a String before it is shown.
        holder.tvType.setText(""+ list.get(position).getGarbageName());
        holder.tvDate.setText(list.get(position).getOpeTime());

        // Statuses 0 and 2 show fixed text; 1 and 3 depend on the type. For example, status 3 with
        // type 2, weight 1.5 and points 10 shows "1.5kg 10" followed by the points unit.
        switch (list.get(position).getVerifyStatus()) {
            case 0:
                holder.weightAndPoints.setText("未投放");
                break;
            case 1:
                if(type==1){
                    holder.weightAndPoints.setText("已投放");
                }else{
                    holder.weightAndPoints.setText(list.get(position).getWeight()+"kg "+"未审核");
                }

                break;
            case 2:
                holder.weightAndPoints.setText("未通过");

                break;
            case 3:
                if(type==1){
                    holder.weightAndPoints.setText(list.get(position).getPoints()+"积分");
                }else {
                    holder.weightAndPoints.setText(list.get(position).getWeight()+"kg "+list.get(position).getPoints()+"积分");
                }
                break;
        }


    }



    @Override
    public int getItemCount() {
        // Calls size on the constructor's list directly, so a null list throws here.
        return list.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvType;
        private TextView weightAndPoints;
        private TextView tvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tvType);
            weightAndPoints = itemView.findViewById(R.id.weightAndPoints);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }
}
