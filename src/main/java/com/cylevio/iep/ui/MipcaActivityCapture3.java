/*
 * Scan screen that resolves a decoded string in two steps. First it looks the string up as an
 * exchange terminal; on success it opens that terminal's goods list. On failure it tries the same
 * string as a household code; on success it opens the coin-deduction screen for that household. If
 * both lookups fail, a toast shows the error and scanning resumes instead of closing the screen.
 */
package com.cylevio.iep.ui;

import android.content.Intent;
import android.widget.Toast;

import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.ExchangeApi;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.bean.UserDetailsByHouseCodeInfo;
import com.cylevio.iep.ui.communityfragment.exchange.GoodsList02Activity;
import com.cylevio.iep.ui.minefragment.activity.UCoinDeleteActivity;

import java.util.Map;

/**
 * 扫一扫（我的）：兑换机二维码进入该兑换机可购买的商品，住户二维码进入扣除该住户的环保币
 */
public class MipcaActivityCapture3 extends MipcaActivityCapture {

    @Override
    public void handleDecode(final String result) {
        // 先按兑换机编号查设备，不是兑换机再按住户码查住户
        ExchangeApi.get().scanGetTerminalState(this, result, new ApiConfig.ApiRequestListener<Map<String, Object>>() {
            @Override
            public void onSuccess(String code, Map<String, Object> terminal) {
                startActivity(new Intent(MipcaActivityCapture3.this, GoodsList02Activity.class)
                        .putExtra("terminalno", (String) terminal.get("terminalNo")));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                // Any failure of the terminal lookup, including a network error, falls through to
                // the household lookup with the same string.
                getHousehold(result);
            }
        });
    }

    private void getHousehold(final String houseCode) {
        UserApi.get().getUserDetailsByHouseCode(this, houseCode, new ApiConfig.ApiRequestListener<UserDetailsByHouseCodeInfo>() {
            @Override
            public void onSuccess(String code, UserDetailsByHouseCodeInfo info) {
                // The household details travel under the "UCoinDeleteActivity" key. The scanned
                // code goes as "usercode", and deleteCoin=true marks the deduction mode.
                startActivity(new Intent(MipcaActivityCapture3.this, UCoinDeleteActivity.class)
                        .putExtra("UCoinDeleteActivity", info)
                        .putExtra("usercode", houseCode)
                        .putExtra("deleteCoin", true));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(MipcaActivityCapture3.this, msg, Toast.LENGTH_SHORT).show();
                // The screen stays open so the user can scan again.
                restartPreviewAndDecode();
            }
        });
    }
}
