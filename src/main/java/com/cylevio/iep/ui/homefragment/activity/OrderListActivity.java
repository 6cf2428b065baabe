/*
 * Lists the user's work orders in a pull-to-refresh list under three status tabs, loading them ten
 * at a time through WorkorderApi. The fields sign (tab position plus one, so 1 to 3) and pageNum
 * (the next page to fetch) are shared by every listener and by the request callback. Selecting a
 * tab, pulling down or coming back through onRestart resets pageNum to 1 and reloads; pulling up
 * fetches pageNum as it stands. The success callback clears workOrders only for page 1, appends
 * the new rows, refreshes the adapter and advances pageNum; tapping a row opens
 * OrderDetailActivity with sign and that order.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.WorkorderApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.WorkOrderInfo;
import com.cylevio.iep.global.adapter.OrderListAdapter;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener {
    @BindView(R.id.tabOrderList)
    TabLayout tabLayout;
    @BindView(R.id.ctbv)
    CustomToolBarView ctbv;
    @BindView(R.id.orderListview)
    PullToRefreshListView listView;
    private OrderListAdapter adapter;
    private View emptyView;
    private List<Fragment> fragments;
    Unbinder bind;

    /**
     * Index in this array plus one is the sign sent to the server.
     */
    private String[] tabTitle = {"等待处理", "等待评分", "完成已评分"};
    List<WorkOrderInfo.ListBean> workOrders;
    /**
     * Next page to request; 1 means the rows will be replaced rather than extended.
     */
    int pageNum = 1;
    int sign = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding must come before initView, which dereferences the bound views.
        bind = ButterKnife.bind(this);
        initView();
        initListener();
        // The dialog is dismissed in both the success and the failure callback.
        showLoadingDialog();
        getUserWorkOrderList(sign, pageNum);
    }


    private void initView() {
        ctbv.setOnGoBackClickListener(this);
        ctbv.setTextTitleName("记录");

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_no_data, null);
        listView.setEmptyView(emptyView);
        workOrders = new ArrayList<>();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitle.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle[i]));
        }

        adapter = new OrderListAdapter(this, workOrders);
        listView.setAdapter(adapter);
    }

    private void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageNum = 1;
                // Tab positions 0, 1, 2 become sign 1, 2, 3; the old rows stay on screen until the
                // page-1 response clears them.
                sign = tab.getPosition() + 1;
                getUserWorkOrderList(sign, pageNum);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                getUserWorkOrderList(sign, pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNum was already advanced by the last success, so this requests the following
                // page, e.g. page 2 after the first load.
                getUserWorkOrderList(sign, pageNum);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 assumes the list reports one row ahead of workOrders, so position 1
                // opens the first order.
                OrderDetailActivity.startOrderDetailActivity(OrderListActivity.this, sign, workOrders.get(position - 1));
            }
        });
    }


    /**
     * The pageNum parameter only chooses the page requested; the callback reads and advances the
     * field OrderListActivity.this.pageNum. Page size is 10.
     */
    private void getUserWorkOrderList(final int sign, int pageNum) {
        WorkorderApi.get().getUserWorkOrderList(this, sign, pageNum, 10, new ApiConfig.ApiRequestListener<WorkOrderInfo>() {
            @Override
            public void onSuccess(String message, WorkOrderInfo workOrderInfo) {
                dismissLoadingDialog();
                listView.onRefreshComplete();
                // A null body empties the list so the empty view shows.
                if (workOrderInfo == null) {
                    workOrders.clear();
                    adapter.notifyDataSetChanged();
                    listView.setEmptyView(emptyView);
                    return;
                }
                // Page 1 replaces the rows and later pages append: after page 1 with 10 rows and
                // page 2 with 4, workOrders holds 14.
                if (OrderListActivity.this.pageNum == 1) {
                    workOrders.clear();
                }
                workOrders.addAll(workOrderInfo.getList());
                adapter.add(workOrders);
                // Once the last page is reached, pull-up is disabled so no request asks for a page
                // past the end; a reload with more pages enables it again.
                if (workOrderInfo.getPageNum() >= workOrderInfo.getPages()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Advanced after every non-null response, so the first load leaves pageNum at 2.
                OrderListActivity.this.pageNum++;

            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                // Failure only stops the spinner and the refresh; rows and pageNum stay as they
                // were.
                listView.onRefreshComplete();
            }
        });
    }


    @Override
    public void onGoBack(View v) {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the first page of the current tab.
        pageNum = 1;
        getUserWorkOrderList(sign, pageNum);
    }
}
