/*
 * Member-level screen showing the stored level and points, a list of level descriptions, and one
 * line for each way to earn growth points. The header comes from the UserState preferences with
 * defaults. The two IntegralApi requests run independently: one fills VipIntroduceAdapter, the
 * other adds a TextView per task to llGrow. The toolbar's right text opens
 * IntegralDetailsActivity.
 */
package com.cylevio.iep.ui.minefragment.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.IntegralApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.GrowUpTaskInfo;
import com.cylevio.iep.bean.Member;
import com.cylevio.iep.global.adapter.VipIntroduceAdapter;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.List;

/**
 * 会员等级：当前等级、成长值获取、等级说明
 */
public class VipDetail extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener, CustomToolBarView.OnRightTextClickListener {

    private LinearLayout llGrow;
    private VipIntroduceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setTextTitleName("会员等级");
        ctbv.setOnGoBackClickListener(this);
        ctbv.setRightTextName("积分详情");
        ctbv.setOnRightTextClickListener(this);
        SharedPreferences sp = getSharedPreferences("UserState", MODE_PRIVATE);
        String level = sp.getString("level", "");
        ((TextView) findViewById(R.id.tvLevel)).setText("当前等级：LV" + (level.isEmpty() ? "1" : level) + "    积分：" + sp.getString("points", "0"));
        llGrow = findViewById(R.id.llGrow);
        mAdapter = new VipIntroduceAdapter(this);
        ((ListView) findViewById(R.id.lvLevel)).setAdapter(mAdapter);

        IntegralApi.get().getVipIntroduce(this, new ApiConfig.ApiRequestListener<List<Member>>() {
            @Override
            public void onSuccess(String Str, List<Member> members) {
                if (members != null) {
                    // A null list leaves the adapter unchanged.
                    mAdapter.addAll(members);
                }
            }

            @Override
            public void onFailure(String errorStr) {
                showCustomToast(errorStr);
            }
        });
        IntegralApi.get().getGrowIntegral(this, new ApiConfig.ApiRequestListener<List<GrowUpTaskInfo>>() {
            @Override
            public void onSuccess(String Str, List<GrowUpTaskInfo> list) {
                if (list == null) {
                    return;
                }
                for (GrowUpTaskInfo info : list) {
                    // One row per task, in response order, appended after any children llGrow
                    // already has; setPadding values are in pixels.
                    TextView tv = new TextView(mContext);
                    tv.setPadding(0, 10, 0, 10);
                    // Example: a task with content 签到 and score 5 shows as "签到  +5".
                    tv.setText(info.getContent() + "  +" + info.getScore());
                    llGrow.addView(tv);
                }
            }

            @Override
            public void onFailure(String errorStr) {
                showCustomToast(errorStr);
            }
        });
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }

    @Override
    public void onRightText(View view) {
        Intent intent = new Intent(this, IntegralDetailsActivity.class);
        // An int extra, so the receiving screen has to read it with getIntExtra.
        intent.putExtra("point_type", 2);
        startActivity(intent);
    }
}
