/*
 * Order screen showing two expandable groups, each filled by one of the lists that MyOrderPresent
 * loads for the account passed in the intent. onCreate creates the two empty groups of itemList
 * before the adapter sees them and then starts both requests. Each callback replaces one group's
 * contents in place and refreshes the adapter. The adapter's show-code callback opens a QR dialog
 * built from the chosen order's extract code.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.cylevio.iep.R;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.FinishGoodsOrderListInfo;
import com.cylevio.iep.bean.OrderCompleteBean;
import com.cylevio.iep.bean.OrderIncompleteBean;
import com.cylevio.iep.ui.communityfragment.exchange.adapter.AdapterNoExchangeOrderList;
import com.cylevio.iep.ui.minefragment.activity.ordermvp.MyOrderPresent;
import com.cylevio.iep.ui.minefragment.activity.ordermvp.MyOrderView;
import com.cylevio.iep.ui.minefragment.activity.ordermvp.MyOrderaModel;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单：已兑换和未兑换（凭提取码二维码领取）的订单
 */
public class MyOrderActivity extends BaseLucencyActivity implements MyOrderView, AdapterNoExchangeOrderList.OnShowTwoDCodeClickLisener, CustomToolBarView.OnGoBackClickListener {

    private ExpandableListView elvOrder;
    private AdapterNoExchangeOrderList mAdapter;
    //第0组已兑换，第1组未兑换
    private final List<List<FinishGoodsOrderListInfo.ListBean>> itemList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("我的订单");
        ctbv.setOnGoBackClickListener(this);
        elvOrder = findViewById(R.id.elvOrder);
        // Both groups must exist before setAdapter and before the callbacks, which index 0 and 1.
        // They are filled in place so the adapter keeps working with the same list objects.
        itemList.add(new ArrayList<FinishGoodsOrderListInfo.ListBean>());
        itemList.add(new ArrayList<FinishGoodsOrderListInfo.ListBean>());
        mAdapter = new AdapterNoExchangeOrderList(this, Arrays.asList("已兑换", "未兑换"), itemList, this);
        elvOrder.setAdapter(mAdapter);
        // Both groups are expanded up front so orders appear without a tap; they stay empty until
        // the callbacks arrive.
        elvOrder.expandGroup(0);
        elvOrder.expandGroup(1);

        // The extra may be absent, giving null; the value is passed unchanged to both requests.
        String account = getIntent().getStringExtra("account");
        MyOrderPresent myOrderPresent = new MyOrderPresent(new MyOrderaModel(), this);
        // The two requests are independent and may answer in either order, because each callback
        // touches only its own group.
        myOrderPresent.getCompleteList(account);
        myOrderPresent.getIncompleteList(account);
    }

    @Override
    public void getIncompleteList(List<OrderIncompleteBean.DataBean.PostListBean> postList) {
        // clear followed by addAll keeps the list object the adapter holds, so a repeated callback
        // replaces the group rather than appending to it.
        itemList.get(1).clear();
        itemList.get(1).addAll(postList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCompleteList(List<OrderCompleteBean.DataBean.ListBean> list) {
        itemList.get(0).clear();
        itemList.get(0).addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getError(String meg) {
        // This screen shows no loading dialog, so an error only raises a toast.
        showCustomToast(meg);
    }

    //未兑换订单的提取码二维码
    @Override
    public void onShowTwoDCode(View v, int groupPosition, int childPosition) {
        // groupPosition selects the list (0 or 1) and childPosition the order within it, both as
        // reported by the adapter.
        FinishGoodsOrderListInfo.ListBean order = itemList.get(groupPosition).get(childPosition);
        // The extract code is passed as both arguments; when the helper returns null, nothing is
        // shown.
        Dialog dialog = DialogUtil.getUserQRCodeDialog(this, order.getExtractCode(), order.getExtractCode());
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
