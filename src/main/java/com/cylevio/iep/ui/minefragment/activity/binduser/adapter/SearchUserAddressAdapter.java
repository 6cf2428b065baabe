/*
 * Lists users found by a search, with their address, so one can be picked. Results build up in a
 * CommonList owned by the adapter: add appends a batch, clear empties it, and both refresh the
 * view. A new search's rows therefore follow any old ones unless clear runs first. Each row shows
 * a name and phone passed through SecurityInfoUtil, plus the house number. Tapping a row hands its
 * position and bean to the listener given at construction.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.base.CommonList;
import com.cylevio.iep.bean.SearchUserAddressInfo;
import com.cylevio.iep.utils.SecurityInfoUtil;

public class SearchUserAddressAdapter extends BaseAdapter {

    CommonList<SearchUserAddressInfo.UsercompareListBean> userList;

    Context context;
    /**
     * Called on every row click; it is set only in the constructor.
     */
    setOnSearchUserItemClick itemClickListener;

    public interface setOnSearchUserItemClick {
        void OnSearchUserItemClick(View view, int position, SearchUserAddressInfo.UsercompareListBean userInfo);
    }

    public SearchUserAddressAdapter(Context context, setOnSearchUserItemClick listener) {
        this.context = context;
        this.itemClickListener = listener;
        userList = new CommonList<>();
    }

    public void clear() {
        userList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows instead of replacing them, so rows already shown keep their
     * positions.
     */
    public void add(CommonList<SearchUserAddressInfo.UsercompareListBean> users) {
        userList.addAll(users);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and their views looked up once; the holder stored in the tag lets
        // recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_choice, parent, false);
            holder.tvAddress = convertView.findViewById(R.id.tvAddress);
            holder.tvphone = convertView.findViewById(R.id.tvphone);
            holder.tvaddress = convertView.findViewById(R.id.tvaddress);
            holder.rlAddressChoice = convertView.findViewById(R.id.rlAddressChoice);
            holder.viewCuttingBottom = convertView.findViewById(R.id.viewCuttingBottom);
            holder.viewCuttingBottomTwo = convertView.findViewById(R.id.viewCuttingBottomTwo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvphone.setVisibility(View.VISIBLE);
        holder.tvaddress.setVisibility(View.VISIBLE);
        holder.tvAddress.setText(SecurityInfoUtil.judgeName(userList.get(position).getName()));
        holder.tvphone.setText(SecurityInfoUtil.securityTelPhone(userList.get(position).getMtel()));
        holder.tvaddress.setText(userList.get(position).getHoursenum());

        // A fresh listener is set on each bind so that a recycled row reports the position it now
        // shows, not the one it was first built for.
        holder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.OnSearchUserItemClick(v, position, userList.get(position));
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tvAddress;
        TextView tvphone;
        TextView tvaddress;
        LinearLayout rlAddressChoice;
        View viewCuttingBottom;
        View viewCuttingBottomTwo;
    }
}
