/*
 * Shows community areas as rows in the item_choose_household layout, filling only tvClassOne with
 * the area name (an empty string if the name is empty). add swaps in a list and clear drops it,
 * both refreshing the view. A tap on the name text calls onClickClassArea.clickArea with that
 * row's ClassAreaInfo.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.ClassAreaInfo;

import java.util.List;

public class ClassAreaListAdapter extends BaseAdapter {
    Context mContext;
    List<ClassAreaInfo> classAreaInfos;
    onClickClassArea mOnClickClassArea;

    public ClassAreaListAdapter(Context context, onClickClassArea onClickClassArea) {
        mContext = context;
        mOnClickClassArea = onClickClassArea;
    }

    /**
     * Keeps the caller's list; null or empty input leaves the current list unchanged.
     */
    public void add(List<ClassAreaInfo> mClassAreaInfo) {
        if (mClassAreaInfo != null && mClassAreaInfo.size() > 0) {
            classAreaInfos = mClassAreaInfo;
            notifyDataSetChanged();
        }
    }

    /**
     * Sets the list to null, which getCount reads as zero rows; if it is already null, nothing is
     * refreshed.
     */
    public void clear() {
        if (classAreaInfos != null) {
            classAreaInfos = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        return classAreaInfos == null ? 0 : classAreaInfos.size();
    }

    @Override
    public Object getItem(int position) {

        return classAreaInfos == null ? null : classAreaInfos.get(position);
    }

    @Override
    public long getItemId(int position) {

        return classAreaInfos == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_household, parent, false);
            holder.tvClassOne = convertView.findViewById(R.id.tvClassOne);
            holder.tvClassTwo = convertView.findViewById(R.id.tvClassTwo);
            // tvClassTwo and tvClassThire are found but not filled by this adapter;
            // HouseHoldListAdapter uses the same layout and fills them.
            holder.tvClassThire = convertView.findViewById(R.id.tvClassThire);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //填充数据
        if (classAreaInfos != null && classAreaInfos.size() > 0) {
            //小区
            holder.tvClassOne.setText(TextUtils.isEmpty(classAreaInfos.get(position).getName()) ? "" : classAreaInfos.get(position).getName());
            // Only the name text is clickable, not the whole row; the listener reads the list when
            // tapped.
            holder.tvClassOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickClassArea.clickArea(view, classAreaInfos.get(position));
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvClassOne;
        TextView tvClassTwo;
        TextView tvClassThire;
    }

    /**
     * Receives the tapped view and that row's area item.
     */
    public interface onClickClassArea {
        void clickArea(View view, ClassAreaInfo classAreaInfos);
    }
}
