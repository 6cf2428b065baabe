/*
 * Feeds an ExpandableListView of communities grouped by city: each CityInfo in mCityInfo is a
 * group showing its city, and each entry of its commList is a child showing commname. Group and
 * child rows inflate the same item_address_choice_room layout and switch which part is visible:
 * tvBuildNo for groups, relative_visibility for children. add appends batches and clear empties
 * everything, both refreshing the list. Group and child ids are their positions.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.base.CommonList;
import com.cylevio.iep.bean.CityInfo;

/**
 * 小区
 */

public class AddressChooseCommAdapter extends BaseExpandableListAdapter {
    Context mContext;
    CommonList<CityInfo> mCityInfo;

    public AddressChooseCommAdapter(Context context) {
        mContext = context;
        mCityInfo = new CommonList<>();
    }

    /**
     * Appends rather than replaces, so calling add twice without clear shows both batches; a null
     * or empty batch is ignored and triggers no refresh.
     */
    public void add(CommonList<CityInfo> cityInfos) {
        if (cityInfos != null && cityInfos.size() > 0) {
            mCityInfo.addAll(cityInfos);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mCityInfo.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mCityInfo.size();
    }

    /**
     * A group position past the end yields zero children instead of an exception; otherwise the
     * count is the size of that city's commList.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        if (groupPosition < mCityInfo.size()) {
            count = mCityInfo.get(groupPosition).commList.size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCityInfo.get(groupPosition);
    }

    /**
     * Both positions must be in range, as this lookup has no bounds check.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCityInfo.get(groupPosition).commList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHoderGroup holderGroup = null;
        if (convertView == null) {
            holderGroup = new ViewHoderGroup();
            LayoutInflater inf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent; later calls reuse the row through the holder stored in
            // its tag.
            convertView = inf.inflate(R.layout.item_address_choice_room, null);
            holderGroup.tvBuildNo = convertView.findViewById(R.id.tvBuildNo);
            holderGroup.relative_visibility = convertView.findViewById(R.id.relative_visibility);
            convertView.setTag(holderGroup);
        } else {
            holderGroup = (ViewHoderGroup) convertView.getTag();
        }
        // Visibility is set on every call, not only on inflation, so a recycled row always shows
        // the group part and hides the child part.
        holderGroup.tvBuildNo.setVisibility(View.VISIBLE);
        holderGroup.relative_visibility.setVisibility(View.GONE);
        // The city name is shown with one leading space.
        holderGroup.tvBuildNo.setText(" " + mCityInfo.get(groupPosition).city);
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHoderChild holderChild = null;
        if (convertView == null) {
            holderChild = new ViewHoderChild();

            LayoutInflater inf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.item_address_choice_room, null);
            holderChild.tvBuildNo = convertView.findViewById(R.id.tvBuildNo);
            holderChild.tvRoomNo = convertView.findViewById(R.id.tvRoomNo);
            holderChild.relative_visibility = convertView.findViewById(R.id.relative_visibility);
            convertView.setTag(holderChild);
        } else {
            holderChild = (ViewHoderChild) convertView.getTag();
        }
        // The reverse of the group row: hides tvBuildNo and shows relative_visibility, which holds
        // tvRoomNo with the community name.
        holderChild.tvBuildNo.setVisibility(View.GONE);
        holderChild.relative_visibility.setVisibility(View.VISIBLE);
        holderChild.tvRoomNo.setText(mCityInfo.get(groupPosition).commList.get(childPosition).commname);
        return convertView;
    }

    /**
     * Every child is selectable, so the list's child-click handling applies to each community.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The child holder also keeps tvBuildNo so that line can be hidden on each bind.
     */
    class ViewHoderChild {
        TextView tvBuildNo, tvRoomNo;
        RelativeLayout relative_visibility;
    }

    class ViewHoderGroup {
        TextView tvBuildNo;
        RelativeLayout relative_visibility;
    }
}
