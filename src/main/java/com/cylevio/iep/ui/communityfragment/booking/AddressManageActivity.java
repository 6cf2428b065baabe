/*
 * Address list screen. Tapping a row returns that address to the caller as "checkaddress". Each
 * row offers set-as-default, edit and delete. The list holds the first page of up to 20 addresses.
 * It is reloaded after a successful add or edit, which arrive through onActivityResult, and after
 * a successful set-default or delete, which go through reloadListener. The shared list field backs
 * the adapter, and every reload clears and refills it.
 */
package com.cylevio.iep.ui.communityfragment.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.AddressApi;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.UserAddressInfo;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理：点击地址返回选中的地址("checkaddress")；设为默认、编辑、删除、新增
 */
public class AddressManageActivity extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener {

    /**
     * One request code serves both add and edit, because both only need a reload on RESULT_OK.
     */
    private static final int EDIT_CODE = 1;

    private List<UserAddressInfo.userAddress> list = new ArrayList<>();
    private AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ((CustomToolBarView) findViewById(R.id.ctbv)).setOnGoBackClickListener(this);
        ListView lvAddress = findViewById(R.id.lvAddress);
        lvAddress.setEmptyView(findViewById(R.id.tvNoAddress));
        adapter = new AddressAdapter();
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selected address is returned as a Serializable extra and the screen closes.
                setResult(RESULT_OK, new Intent().putExtra("checkaddress", list.get(position)));
                finish();
            }
        });
        findViewById(R.id.btnAddAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddressEditActivity.class).putExtra("EditOrAdd", "Add"), EDIT_CODE);
            }
        });
        getAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_CODE && resultCode == RESULT_OK) {
            getAddressList();
        }
    }

    private void getAddressList() {
        showLoadingDialog("请稍后！");
        // Only page 1 with a page size of 20 is requested, so addresses beyond the twentieth are
        // not shown.
        AddressApi.get().AddressList(mContext, 1, 20, new ApiConfig.ApiRequestListener<UserAddressInfo>() {
            @Override
            public void onSuccess(String code, UserAddressInfo info) {
                dismissLoadingDialog();
                // The list is cleared first. When the code is "0" nothing is added, so the empty
                // view appears.
                list.clear();
                if (!"0".equals(code)) {
                    list.addAll(info.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    /**
     * This listener is shared by set-default and delete. On success it leaves the loading dialog
     * open, because getAddressList shows its own dialog and dismisses it when the list arrives.
     */
    private final ApiConfig.ApiRequestListener<String> reloadListener = new ApiConfig.ApiRequestListener<String>() {
        @Override
        public void onSuccess(String code, String msg) {
            showCustomToast(msg);
            getAddressList();
        }

        @Override
        public void onFailure(String msg) {
            dismissLoadingDialog();
            showCustomToast(msg);
        }
    };

    @Override
    public void onGoBack(View v) {
        finish();
    }

    private class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every listener below is set again on each call to match the
            // current address.
            View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
            final UserAddressInfo.userAddress address = list.get(position);
            ((TextView) view.findViewById(R.id.tvName)).setText(address.getContacter() + "  " + address.getContacttel());
            ((TextView) view.findViewById(R.id.tvAddress)).setText(address.getAddress());
            TextView tvDefault = view.findViewById(R.id.tvDefault);
            // A sortField of 1 marks the default address. Its label has no click listener, so it
            // cannot be set as default again.
            tvDefault.setText(address.getSortField() == 1 ? "默认地址" : "设为默认");
            tvDefault.setOnClickListener(address.getSortField() == 1 ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog("请稍后！");
                    // The address id and the flag "1" are sent, and the list reloads afterwards to
                    // show the new default.
                    AddressApi.get().AddressDefault(mContext, address.getId(), "1", reloadListener);
                }
            });
            view.findViewById(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(mContext, AddressEditActivity.class)
                            .putExtra("EditOrAdd", "Edit").putExtra("address", address), EDIT_CODE);
                }
            });
            view.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingDialog("请稍后！");
                    AddressApi.get().AddressDelete(mContext, address.getId(), reloadListener);
                }
            });
            return view;
        }
    }
}
