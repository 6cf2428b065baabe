/*
 * Lists the current user's bindings, fetched with the id stored in preferences, and opens
 * BindingInfoActivity for the tapped one, passing along the record and the type extra. The list is
 * reloaded in onResume, so coming back from the detail screen refreshes it; pull-to-refresh
 * gestures are disabled.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.ui.minefragment.activity.binduser.adapter.BindingListAdapter;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.List;

/**
 * 绑定用户管理界面
 */
public class BindingListActivity extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener {

    public static final int TYPE_PERSONAL = 1;
    public static final int TYPE_UNIT = 2;


    private CustomToolBarView ctbv;
    private PullToRefreshListView pullToRefreshBindingList;
    private BindingListAdapter mBindingListAdapter;
    List<UserBindInfo> userBindList;
    /**
     * Stays 0 unless the caller supplies a type extra; it is forwarded unchanged to the detail
     * screen, where 1 and 2 select the personal and unit layouts.
     */
    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_list);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserBindList();
    }

    private void init() {
        if (getIntent().hasExtra("type"))
        {
            type=getIntent().getIntExtra("type",-1);
        }
        String title = getIntent().getStringExtra("header");
        ctbv = findViewById(R.id.ctbv);
        ctbv.setOnGoBackClickListener(this);
        pullToRefreshBindingList = findViewById(R.id.pullToRefreshBindingList);
        pullToRefreshBindingList.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshBindingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one before indexing, so position 1
                // selects userBindList entry 0.
                jump(userBindList.get(position - 1));
            }
        });
        // The header title from the calling Intent is handed to the adapter.
        mBindingListAdapter = new BindingListAdapter(BindingListActivity.this, title);
        pullToRefreshBindingList.setAdapter(mBindingListAdapter);
    }

    /**
     * 获取身份列表
     */
    private void getUserBindList() {
        showLoadingDialog();
        SharedPreferences pref = mContext.getSharedPreferences("UserState", Context.MODE_PRIVATE);
        // The user id is read from the "UserState" preferences, giving "" when none was stored.
        String id = pref.getString("id", "");
        UserApi.get().getUserBindList(mContext, id, new ApiConfig.ApiRequestListener<List<UserBindInfo>>() {
            @Override
            public void onSuccess(String code, List<UserBindInfo> data) {
                dismissLoadingDialog();
                // Code "0" shows the error empty view and keeps the previous userBindList; any
                // other code gives the new data to both the field and the adapter.
                if ("0".equals(code)) {

                    pullToRefreshBindingList.setEmptyView(Utils.getNowDataView(mContext, "数据异常，请联系工作人员！"));

                } else {
                    // userBindList has to hold the same list as the adapter so that the click
                    // index picks the right record.
                    userBindList = data;
                    mBindingListAdapter.add(data);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);

                pullToRefreshBindingList.setEmptyView(Utils.getNowDataView(mContext, "数据异常，请联系工作人员！"));
            }
        });
    }

    /**
     * 跳转到详情页面
     *
     * @param userBindInfo
     */
    public void jump(UserBindInfo userBindInfo) {
        Intent intent = new Intent(this, BindingInfoActivity.class);
        intent.putExtra("UserBindInfo", userBindInfo);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    @Override
    public void onGoBack(View v) {
        finish();
    }
}
