/*
 * Shows a householder the pending requests from people asking to join the household, and lets each
 * one be approved or rejected. onCreate reads the household id from the UserBindInfo extra, then
 * getApplyList fetches the requests and builds one row per request inside llApply. Each row's two
 * buttons call checkApply. On success checkApply removes that row, broadcasts so
 * BindingInfoActivity can refresh its member list, and sets RESULT_OK for the caller.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.BindingMemberInfo;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.utils.StringUtil;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.List;

/**
 * 房主查看成员入户申请
 */
public class MembersApplyOfCheckActivity extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener {

    /**
     * Container that holds one inflated row per pending request, or the single empty-state view.
     */
    private LinearLayout llApply;
    /**
     * Household id taken from the launching intent; the list request is scoped to it.
     */
    private String residentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members_apply_of_check);
        ((CustomToolBarView) findViewById(R.id.ctbv)).setOnGoBackClickListener(this);
        llApply = findViewById(R.id.llApply);
        // The intent must carry a UserBindInfo under the key UserBindInfo, since this line
        // dereferences it and the screen cannot open without it.
        residentId = ((UserBindInfo) getIntent().getSerializableExtra("UserBindInfo")).getId();
        getApplyList();
    }

    /**
     * 获取待审核（residentQuartersState 1）的成员
     */
    private void getApplyList() {
        showLoadingDialog();
        // The 1 asks only for members still awaiting review; the result arrives on the listener
        // below.
        UserApi.get().getBindingMemberList(mContext, residentId, 1, -1, new ApiConfig.ApiRequestListener<List<BindingMemberInfo>>() {
            @Override
            public void onSuccess(String code, List<BindingMemberInfo> data) {
                dismissLoadingDialog();
                // Clearing first keeps a repeated load from stacking duplicate rows or leaving a
                // stale empty-state view.
                llApply.removeAllViews();
                // Null and empty are treated the same: one placeholder view instead of rows.
                if (data == null || data.isEmpty()) {
                    llApply.addView(Utils.getNowDataView(mContext, "暂无申请"));
                    return;
                }
                for (BindingMemberInfo member : data) {
                    addApplyView(member);
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    private void addApplyView(final BindingMemberInfo member) {
        // Inflated against llApply so the row gets proper layout params, but not attached yet; it
        // is added only after its listeners are set.
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_check_identity_attestation_list, llApply, false);
        ((TextView) itemView.findViewById(R.id.tvName)).setText(member.getCustomerName());
        ((TextView) itemView.findViewById(R.id.tvSchool)).setText(StringUtil.phoneEncrypt(member.getCustomerMobile()));
        // One listener serves both buttons and tells them apart by view id, so any id other than
        // btnAgree counts as a rejection.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //2 同意入户，0 拒绝
                checkApply(member, v.getId() == R.id.btnAgree ? "2" : "0", itemView);
            }
        };
        itemView.findViewById(R.id.btnAgree).setOnClickListener(listener);
        itemView.findViewById(R.id.btnDisagree).setOnClickListener(listener);
        llApply.addView(itemView);
    }

    private void checkApply(BindingMemberInfo member, String status, final View itemView) {
        showLoadingDialog();
        // Sends the request id and the applicant's phone with the chosen status; the row view is
        // captured so that only this row is removed on success.
        UserApi.get().checkMembersApply(mContext, member.getId(), member.getCustomerMobile(), status, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                showCustomToast(msg);
                // Only the decided row is dropped; the other pending rows stay and no reload is
                // made.
                llApply.removeView(itemView);
                //刷新绑定资料页的成员列表
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(BindingInfoActivity.ACTION_EXCHANGE_CONSENT_COMEIN));
                // The result is set but the screen stays open, so several requests can be decided
                // before going back.
                setResult(RESULT_OK);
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
