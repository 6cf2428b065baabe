/*
 * Paged review list of identity attestation requests, each of which can be approved or rejected.
 * getList asks SchoolApi for page pageNum with 20 items per page. Pull-down resets to page 1,
 * pull-up loads the next page, and each response sets pageNum for the next call and disables
 * pull-up after the last page. check sends a decision with the row's fields and removes that row
 * on success. The list instance is shared with the adapter, so it is only changed in place.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.SchoolApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.CheckIldentityAttestationInfo;
import com.cylevio.iep.ui.minefragment.activity.binduser.adapter.CheckIdentityAttestationListAdapter;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证审核列表（老师/管理者）
 */
public class CheckIdentityAttestationListActivity extends BaseLucencyActivity implements CheckIdentityAttestationListAdapter.OnButtonClickLisener, CustomToolBarView.OnGoBackClickListener {

    private PullToRefreshListView ptrlv;
    private CheckIdentityAttestationListAdapter mAdapter;
    /**
     * The same instance is handed to the adapter; change its contents, never the reference.
     */
    private List<CheckIldentityAttestationInfo.ListBean> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; after each successful load it is set from the page
     * number the server returned.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_identity_attestation_list);
        ((CustomToolBarView) findViewById(R.id.ctbv)).setOnGoBackClickListener(this);
        ptrlv = findViewById(R.id.ptrlv);
        // Both directions at first; the mode is narrowed after a response shows there are no
        // further pages.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlv.setEmptyView(Utils.getNowDataView(mContext));
        mAdapter = new CheckIdentityAttestationListAdapter(mContext, list, this);
        ptrlv.setAdapter(mAdapter);
        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before fetching so that the success handler clears the old rows.
                pageNum = 1;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the pageNum left by the last successful load; a failure does not change it,
                // so pulling up again retries the same page.
                getList();
            }
        });
        showLoadingDialog();
        getList();
    }

    private void getList() {
        SchoolApi.get().GetIdentityAttestationList(mContext, pageNum, 20, new ApiConfig.ApiRequestListener<CheckIldentityAttestationInfo>() {
            @Override
            public void onSuccess(String code, CheckIldentityAttestationInfo data) {
                dismissLoadingDialog();
                ptrlv.onRefreshComplete();
                // A "0" code stops after the spinners are closed, leaving the rows and pageNum as
                // they were.
                if ("0".equals(code)) {
                    return;
                }
                //页1重新加载；适配器持有同一个list
                if (pageNum == 1) {
                    list.clear();
                }
                list.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                // Example: page 3 of 3 allows only pull-down; page 2 of 3 keeps both directions.
                ptrlv.setMode(data.getPageNum() >= data.getPages() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                // Taken from the response rather than incremented locally, so the next request
                // follows the page the server actually returned.
                pageNum = data.getPageNum() + 1;
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                ptrlv.onRefreshComplete();
                showCustomToast(msg);
            }
        });
    }

    /**
     * 认证（appealStatus 1）或驳回（2）
     */
    private void check(int appealStatus, final CheckIldentityAttestationInfo.ListBean bean) {
        showLoadingDialog();
        // Arguments in the API's order: status, full code, full name, record id, user id, phone,
        // user name and user type, all taken from the row.
        SchoolApi.get().CheckIdentityAttestation(mContext, appealStatus, bean.getFullCode(), bean.getFullName(), bean.getId(), bean.getUserId(), bean.getUserPhone(), bean.getUserName(), bean.getUserType(), new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                showCustomToast(msg);
                // Removes the first element equal to the captured bean, so the right row goes even
                // if positions shifted meanwhile; pageNum is left unchanged.
                list.remove(bean);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    @Override
    public void onBtnDisagree(View view, int position, CheckIldentityAttestationInfo.ListBean mListBean) {
        check(2, mListBean);
    }

    @Override
    public void onBtnAgree(View view, int position, CheckIldentityAttestationInfo.ListBean mListBean) {
        check(1, mListBean);
    }

    @Override
    public void onGoBack(View v) {
        finish();
    }
}
