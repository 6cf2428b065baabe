/*
 * Detail screen for a recycling booking, identified by the "id" extra. getStatus runs on every
 * resume and fills the texts from the server's status code. It also decides which actions to show:
 * cancel while the booking waits or has been accepted, and confirm once the collector has weighed
 * the items. Confirming marks the order with status "4". It then opens RecycleSuccessActivity with
 * an "orderId;mode;value" string and closes this screen.
 */
package com.cylevio.iep.ui.communityfragment.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.BookingApi;
import com.cylevio.iep.api.RecycleApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.BookingDetailInfo;
import com.cylevio.iep.view.CustomToolBarView;

/**
 * 预约回收状态：待接单、已接单时可取消；回收员称重后确认完成
 */
public class BookingStatusActivity extends BaseLucencyActivity implements View.OnClickListener, CustomToolBarView.OnGoBackClickListener {

    /**
     * The array is indexed by publishStatue. Index 0 is empty, and 1 to 5 map to waiting,
     * accepted, weighed, completed and cancelled.
     */
    private static final String[] STATUS = {"", "待接单", "已接单，回收员将按预约时段上门", "回收员已称重，请确认", "已完成", "已取消"};

    private String id;
    private BookingDetailInfo.BookingDetail detail;
    private TextView tvStatus, tvPublisher, tvAddress, tvTime, tvMemo, tvResult;
    private Button btnCancel, btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_status);
        id = getIntent().getStringExtra("id");
        ((CustomToolBarView) findViewById(R.id.ctbv)).setOnGoBackClickListener(this);
        tvStatus = findViewById(R.id.tvStatus);
        tvPublisher = findViewById(R.id.tvPublisher);
        tvAddress = findViewById(R.id.tvAddress);
        tvTime = findViewById(R.id.tvTime);
        tvMemo = findViewById(R.id.tvMemo);
        tvResult = findViewById(R.id.tvResult);
        btnCancel = findViewById(R.id.btnCancel);
        btnConfirm = findViewById(R.id.btnConfirm);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    /**
     * Refreshing here keeps the status current after returning from other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getStatus();
    }

    private void getStatus() {
        showLoadingDialog("请稍后！");
        BookingApi.get().GetGarbageStatus(mContext, id, new ApiConfig.ApiRequestListener<BookingDetailInfo.BookingDetail>() {
            @Override
            public void onSuccess(String code, BookingDetailInfo.BookingDetail bookingDetail) {
                dismissLoadingDialog();
                detail = bookingDetail;
                int status = detail.getPublishStatue();
                // For example, status 3 shows the weighed-please-confirm text. Values of 6 or more
                // show an empty string.
                tvStatus.setText(status < STATUS.length ? STATUS[status] : "");
                tvPublisher.setText(detail.getPublisher() + "  " + detail.getMobile());
                tvAddress.setText(detail.getAddress());
                tvTime.setText(detail.getRangeDate() + " " + detail.getRangeTime());
                tvMemo.setText(detail.getMemo());
                // A recycleMode of 2 reports cash in yuan. Any other mode reports points in eco
                // coins.
                tvResult.setText(detail.getRecycleMode() == 2 ? "回收所得：" + detail.getCash() + "元" : "回收所得：" + detail.getPoint() + "环保币");
                // The result is shown for statuses 3 and 4, cancel for 1 and 2, and confirm only
                // for 3.
                tvResult.setVisibility(status == 3 || status == 4 ? View.VISIBLE : View.GONE);
                btnCancel.setVisibility(status == 1 || status == 2 ? View.VISIBLE : View.GONE);
                btnConfirm.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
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
        // The dialog is shown before either request. A successful cancel leaves it open for
        // getStatus to dismiss.
        showLoadingDialog("请稍后！");
        if (v.getId() == R.id.btnCancel) {
            // The current user id is read from the "UserState" preferences and defaults to an
            // empty string.
            BookingApi.get().CancelBookings(mContext, id, getSharedPreferences("UserState", MODE_PRIVATE).getString("id", ""), new ApiConfig.ApiRequestListener<String>() {
                @Override
                public void onSuccess(String code, String msg) {
                    showCustomToast(msg);
                    getStatus();
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoadingDialog();
                    showCustomToast(msg);
                }
            });
        } else {
            // Confirm becomes visible only after getStatus has set detail, so detail is loaded by
            // the time this runs.
            RecycleApi.get().getConfirmOrder(mContext, id, "4", new ApiConfig.ApiRequestListener<String>() {
                @Override
                public void onSuccess(String code, String msg) {
                    dismissLoadingDialog();
                    // orderId 格式：订单id;回收方式;数值
                    int mode = detail.getRecycleMode();
                    // For example, id "12" with mode 1 and 30 points gives "12;1;30". Mode 2 sends
                    // the cash amount instead.
                    startActivity(new Intent(mContext, RecycleSuccessActivity.class)
                            .putExtra("status", "completed")
                            .putExtra("orderId", id + ";" + mode + ";" + (mode == 1 ? detail.getPoint() : detail.getCash())));
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    dismissLoadingDialog();
                    showCustomToast(msg);
                }
            });
        }
    }

    @Override
    public void onGoBack(View v) {
        finish();
    }
}
