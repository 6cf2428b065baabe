/*
 * Shows the paged history of one point kind, chosen by the int extra point_type: the values 2, 3
 * and 1 each set their own title and column label, and the adapter receives the same value. The
 * list can be pulled from both ends. Pulling down restarts at page 1 through Refresh, and pulling
 * up requests the page held in page. Each request goes to IntegralApi.ScoreRecord with a page size
 * of 3 and the user id stored under UserState. A successful reply clears the adapter on page 1,
 * appends the rows and sets page to the next page number.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.IntegralApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.ScoreAndYCoinAndFBagListInfo;
import com.cylevio.iep.global.adapter.IntegralDetailsAdapter;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 积分详情
 */

public class IntegralDetailsActivity extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener {

    CustomToolBarView ctbv;
    PullToRefreshListView list;
    IntegralDetailsAdapter mAdapter;
    TextView textview_details;
    /**
     * The next page to request; after each successful load it becomes the reply's pageNum plus 1.
     */
    int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_details);

        showLoadingDialog("正在加载数据...");
        init();
    }

    private void init(){
        ctbv = findViewById(R.id.ctbv);
        list = findViewById(R.id.list);
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setEmptyView(Utils.getNowDataView(mContext));

        textview_details = findViewById(R.id.textview_details);

        ctbv.setOnGoBackClickListener(this);

        // Any other value, including a missing extra read as 0, leaves the title and label as the
        // layout has them.
        if(getIntent().getIntExtra("point_type",0)==2){
            ctbv.setTextTitleName("积分详情");
            textview_details.setText("积分值");
        }
        else if(getIntent().getIntExtra("point_type",0)==3){
            ctbv.setTextTitleName("福袋详情");
            textview_details.setText("福袋数");
        }
        else if(getIntent().getIntExtra("point_type",0)==1){
            ctbv.setTextTitleName("环保币详情");
            textview_details.setText("环保币数");
        }
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                GetIntegralList();
            }
        });
        mAdapter = new IntegralDetailsAdapter(mContext,getIntent().getIntExtra("point_type",0));
        list.setAdapter(mAdapter);
        list.setRefreshing();
        Refresh();//所用 PullToRefresh 2.1.1 的 setRefreshing 不回调刷新监听
    }

    private void Refresh(){
        page = 1;
        GetIntegralList();
    }

    private void GetIntegralList(){
        // If no id is stored, the request goes out with an empty user id.
        IntegralApi.get().ScoreRecord(mContext, page, 3,getIntent().getIntExtra("point_type",0), getSharedPreferences("UserState", Context.MODE_PRIVATE).getString("id", ""), new ApiConfig.ApiRequestListener<ScoreAndYCoinAndFBagListInfo>() {

            @Override
            public void onSuccess(String code, ScoreAndYCoinAndFBagListInfo info) {
                dismissLoadingDialog();
                list.onRefreshComplete();
                // A code of "0" ends the handling after the spinner and refresh indicator are
                // stopped, leaving the rows and page unchanged.
                if ("0".equals(code)) {
                    return;
                }
                if (page == 1) {
                    mAdapter.clear();
                }
                mAdapter.add(info.getList());

                // For example, a reply with pageNum 2 of 2 pages stops pull-up and shows the end
                // toast. On a first load of a single page the toast is skipped because page is
                // still 1. Refresh does not set Mode.BOTH again.
                if (info.getPageNum() >= info.getPages()) {
                    //最后页
                    list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    if(page != 1){
                        Utils.showCustomToast(IntegralDetailsActivity.this,"已到最后");
                    }
                }
                // For example, a reply with pageNum 1 sets page to 2, so the next pull-up asks for
                // page 2.
                page = info.getPageNum()+1;
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                showCustomToast(message);
                list.onRefreshComplete();
                // A failure on page 1 empties the list; on later pages the rows already loaded
                // stay.
                if (page == 1) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
