/*
 * Form for creating or editing a delivery address. In "Edit" mode the fields are prefilled from
 * the serialized "address" extra. save trims and checks the three inputs in order, then calls
 * either AddressAdd or AddressEdit, depending on whether an address was passed in. On success it
 * returns RESULT_OK, which AddressManageActivity uses to reload its list. On failure the form
 * stays open and shows the server message.
 */
package com.cylevio.iep.ui.communityfragment.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cylevio.iep.R;
import com.cylevio.iep.api.AddressApi;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.UserAddressInfo;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 新增("EditOrAdd"="Add")或编辑("Edit"，地址在"address")收货地址，保存成功后 RESULT_OK 返回
 */
public class AddressEditActivity extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener {

    private EditText etContacter, etContactTel, etAddress;
    /**
     * This stays null in add mode, and that null is what selects the add call in save.
     */
    private UserAddressInfo.userAddress address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        CustomToolBarView ctbv = findViewById(R.id.ctbv);
        ctbv.setOnGoBackClickListener(this);
        etContacter = findViewById(R.id.etContacter);
        etContactTel = findViewById(R.id.etContactTel);
        etAddress = findViewById(R.id.etAddress);
        if ("Edit".equals(getIntent().getStringExtra("EditOrAdd"))) {
            ctbv.setTextTitleName("编辑地址");
            // Edit mode expects this extra to be present, because the three setText calls read
            // from it.
            address = (UserAddressInfo.userAddress) getIntent().getSerializableExtra("address");
            etContacter.setText(address.getContacter());
            etContactTel.setText(address.getContacttel());
            etAddress.setText(address.getAddress());
        } else {
            ctbv.setTextTitleName("新增地址");
        }
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming makes input that is only spaces count as empty. The first empty field, checked
        // in order of contact, phone and address, stops the save with its own message.
        String contacter = etContacter.getText().toString().trim();
        String contactTel = etContactTel.getText().toString().trim();
        String addr = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(contacter)) {
            showCustomToast("请输入联系人！");
            return;
        }
        if (TextUtils.isEmpty(contactTel)) {
            showCustomToast("请输入联系电话！");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            showCustomToast("请输入详细地址！");
            return;
        }
        // The loading dialog is dismissed in both callbacks, so it never outlives the request.
        showLoadingDialog("请稍后！");
        ApiConfig.ApiRequestListener<String> listener = new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String code, String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        };
        if (address == null) {
            AddressApi.get().AddressAdd(mContext, contacter, contactTel, addr, listener);
        } else {
            // The existing sortField is sent back as a string, so editing an address keeps its
            // default flag unchanged.
            AddressApi.get().AddressEdit(mContext, address.getId(), contacter, contactTel, addr, String.valueOf(address.getSortField()), listener);
        }
    }

    @Override
    public void onGoBack(View v) {
        finish();
    }
}
