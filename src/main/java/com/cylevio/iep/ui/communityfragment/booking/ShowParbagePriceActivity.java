/*
 * Price list for recyclable waste. It requests the classification list with useType "1" and
 * commCode "0". Each entry is added as one text row showing its score in eco coins per kilogram.
 * When the response code is "0", a header view from Utils.getNowDataView is added instead of rows.
 */
package com.cylevio.iep.ui.communityfragment.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.RecycleApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.GarbageClassifyInfo;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.List;

/**
 * 废品回收价格（useType 1 资源回收，commCode "0" 通用）
 */
public class ShowParbagePriceActivity extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener {

    /**
     * The adapter starts empty and is filled one row at a time from the response.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_price);
        ((CustomToolBarView) findViewById(R.id.ctbv)).setOnGoBackClickListener(this);
        final ListView lvPrice = findViewById(R.id.lvPrice);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvPrice.setAdapter(adapter);
        showLoadingDialog("请稍后！");
        RecycleApi.get().getRecyclerGarbageClassifyList(mContext, "1", "0", new ApiConfig.ApiRequestListener<List<GarbageClassifyInfo>>() {
            @Override
            public void onSuccess(String code, List<GarbageClassifyInfo> list) {
                dismissLoadingDialog();
                // Code "0" means no price data. The returned list is not read in that case.
                if ("0".equals(code)) {
                    lvPrice.addHeaderView(Utils.getNowDataView(mContext));
                    return;
                }
                for (GarbageClassifyInfo info : list) {
                    // For example, name "Paper" with score 2 gives "Paper    2环保币/KG".
                    adapter.add(info.getName() + "    " + info.getScore() + "环保币/KG");
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    @Override
    public void onGoBack(View v) {
        finish();
    }
}
