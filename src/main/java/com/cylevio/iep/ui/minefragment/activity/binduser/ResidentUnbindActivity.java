/*
 * Lets a resident ask to be unbound from a home, with a required reason. onCreate shows the name
 * and address from the UserBindInfo extra. Submit checks the reason, then sends it with the
 * binding's manager, id, name and address and the current user's id. On success it sets RESULT_OK
 * and closes.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 申请解绑
 */
public class ResidentUnbindActivity extends BaseLucencyActivity implements View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    private UserBindInfo mUserBindInfo;
    private EditText etDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resident_unbind);
        // The intent must carry UserBindInfo, because the following lines dereference it.
        mUserBindInfo = (UserBindInfo) getIntent().getSerializableExtra("UserBindInfo");
        ((CustomToolBarView) findViewById(R.id.ctbv)).setOnGoBackClickListener(this);
        ((TextView) findViewById(R.id.tvName)).setText(mUserBindInfo.getUserName());
        ((TextView) findViewById(R.id.tvAddress)).setText(mUserBindInfo.getDetailAddress());
        etDescription = findViewById(R.id.etDescription);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btnSubmit uses this listener, so no id check is needed; trimming makes a reason of
        // only spaces count as empty.
        String description = etDescription.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            showCustomToast("请输入解绑原因！");
            return;
        }
        showLoadingDialog();
        // Empty string when no user id is stored in UserState.
        String userId = getSharedPreferences("UserState", MODE_PRIVATE).getString("id", "");
        UserApi.get().residentUnbind(mContext, mUserBindInfo.getManager(), userId, mUserBindInfo.getId(), description, mUserBindInfo.getUserName(), mUserBindInfo.getDetailAddress(), new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                showCustomToast(msg);
                //BindingInfoActivity 收到 RESULT_OK 后关闭
                setResult(RESULT_OK);
                finish();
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
