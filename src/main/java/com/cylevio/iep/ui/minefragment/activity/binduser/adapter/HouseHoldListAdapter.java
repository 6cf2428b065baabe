/*
 * Shows households as rows with name, mobile number and full address from HouseholdInfo.ListBean,
 * using the item_choose_household layout shared with ClassAreaListAdapter. add swaps in a new list
 * and refreshes; this adapter has no clear. Name and mobile pass through
 * SecurityInfoUtil.judgeName and securityTelPhone before display, while the address is shown as
 * is. Tapping the whole row calls onClickHouseHold.clickHouseHold with that row's item.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.HouseholdInfo;
import com.cylevio.iep.utils.SecurityInfoUtil;

import java.util.List;

public class HouseHoldListAdapter extends BaseAdapter {
    Context mContext;
    List<HouseholdInfo.ListBean> HouseholdInfos;
    onClickHouseHold mOnClickHouseHold;

    public HouseHoldListAdapter(Context context, onClickHouseHold onClickHouseHold) {
        mContext = context;
        mOnClickHouseHold = onClickHouseHold;
    }

    /**
     * Replaces the list reference; null or empty input is ignored, so the last non-empty list
     * stays shown.
     */
    public void add(List<HouseholdInfo.ListBean> householdInfos) {
        if (householdInfos != null && householdInfos.size() > 0) {
            HouseholdInfos = householdInfos;
            notifyDataSetChanged();
        }
    }

    /**
     * Zero rows until the first non-empty add.
     */
    @Override
    public int getCount() {

        return HouseholdInfos == null ? 0 : HouseholdInfos.size();
    }

    @Override
    public Object getItem(int position) {

        return HouseholdInfos == null ? null : HouseholdInfos.get(position);
    }

    @Override
    public long getItemId(int position) {

        return HouseholdInfos == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_household, parent, false);
            holder.tvClassOne = convertView.findViewById(R.id.tvClassOne);
            holder.tvClassTwo = convertView.findViewById(R.id.tvClassTwo);
            holder.tvClassThire = convertView.findViewById(R.id.tvClassThire);
            holder.llAddressChoice = convertView.findViewById(R.id.llAddressChoice);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //填充数据
        if (HouseholdInfos != null && HouseholdInfos.size() > 0) {
            // Set visible on every bind, not only at inflation. An empty name, mobile or address
            // shows as an empty string, without calling SecurityInfoUtil.
            holder.tvClassTwo.setVisibility(View.VISIBLE);
            holder.tvClassThire.setVisibility(View.VISIBLE);
            //户名
            holder.tvClassOne.setText(TextUtils.isEmpty(HouseholdInfos.get(position).getCustomerName()) ? "" : SecurityInfoUtil.judgeName(HouseholdInfos.get(position).getCustomerName()));
            //电话
            holder.tvClassTwo.setText(TextUtils.isEmpty(HouseholdInfos.get(position).getCustomerMobile()) ? "" : SecurityInfoUtil.securityTelPhone(HouseholdInfos.get(position).getCustomerMobile()));
            //住址
            holder.tvClassThire.setText(TextUtils.isEmpty(HouseholdInfos.get(position).getFullName()) ? "" : HouseholdInfos.get(position).getFullName());
            // The listener sits on llAddressChoice, which only this adapter looks up, and reads
            // the list at tap time.
            holder.llAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnClickHouseHold.clickHouseHold(view, HouseholdInfos.get(position));
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvClassOne;
        TextView tvClassTwo;
        TextView tvClassThire;
        LinearLayout llAddressChoice;
    }

    /**
     * Receives the tapped row view and its household item.
     */
    public interface onClickHouseHold {
        void clickHouseHold(View view, HouseholdInfo.ListBean listBean);
    }
}
