/*
 * Shows bound members in a list, one row per UserBindInfo, with name, phone and a role label. The
 * list is held by reference: the constructor and add each store the caller's list, and add also
 * refreshes the view. getView inflates a row only when no recycled view is given and keeps its
 * MyViewHolder as the view's tag. On every call it refills the three text views and maps the
 * manager code to a role word.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.UserBindInfo;

import java.util.List;

public class SchoolAndUnitMemberListAdapter extends BaseAdapter {

    List<UserBindInfo> members;
    Context mContext;


    public SchoolAndUnitMemberListAdapter(Context mContext, List<UserBindInfo> members) {
        this.mContext = mContext;
        this.members = members;
    }

    /**
     * Replaces the whole list rather than appending to it. A null or empty list is ignored, so the
     * rows already shown stay and no refresh happens.
     */
    public void add(List<UserBindInfo> members){
        if(members != null && members.size() > 0){
            this.members = members;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members == null? null : members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        // Recycled rows carry their holder in the tag, so inflating and the ButterKnife lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_resident_member_info, parent, false);
            myViewHolder = new MyViewHolder(convertView);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        if(members != null && members.size() > 0){
            myViewHolder.tvMemberName.setText(members.get(position).getUserName());
            myViewHolder.tvMemberPhone.setText(members.get(position).getUserPhone());
            myViewHolder.tvMaster.setVisibility(View.VISIBLE);
            // Codes 1 to 4 map to teacher, student, manager and participant; any other code sets
            // no text.
            switch (members.get(position).getManager()){
                case 1:
                    myViewHolder.tvMaster.setText("老师");
                    break;
                case 2:
                    myViewHolder.tvMaster.setText("学生");
                    break;
                case 3:
                    myViewHolder.tvMaster.setText("管理者");
                    break;
                case 4:
                    myViewHolder.tvMaster.setText("参与者");
                    break;
            }
        }

        return convertView;
    }

    class MyViewHolder {

        @BindView(R.id.tvMemberName)
        TextView tvMemberName;
        @BindView(R.id.tvMemberPhone)
        TextView tvMemberPhone;
        @BindView(R.id.tvMaster)
        TextView tvMaster;

        public MyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
