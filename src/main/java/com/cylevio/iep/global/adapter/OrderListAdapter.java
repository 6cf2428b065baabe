/*
 * Fills a ListView with work-order rows from item_order_list, each showing the first user image,
 * the order number, the creation date and the type name. Views are reused through a ViewHolder
 * stored as the row's tag. The add method swaps in a new list and triggers a full redraw. Every
 * count and item lookup treats a null list as empty.
 */
package com.cylevio.iep.global.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.WorkOrderInfo;
import com.cylevio.iep.utils.StringUtil;

import java.util.List;

/**
 * 故障报修Adapter
 */
public class OrderListAdapter extends BaseAdapter{

    private Activity context;
    List<WorkOrderInfo.ListBean> list;

    public OrderListAdapter(Activity context, List<WorkOrderInfo.ListBean> list){
        this.list = list;
        this.context = context;
    }

    /**
     * Replaces the whole list rather than appending to it. A null or empty argument is ignored, so
     * the rows already shown stay on screen.
     */
    public void add(List<WorkOrderInfo.ListBean> list) {
        if (list != null && list.size() > 0) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow its order once the list is
        // replaced.
        return list == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // First use inflates the row and stores its holder as the tag; a recycled row gets its
        // holder back from the tag without a second findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        if (list != null && list.size() > 0) {
            // getImgsList splits the comma-separated URL string, and only the first URL is loaded.
            // With no URLs, clear removes the image left in a recycled row from its earlier
            // position.
            if(StringUtil.getImgsList(list.get(position).getUserImgurl(),",").size()>0){
                Glide.with(context).load(StringUtil.getImgsList(list.get(position).getUserImgurl(),",").get(0)).into(holder.ivOrder);
            } else {
                Glide.with(context).clear(holder.ivOrder);
            }
            // TextUtils.isEmpty is true for both null and "", and either case shows a fixed
            // placeholder text instead.
            holder.mTvNumber.setText(TextUtils.isEmpty(list.get(position).getOrderNo()) ? "暂无信息" : list.get(position).getOrderNo());
            holder.mTvTime.setText(TextUtils.isEmpty(list.get(position).getCreateDate()) ? "暂无信息" : list.get(position).getCreateDate());
            holder.mTvDescription.setText(TextUtils.isEmpty(list.get(position).getTypeName()) ? "暂无信息" : list.get(position).getTypeName());
        }

        return convertView;
    }

    class ViewHolder {
        ImageView ivOrder;

        TextView mTvNumber;
        TextView mTvTime;
        TextView mTvDescription;

        public ViewHolder(View convertView) {
            ivOrder = convertView.findViewById(R.id.ivOrder);

            mTvNumber = convertView.findViewById(R.id.tvOrderNumber);
            mTvTime = convertView.findViewById(R.id.tvOrderTime);
            mTvDescription = convertView.findViewById(R.id.tvOrderDescription);
        }

    }
}
