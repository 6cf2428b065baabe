/*
 * Receives the WeChat payment result through the WeChat SDK, opens PayResultActivity with the
 * result code, and closes the order-submission activity if it is still open. The activity has no
 * layout and finishes right after handing its intent to the SDK.
 */
package com.cylevio.iep.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cylevio.iep.ui.communityfragment.exchange.Pay2Activity;
import com.cylevio.iep.ui.communityfragment.exchange.PayResultActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页面（微信 SDK 回调本页），显示支付结果并关闭提交订单页面
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //0 支付成功，-2 用户取消，其他为支付失败
        Intent intent = new Intent(this, PayResultActivity.class);
        // Success (0) and cancel (-2) pass through unchanged; any other error code is sent as -1.
        intent.putExtra("payResult", baseResp.errCode == BaseResp.ErrCode.ERR_OK || baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? baseResp.errCode : -1);
        startActivity(intent);
        // The order page is closed whatever the result, if its static instance is still set.
        if (Pay2Activity.instance != null) {
            Pay2Activity.instance.finish();
        }
    }
}
