/*
 * Backs a ListView in the address-choice flow that shows either a list of Unit rows or a list of
 * Room rows, never both at once. mCommType picks the mode: 2 reads and writes mRoomList, and any
 * other value uses mUnitList. getCount, getItem, getView, clear and add all branch on that mode.
 * setCommType does not refresh the view, so a caller switching modes should call setCommType first
 * and then clear or add, which notify the list. Taps on a row go to the setOnUnitItemClick
 * callback with the position and the current list.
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
import com.cylevio.iep.bean.Room;
import com.cylevio.iep.bean.Unit;
import com.cylevio.iep.utils.SecurityInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择  单元和户列表
 */

public class AddressChoiceUnitAdapter extends BaseAdapter {

    /**
     * Both lists are created empty in the constructor and only change through clear and add; they
     * are never reassigned, so the list objects handed to the click callback stay the same.
     */
    List<Unit> mUnitList;
    List<Room> mRoomList;

    Context context;

    /**
     * Starts at -1, so a new adapter behaves as the unit list until setCommType(2) is called.
     */
    int mCommType = -1;//2为户列表，其余为单元列表

    setOnUnitItemClick msetOnUnitItemClick;

    public AddressChoiceUnitAdapter(Context context, setOnUnitItemClick mSetOnUnitItemClick) {
        this.context = context;
        this.msetOnUnitItemClick = mSetOnUnitItemClick;
        mUnitList = new ArrayList<>();
        mRoomList = new ArrayList<>();
    }

    /**
     * Empties only the list of the current mode; for example, after switching from units to rooms,
     * clear() leaves mUnitList as it was.
     */
    public void clear() {
        if (getCommType() == 2) {
            mRoomList.clear();
        } else {
            mUnitList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the list of the current mode and never reads the other argument, so in mode 2 the
     * unit argument may be null. The argument that is used must not be null, since addAll would
     * throw.
     */
    public void add(List<Unit> mUnitListTemp, List<Room> mRoomListTemp) {
        if (getCommType() == 2) {

            mRoomList.addAll(mRoomListTemp);
        } else {
            mUnitList.addAll(mUnitListTemp);
        }
        notifyDataSetChanged();

    }

    /**
     * Does not call notifyDataSetChanged; the next clear or add refreshes the list.
     */
    public void setCommType(int commType) {
        this.mCommType = commType;
    }

    public int getCommType() {
        return mCommType;
    }

    @Override
    public int getCount() {
        int size = 0;
        if (getCommType() == 2) {
            //户
            size = mRoomList.size();
        } else {
            //单元
            size = mUnitList.size();
        }
        return size;
    }

    @Override
    public Object getItem(int i) {
        Object object;
        if (getCommType() == 2) {
            //户
            object = mRoomList.get(i);
        } else {
            //单元
            object = mUnitList.get(i);
        }
        return object;

    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions in whichever list is current.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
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

        //填充值
        if (getCommType() == 2) {
            //户
            holder.tvphone.setVisibility(View.VISIBLE);
            // In room mode the phone and address lines are shown; the unit branch only sets
            // tvAddress.
            holder.tvaddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(SecurityInfoUtil.judgeName(mRoomList.get(position).getName()));
            // getMtel() is trimmed before formatting, so each Room needs a non-null phone value.
            holder.tvphone.setText(SecurityInfoUtil.securityTelPhone(mRoomList.get(position).getMtel().trim()));
            holder.tvaddress.setText(mRoomList.get(position).getRoom());

            // The listener is set again on every bind, so a recycled row reports the position it
            // shows now rather than the one it was inflated for.
            holder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msetOnUnitItemClick.OnTowTierRoomItemClick(view, position, mRoomList);
                }
            });
        } else {
            //单元
            holder.tvAddress.setText(mUnitList.get(position).getUnit());

            holder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msetOnUnitItemClick.OnTowTierUnitItemClick(view, position, mUnitList);
                }
            });
        }


        return convertView;
    }

    /**
     * Holds the views found once per inflated row; viewCuttingBottom and viewCuttingBottomTwo are
     * looked up but not changed in this adapter.
     */
    class ViewHolder {
        TextView tvAddress;
        TextView tvphone;
        TextView tvaddress;
        LinearLayout rlAddressChoice;
        View viewCuttingBottom, viewCuttingBottomTwo;
    }

    /**
     * The Room method is called only in mode 2 and the Unit method in any other mode. Each gets
     * the tapped position and the adapter's whole list, so the receiver takes the item with
     * list.get(position).
     */
    public interface setOnUnitItemClick {
        void OnTowTierRoomItemClick(View Item, int position, List<Room> mRoomList);

        void OnTowTierUnitItemClick(View Item, int position, List<Unit> mUnitList);

    }


}
