/*
 * RecyclerView adapter that shows each service's name and, on tap, opens WebActivity with the
 * item's href in the "url" extra. The list is held by reference, not copied.
 */
package com.cylevio.iep.global.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.PeopleManageBean;
import com.cylevio.iep.ui.minefragment.activity.binduser.WebActivity;

import java.util.List;

/**
 * 便民服务Adapter：点击打开服务链接
 */
public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to start WebActivity, so it should be an Activity context;
     * starting an activity from any other context needs FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private List<PeopleManageBean.DataBean.PeoplemanageListBean> list;

    public CommunityAdapter(Context context, List<PeopleManageBean.DataBean.PeoplemanageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_community, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener opens the link of the row as it was bound.
        final PeopleManageBean.DataBean.PeoplemanageListBean bean = list.get(position);
        holder.name.setText(bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", bean.getHref()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
