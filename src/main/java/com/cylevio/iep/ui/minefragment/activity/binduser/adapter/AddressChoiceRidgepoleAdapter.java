/*
 * Adapter that lists one level of an address hierarchy at a time: buildings, units or rooms. All
 * three lists live in the adapter, but count, item lookup, clear, add and row binding each use
 * only the list chosen by mCommType, where 1 means rooms, 2 means units and anything else means
 * buildings. Callers therefore set the type before clearing or adding. Row taps go to the
 * setOnRidgepoleItemClick callback together with the position and the whole list of the current
 * level.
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
import com.cylevio.iep.bean.Building;
import com.cylevio.iep.bean.Room;
import com.cylevio.iep.bean.Unit;
import com.cylevio.iep.utils.SecurityInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressChoiceRidgepoleAdapter<T> extends BaseAdapter {
    Context context;
    /**
     * Receiver of row taps; each tap calls exactly one of its three methods, chosen by the current
     * level.
     */
    setOnRidgepoleItemClick msetOnRidgepoleItemClick;
    List<Building> mBuildingList;
    List<Unit> mUnitList;
    List<Room> mRoomList;


    public AddressChoiceRidgepoleAdapter(Context context, setOnRidgepoleItemClick msetOnRidgepoleItemClick) {
        this.context = context;
        this.msetOnRidgepoleItemClick = msetOnRidgepoleItemClick;
        mBuildingList = new ArrayList<>();
        mUnitList = new ArrayList<>();
        mRoomList = new ArrayList<>();
    }

    /**
     * Empties only the current level's list; the other two keep their entries.
     */
    public void clear() {
        if (getCommType() == 1) {
            mRoomList.clear();
            notifyDataSetChanged();
        } else if (getCommType() == 2) {
            mUnitList.clear();
            notifyDataSetChanged();
        } else {
            mBuildingList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Takes one list per level but appends only the one for the current level, so the other two
     * arguments are never read and may be null.
     */
    public void add(List<Building> mBuildingList, List<Unit> mUnitList, List<Room> mRoomList) {
        if (getCommType() == 1) {
            this.mRoomList.addAll(mRoomList);
        } else if (getCommType() == 2) {
            this.mUnitList.addAll(mUnitList);
        } else {
            this.mBuildingList.addAll(mBuildingList);
        }
        notifyDataSetChanged();
    }

    /**
     * Starts at -1, which takes the building branch everywhere, so buildings are shown until
     * setCommType is called; after setCommType(2), getCount returns mUnitList.size().
     */
    int mCommType = -1;

    /**
     * Changing the type does not refresh the list by itself; a following clear or add, both of
     * which call notifyDataSetChanged, does.
     */
    public void setCommType(int commType) {
        mCommType = commType;
    }

    public int getCommType() {
        return mCommType;
    }


    @Override
    public int getCount() {
        if (getCommType() == 1) {
            return mRoomList.size();
        } else if (getCommType() == 2) {
            return mUnitList.size();
        } else {
            return mBuildingList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (getCommType() == 1) {
            return mRoomList.get(position);
        } else if (getCommType() == 2) {
            return mUnitList.get(position);
        } else {
            return mBuildingList.get(position);
        }
    }

    /**
     * Ids are row positions, not item identities, so they change whenever the list contents
     * change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated once and its child views are cached in a ViewHolder stored as the tag;
        // recycled rows reuse that holder, which is why each branch below reassigns text and the
        // click listener.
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

        if (getCommType() == 1) {
            // Only the room level makes tvphone and tvaddress visible; the unit and building
            // levels hide them again on recycled rows.
            holder.tvphone.setVisibility(View.VISIBLE);
            holder.tvaddress.setVisibility(View.VISIBLE);
            // Room rows show getName through SecurityInfoUtil.judgeName, the trimmed getMtel
            // through securityTelPhone, and getRoom; getMtel must not return null because trim is
            // called on it.
            holder.tvAddress.setText(SecurityInfoUtil.judgeName(mRoomList.get(position).getName()));
            holder.tvphone.setText(SecurityInfoUtil.securityTelPhone(mRoomList.get(position).getMtel().trim()));
            holder.tvaddress.setText(mRoomList.get(position).getRoom());

            // A fresh listener is set on every bind, so the captured position always matches the
            // row now shown rather than the row's earlier use.
            holder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the adapter's own list object, so changes made to it
                    // there change what the adapter shows.
                    msetOnRidgepoleItemClick.OnOneTierRoomItemClick(v, position, mRoomList);
                }
            });
        } else if (getCommType() == 2) {
            holder.tvphone.setVisibility(View.GONE);
            holder.tvaddress.setVisibility(View.GONE);
            holder.tvAddress.setText(mUnitList.get(position).getUnit());

            holder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unit rows show only getUnit and report taps with mUnitList.
                    msetOnRidgepoleItemClick.OnOneTierUtilItemClick(v, position, mUnitList);
                }
            });
        } else {
            holder.tvphone.setVisibility(View.GONE);
            holder.tvaddress.setVisibility(View.GONE);
            // Building rows show only getBuildingno.
            holder.tvAddress.setText(mBuildingList.get(position).getBuildingno());


            holder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    msetOnRidgepoleItemClick.OnOneTierBuildingItemClick(v, position, mBuildingList);
                }
            });
        }

        return convertView;
    }


    /**
     * Child views of one row, kept in the row's tag so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        TextView tvAddress;
        TextView tvphone;
        TextView tvaddress;

        LinearLayout rlAddressChoice;
        View viewCuttingBottom;
        View viewCuttingBottomTwo;

    }

    /**
     * One method per level; each receives the tapped view, its position and the full list of that
     * level, so the tapped item is that list at that position.
     */
    public interface setOnRidgepoleItemClick {
        void OnOneTierBuildingItemClick(View view, int position, List<Building> mdata);

        void OnOneTierUtilItemClick(View view, int position, List<Unit> mUnitList);

        void OnOneTierRoomItemClick(View view, int position, List<Room> mData);
    }
}
