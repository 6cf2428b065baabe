/*
 * Shows one pending resident request (an appeal, an unbind request or an entry application) and
 * lets the user cancel it. onCreate inflates the layout, initView looks up the views and wires the
 * listeners, then init copies the intent extras into fields and picks the title, button label and
 * shown details by type. A tap on the cancel button routes by the same type to one of three
 * UserApi calls. Each call shows a loading dialog, dismisses it on either outcome, and leaves the
 * screen on success.
 */
package com.cylevio.iep.ui.minefragment.activity.binduser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.utils.StringUtil;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 待确定
 */
public class UndeterminedActivity extends BaseLucencyActivity implements View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    /**
     * Values of the "type" intent extra; TYPE_APPLY is 3, and any other value leaves title, button
     * and details unset and makes the cancel button do nothing.
     */
    public static final int TYPE_APPEAL = 0;
    public static final int TYPE_UNBIND = 1;
    public static final int TYPE_APPLY = 3;


    private CustomToolBarView ctbv;
    private TextView tvStatus;
    private TextView tvAddress;
    private TextView tvPhone;
    private TextView tvName;
    /**
     * Stays 0, which is TYPE_APPEAL, when the intent carries no "type" extra.
     */
    private int type;
    private Button btnCancel;
    /**
     * Each id stays empty unless its matching extra is present; on cancel only the id belonging to
     * the current type is sent.
     */
    private String mAppealId = ""; //申诉id
    private String residentQuartersId = ""; //小区id
    private String id = ""; //解绑id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_undetermined);
        // initView must run first because init writes into the toolbar and text views that
        // initView looks up.
        initView();
        init();
    }

    private void initView() {
        ctbv = findViewById(R.id.ctbv);
        btnCancel = findViewById(R.id.btnCancel);
        tvAddress = findViewById(R.id.tvAddress);
        tvStatus = findViewById(R.id.tvStatus);
        tvPhone = findViewById(R.id.tvPhone);
        tvName = findViewById(R.id.tvName);

        ctbv.setOnGoBackClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * Display values copied from the intent; each stays empty when its extra is absent.
     */
    private String mName = "";
    private String mPhone = "";
    private String mAddress = "";

    private void init() {
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
        }
        if (intent.hasExtra("name")) {
            mName = getIntent().getStringExtra("name");
        }
        if (intent.hasExtra("phone")) {
            mPhone = getIntent().getStringExtra("phone");
        }
        if (intent.hasExtra("address")) {
            mAddress = getIntent().getStringExtra("address");
        }
        if (intent.hasExtra("appealId")) {
            mAppealId = getIntent().getStringExtra("appealId");
        }
        if (intent.hasExtra("residentQuartersId")) {
            residentQuartersId = getIntent().getStringExtra("residentQuartersId");
        }
        if (intent.hasExtra("id")) {
            id = getIntent().getStringExtra("id");
        }
        // A "status" extra replaces the fixed pending label shown otherwise.
        if (intent.hasExtra("status")) {
            tvStatus.setText(intent.getStringExtra("status"));
        } else {
            tvStatus.setText("（待审核）");
        }
        // All three branches fill the same three text views and differ only in toolbar title and
        // button label; the phone is shown after StringUtil.phoneEncrypt.
        if (type == TYPE_APPEAL) {
            ctbv.setTextTitleName("住户申诉");
            btnCancel.setText("取消申诉");
            tvName.setText(mName);
            tvPhone.setText(StringUtil.phoneEncrypt(mPhone));
            tvAddress.setText(mAddress);
        } else if (type == TYPE_UNBIND) {
            ctbv.setTextTitleName("申请解绑");
            btnCancel.setText("取消解绑");
            tvName.setText(mName);
            tvPhone.setText(StringUtil.phoneEncrypt(mPhone));
            tvAddress.setText(mAddress);
        } else if (type == TYPE_APPLY) {
            ctbv.setTextTitleName("申请入户");
            btnCancel.setText("取消入户");
            tvName.setText(mName);
            tvPhone.setText(StringUtil.phoneEncrypt(mPhone));
            tvAddress.setText(mAddress);
        }


    }

    /**
     *  取消申诉
     * @param appealId
     */
    private void cancelResidentAppeal(String appealId) {
        // The dialog is dismissed in both callbacks, so every finished request closes it.
        showLoadingDialog();
        UserApi.get().cancelResidentAppeal(mContext, appealId, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                // On success this screen closes and ResidentBindingActivity opens; on failure the
                // user stays here and sees the returned message as a toast.
                finish();
                startActivity(ResidentBindingActivity.class);
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    /**
     *  取消解绑
     * @param id
     */
    private void cancelResidentUnbind(String id) {
        showLoadingDialog();
        UserApi.get().cancelResidentUnbind(mContext, id, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                // Unlike the appeal cancel, success toasts the returned data and notifies local
                // listeners instead of opening another screen.
                showCustomToast(data);
                // The launching intent, extras and all, is reused as the broadcast payload with
                // only its action changed, so receivers of
                // BindingInfoActivity.ACTION_EXCHANGE_BINDING_DETAIL get the same name, phone,
                // address and ids this screen received.
                Intent intent = getIntent();
                intent.setAction(BindingInfoActivity.ACTION_EXCHANGE_BINDING_DETAIL);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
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
     * 取消申请入户
     * @param residentQuartersId
     */
    private void cancelApply(String residentQuartersId) {
        showLoadingDialog();
        // An entry application is cancelled through deleteMember with the quarters id, not a
        // separate request id.
        UserApi.get().deleteMember(mContext, residentQuartersId, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                showCustomToast(data);
                finish();
                startActivity(ResidentBindingActivity.class);
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                // Dispatches on the type read in init; a value outside the three constants matches
                // no case and the tap does nothing.
                switch (type) {
                    case TYPE_APPEAL:
                        cancelResidentAppeal(mAppealId);
                        break;
                    case TYPE_UNBIND:
                        cancelResidentUnbind(id);
                        break;
                    case TYPE_APPLY:
                        cancelApply(residentQuartersId);
                        break;
                }

                break;
        }
    }

    @Override
    public void onGoBack(View v) {
        // The toolbar back action only closes the screen and sends no request.
        finish();
    }
}
