/*
 * Shows the user's bound accounts as a list of cards, each with the same header image and a name,
 * phone number and address from UserBindInfo. add replaces the whole list by reference and
 * refreshes; a null or empty list is ignored, so the earlier rows stay. The first row gets the
 * theme background and white name text. Every other row gets a white background and #43ab71 name
 * text.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.global.XCRoundImageView;

import java.util.List;

public class BindingListAdapter extends BaseAdapter {
    private Context mContext;
    private List<UserBindInfo> bindingList;
    /**
     * Image source passed to Glide for every row's avatar; the one-argument constructor leaves it
     * null.
     */
    private String header;

    public BindingListAdapter(Context mContext, String header) {
        this.mContext = mContext;
        this.header = header;
    }

    public BindingListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list appear on the next
     * refresh.
     */
    public void add(List<UserBindInfo> mbindingList) {
        if (mbindingList != null && mbindingList.size() > 0) {
            this.bindingList = mbindingList;
            notifyDataSetChanged();
        }
    }

    /**
     * Before the first non-empty add the list is null and the adapter reports zero rows.
     */
    @Override
    public int getCount() {

        return bindingList == null ? 0 : bindingList.size();
    }

    @Override
    public Object getItem(int position) {

        return bindingList == null ? null : bindingList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return bindingList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_binding_list, parent, false);
            holder.ivHeard = convertView.findViewById(R.id.ivHeard);
            holder.tvBindingPhone = convertView.findViewById(R.id.tvBindingPhone);
            holder.tvBindingName = convertView.findViewById(R.id.tvBindingName);
            holder.tvBindingAddress = convertView.findViewById(R.id.tvBindingAddress);
            holder.rlItemView = convertView.findViewById(R.id.rlItemView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (bindingList != null && bindingList.size() > 0) {
            // Both branches set the background and text color, so a recycled view that last showed
            // row 0 gets its colors reset.
            if (position == 0) {
                //首项使用主题色背景
                holder.rlItemView.setBackgroundResource(R.drawable.bg_theme_radius_2dp);
                holder.tvBindingName.setTextColor(Color.WHITE);
            } else {
                holder.rlItemView.setBackgroundResource(R.drawable.bg_white_radius_2dp);
                holder.tvBindingName.setTextColor(Color.parseColor("#43ab71"));
            }

            // The same header is loaded into each row's image view; the name, phone and address
            // below show an empty string when the field is null or empty.
            Glide.with(mContext).load(header).into(holder.ivHeard);
            //名称
            holder.tvBindingName.setText(TextUtils.isEmpty(bindingList.get(position).getUserName()) ? "" : bindingList.get(position).getUserName());
            //电话
            holder.tvBindingPhone.setText(TextUtils.isEmpty(bindingList.get(position).getUserPhone()) ? "" : bindingList.get(position).getUserPhone());
            //住址
            holder.tvBindingAddress.setText(TextUtils.isEmpty(bindingList.get(position).getDetailAddress()) ? "" : bindingList.get(position).getDetailAddress());

        }

        return convertView;
    }

    class ViewHolder {
        XCRoundImageView ivHeard;
        TextView tvBindingPhone;
        TextView tvBindingName;
        TextView tvBindingAddress;
        RelativeLayout rlItemView;
    }
}
