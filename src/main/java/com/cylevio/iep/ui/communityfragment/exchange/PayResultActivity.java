/*
 * Shows the outcome of a payment from the integer payResult extra: 0 gives the success icon and
 * title, while -1 and -2 both give the failure icon and title, and -2 adds a cancel tip. Both
 * buttons just close the page.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;

/**
 * 支付结果页面：支付成功、支付失败、用户取消
 */
public class PayResultActivity extends Activity {
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tips)
    TextView tips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // A missing extra defaults to -1, so the page shows failure; any value other than 0, -1 or
        // -2 matches no case and leaves the layout's default content.
        int payResult = intent.getIntExtra("payResult", -1);
        switch (payResult) {
            case 0:
                //支付成功
                Glide.with(this).load(R.drawable.ddzf_icon_paysuccess).into(imgState);
                tvState.setText("支付成功");
                break;
            case -1:
                //支付失败
                Glide.with(this).load(R.drawable.ddzf_icon_payfailure).into(imgState);
                tvState.setText("支付失败");
                // The tip view is made visible but given empty text for a plain failure.
                tips.setVisibility(View.VISIBLE);
                tips.setText("");
                break;
            case -2:
                //用户取消
                Glide.with(this).load(R.drawable.ddzf_icon_payfailure).into(imgState);
                tvState.setText("支付失败");
                tips.setVisibility(View.VISIBLE);
                tips.setText("用户取消");
                break;
        }
    }

    @OnClick({R.id.back, R.id.btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn1:
                //完成，直接结束这个页面
                finish();
                break;
        }
    }
}
