/*
 * Binds the signed-in user to a home, or, when launched with isAddMembers true, lets a householder
 * add a member to an existing home. In normal mode the user picks a room through
 * AddressChoiceRoomActivity, then residentBinding submits the name and room id. If the server
 * reports the room as already bound, the owner panel appears, and the user can ask to join as a
 * member or file an appeal. Both of those reuse the chosen room and the typed name. mHouseHold and
 * mOwner hold that shared state and are reset whenever a new address is picked.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.HouseholdInfo;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.utils.SecurityInfoUtil;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.Map;

/**
 * 绑定住户（isAddMembers 时为房主添加成员）
 */
public class ResidentBindingActivity extends BaseLucencyActivity implements View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    public static String ACTION_ADDRESS_CHOICE = "action_address_choice";//选中住址广播
    private final int REQUEST_CODE_ADDRESS = 201;//选择住址标识码
    private CustomToolBarView ctbv;
    private TextView tvAddress;
    private EditText etName;
    private EditText etPhone;
    private Button btnBinding;
    private LinearLayout llOwner;//住户已被绑定：申请成为成员或申诉
    private TextView tvOwner;
    private EditText etRemarks;
    /**
     * Set once from the intent; true switches the screen to add-member mode and routes btnBinding
     * to addMember.
     */
    private boolean isAddMembers;
    /**
     * Only set in add-member mode; it supplies the fixed address and the household id that
     * addMember sends.
     */
    private UserBindInfo mUserBindInfo;
    /**
     * Room chosen in the address picker; it stays null until one is picked, and btnBinding checks
     * that before binding.
     */
    private HouseholdInfo.ListBean mHouseHold;
    /**
     * Response map from residentBinding when the room already has an owner; residentAppeal reads
     * its userName. Cleared whenever a new address is picked.
     */
    private Map<String, String> mOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resident_binding);
        ctbv = findViewById(R.id.ctbv);
        tvAddress = findViewById(R.id.tvAddress);
        etName = findViewById(R.id.etName);
        etPhone = findViewById(R.id.etPhone);
        btnBinding = findViewById(R.id.btnBinding);
        llOwner = findViewById(R.id.llOwner);
        tvOwner = findViewById(R.id.tvOwner);
        etRemarks = findViewById(R.id.etRemarks);
        ctbv.setOnGoBackClickListener(this);
        btnBinding.setOnClickListener(this);
        // These handlers read mHouseHold, and the appeal also reads mOwner; both are set once
        // residentBinding has found an existing owner and shown llOwner.
        findViewById(R.id.btnApply).setOnClickListener(this);
        findViewById(R.id.btnAppeal).setOnClickListener(this);
        isAddMembers = getIntent().getBooleanExtra("isAddMembers", false);
        // In add-member mode the address is fixed to the household being edited and the phone
        // field is shown.
        if (isAddMembers) {
            mUserBindInfo = (UserBindInfo) getIntent().getSerializableExtra("UserBindInfo");
            ctbv.setTextTitleName("添加成员");
            tvAddress.setText(mUserBindInfo.getDetailAddress());
            etName.setHint("请输入成员姓名");
            etPhone.setVisibility(View.VISIBLE);
            btnBinding.setText("添加");
        } else {
            // Only normal mode makes the address tappable, so the household cannot be changed
            // while adding members.
            tvAddress.setOnClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code is ignored, and data is checked because a cancelled pick
        // carries no extra.
        if (REQUEST_CODE_ADDRESS == requestCode && RESULT_OK == resultCode && data != null) {
            mHouseHold = (HouseholdInfo.ListBean) data.getSerializableExtra("HouseHold");
            tvAddress.setText(mHouseHold.getFullName());
            // Hiding the owner panel and clearing mOwner drops the previous room's owner, so apply
            // or appeal cannot pair the new room with the old owner.
            llOwner.setVisibility(View.GONE);
            mOwner = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The name is read once for every button and trimmed, so input made only of spaces counts
        // as empty.
        String name = etName.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tvAddress://选择住址
                startActivityForResult(new Intent(mContext, AddressChoiceRoomActivity.class), REQUEST_CODE_ADDRESS);
                break;
            case R.id.btnBinding:
                // Add-member mode skips the address and name checks here because addMember checks
                // the name and the phone itself.
                if (isAddMembers) {
                    addMember(name, etPhone.getText().toString().trim());
                } else if (mHouseHold == null) {
                    showCustomToast("请选择住址！");
                } else if (TextUtils.isEmpty(name)) {
                    showCustomToast("请输入姓名！");
                } else {
                    residentBinding(name);
                }
                break;
            case R.id.btnApply://申请成为该住户成员
                membersApply(name);
                break;
            case R.id.btnAppeal://申诉
                residentAppeal(name, etRemarks.getText().toString().trim());
                break;
        }
    }

    /**
     * 绑定住户，住户已被他人绑定时显示户主并可申请成为成员或申诉
     */
    private void residentBinding(String name) {
        showLoadingDialog();
        UserApi.get().residentBinding(mContext, name, mHouseHold.getId(), new ApiConfig.ApiRequestListener<Map<String, String>>() {
            @Override
            public void onSuccess(String msg, Map<String, String> data) {
                dismissLoadingDialog();
                // isBind equal to "1" means someone already holds this room. The response is kept
                // for an appeal, and the owner is shown with name and phone masked by
                // SecurityInfoUtil. Any other reply, including a null map, is treated as a
                // finished binding.
                if (data != null && "1".equals(data.get("isBind"))) {
                    mOwner = data;
                    tvOwner.setText(data.get("msg") + "\n户主：" + SecurityInfoUtil.judgeName(data.get("userName")) + "  " + SecurityInfoUtil.securityTelPhone(data.get("userMobile")));
                    llOwner.setVisibility(View.VISIBLE);
                } else {
                    showCustomToast(msg);
                    // RESULT_OK tells the caller that the binding changed.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    private void membersApply(String name) {
        showLoadingDialog();
        // Current user id from the UserState preferences; an empty string is sent if none is
        // stored.
        String userId = getSharedPreferences("UserState", MODE_PRIVATE).getString("id", "");
        UserApi.get().membersApply(mContext, name, userId, mHouseHold.getId(), new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                showCustomToast(msg);
                // No RESULT_OK is set here, unlike a finished binding, so the caller gets the
                // default result.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    private void residentAppeal(String name, String remarks) {
        // The reason is the only field checked before the appeal is sent.
        if (TextUtils.isEmpty(remarks)) {
            showCustomToast("请输入申诉理由！");
            return;
        }
        showLoadingDialog();
        String userId = getSharedPreferences("UserState", MODE_PRIVATE).getString("id", "");
        // Sends the existing owner's name from mOwner, the room id and full address, the typed
        // name, the reason, an empty string for the next argument, and the user id.
        UserApi.get().residentAppeal(mContext, mOwner.get("userName"), mHouseHold.getId(), mHouseHold.getFullName(), name, remarks, "", userId, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                showCustomToast(msg);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    /**
     * 房主添加成员
     */
    private void addMember(String name, String phone) {
        if (TextUtils.isEmpty(name)) {
            showCustomToast("请输入成员姓名！");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showCustomToast("请输入成员手机号！");
            return;
        }
        showLoadingDialog();
        UserApi.get().addMember(mContext, phone, name, mUserBindInfo.getId(), new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                // The toast shows the response data rather than msg, unlike the other calls in
                // this class.
                showCustomToast(data);
                // RESULT_OK tells the caller that a member was added.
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
