/*
 * Feeds an ExpandableListView with orders grouped under header strings. groupList holds one title
 * per group, and itemList holds, at the same index, that group's order entries. Group rows show
 * the title. Child rows show the order's image, name, total, order code, pickup code and expiry,
 * and pick a price label from the status. Only children of group index 1 show a code icon, whose
 * clicks go to the OnShowTwoDCodeClickLisener passed in. Callers swap both lists together through
 * add, which redraws the list.
 */
package com.cylevio.iep.ui.communityfragment.exchange.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.FinishGoodsOrderListInfo;

import java.util.List;

public class AdapterNoExchangeOrderList extends BaseExpandableListAdapter {

    private Context mContext;

    /**
     * Receives code-icon clicks; it may be null, in which case the clicks are ignored.
     */
    OnShowTwoDCodeClickLisener mOnShowTwoDCodeClickLisener;

    /**
     * Parallel to groupList: itemList.get(i) holds the children of group i, so both lists must
     * have the same length.
     */
    private List<List<FinishGoodsOrderListInfo.ListBean>> itemList;
    private List<String> groupList;

    public AdapterNoExchangeOrderList(Context context,List<String> groupList,List<List<FinishGoodsOrderListInfo.ListBean>>
                                         itemList, OnShowTwoDCodeClickLisener mOnShowTwoDCodeClickLisener) {
        mContext = context;
        this.mOnShowTwoDCodeClickLisener = mOnShowTwoDCodeClickLisener;
        this.groupList = groupList;
        this.itemList = itemList;
    }
    /**
     * Replaces both lists by reference and redraws. If either argument is null nothing changes, so
     * this call cannot leave one list replaced and the other not.
     */
    public void add(List<String> groupList, List<List<FinishGoodsOrderListInfo.ListBean>> itemList) {
        if (groupList == null || itemList == null){
            return;
        }
        this.groupList = groupList;
        this.itemList = itemList;
        notifyDataSetChanged();
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupCount() {
        return groupList != null ? groupList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null inner list counts as an empty group instead of failing.
        return itemList != null && itemList.get(groupPosition) != null ? itemList.get(groupPosition).size() : 0;
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupList != null ? groupList.get(groupPosition) : "";
    }

    @Override
    public FinishGoodsOrderListInfo.ListBean getChild(int groupPosition, int childPosition) {
        return itemList != null && itemList.get(groupPosition) != null ? itemList.get(groupPosition).get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group; hasStableIds returns false, so the list does not
        // rely on them being unique.
        return childPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; a new row is inflated only when it is not.
        if (convertView==null){
            convertView = View.inflate(mContext, R.layout.item_group_textview,null);
        }
        TextView tvTypeTitle = convertView.findViewById(R.id.tvTypeTitle);
        if (groupList != null && groupList.size() >0){
            tvTypeTitle.setText(groupList.get(groupPosition));
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView==null){
           convertView = View.inflate(mContext, R.layout.item_exchange_details,null);
        }
        ImageView ivShowImg = convertView.findViewById(R.id.ivShowImg);
        TextView tvGoodsName = convertView.findViewById(R.id.tvGoodsName);
        TextView tvExchangePriceName = convertView.findViewById(R.id.tvExchangePriceName);
        TextView tvOutPrice = convertView.findViewById(R.id.tvOutPrice);
        TextView tvOrderCode = convertView.findViewById(R.id.tvOrderCode);
        TextView tvExchangeCard = convertView.findViewById(R.id.tvExchangeCard);
        TextView tvShowOutTime = convertView.findViewById(R.id.tvShowOutTime);
        ImageView ivShowTowCode = convertView.findViewById(R.id.ivShowTowCode);
        // Hidden first because rows are recycled: a row that showed the icon for group 1 would
        // otherwise keep it when reused for another group.
        ivShowTowCode.setVisibility(View.GONE);
        // Guards against empty lists. childPosition itself is not checked here, because the list
        // only asks for positions below getChildrenCount.
        if (itemList!= null && itemList.size() >0 && itemList.get(groupPosition) != null && itemList.get(groupPosition).size() >0) {
            Glide.with(mContext).load(itemList.get(groupPosition).get(childPosition).getImage()).into(ivShowImg);
            tvGoodsName.setText(TextUtils.isEmpty(itemList.get(groupPosition).get(childPosition).getName()) ? "暂无信息" : itemList.get(groupPosition).get(childPosition).getName());
            tvOutPrice.setText(itemList.get(groupPosition).get(childPosition).getTotall().toString());
            tvOrderCode.setText(TextUtils.isEmpty(itemList.get(groupPosition).get(childPosition).getOrderCode()) ? "暂无订单编号" : itemList.get(groupPosition).get(childPosition).getOrderCode());
            // When there is no extract code, the order code is shown in its place.
            tvExchangeCard.setText(TextUtils.isEmpty(itemList.get(groupPosition).get(childPosition).getExtractCode()) ? itemList.get(groupPosition).get(childPosition).getOrderCode() : itemList.get(groupPosition).get(childPosition).getExtractCode());
            tvShowOutTime.setText("(有效期止：" + itemList.get(groupPosition).get(childPosition).getFailureTime() + ")");
            // Status 1 and 2 pick the two price labels; any other status leaves the label text
            // unchanged.
            if (1 == itemList.get(groupPosition).get(childPosition).getStatus()){
                tvExchangePriceName.setText("实付积分：");
            }else if (2 == itemList.get(groupPosition).get(childPosition).getStatus()){
                tvExchangePriceName.setText("实付环保币：");
            }
            // Only group index 1 gets the visible icon and a fresh click listener that reports
            // this row's group and child positions.
            if (groupPosition == 1){
                ivShowTowCode.setVisibility(View.VISIBLE);
                ivShowTowCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnShowTwoDCodeClickLisener != null){
                            mOnShowTwoDCodeClickLisener.onShowTwoDCode(v,groupPosition,childPosition);
                        }
                    }
                });
            }
        }

        return convertView;
    }



    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so a tap on the row does nothing; the icon listener is the
        // only click handler set here.
        return false;
    }

    /**
     * Implemented by the host screen to react to the code icon of a row.
     */
    public interface OnShowTwoDCodeClickLisener{
        void onShowTwoDCode(View v,int groupPosition,int childPosition);
    }

}
