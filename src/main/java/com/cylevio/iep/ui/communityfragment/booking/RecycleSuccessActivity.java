/*
 * Shows the result of a finished recycling order. onCreate reads the launching Intent and decides
 * whether the order paid eco-coins or cash. For coins it adds the amount to the shared balance in
 * UserMsgInfo; for cash it leaves the balance as it is. It then calls init, which binds the views
 * and formats them from the fields set so far. The back key is swallowed, so only the OK button
 * closes the screen.
 */
package com.cylevio.iep.ui.communityfragment.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.UserMsgInfo;

import java.math.BigDecimal;

//回收成功Activity
public class RecycleSuccessActivity extends BaseLucencyActivity {

    /**
     * Set to 2 for cash in both branches. init picks the title and the amount format from it.
     */
    private int recycleMode;
    // 本次获得积分
    TextView textViewGetIntegral;
    private TextView tvGetIntegralTitle;
    // 我的总积分
    TextView textViewTotalIntegral;
    Button buttonOK;
    TextView textViewHint;
    /**
     * Shown, followed by 元, only when recycleMode is 2.
     */
    private double cash;

    // 本次获得的积分
    String point = "";
    String orderid = ""; // 订单id
    String mature = ""; // 成熟度
    /**
     * Decimal string of the balance after this order. init parses it as a double, so it must be
     * numeric.
     */
    String totalPoint = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle_successed);

        Intent intent = getIntent();
        if (intent.hasExtra("orderId")) {
            orderid = intent.getStringExtra("orderId");
        }
        // This branch expects orderId to hold at least three ';'-separated fields. For example,
        // "A1;1;30" gives orderid "A1", mode 1 and 30 coins.
        if (intent.hasExtra("status") && intent.getStringExtra("status").equals("completed")) {
            // orderId 格式：订单id;回收方式;数值
            String[] fields = orderid.split(";");
            orderid = fields[0];
            recycleMode = Integer.parseInt(fields[1]);
            // Only mode 1 adds the value to the balance; any other mode treats it as cash, shown
            // as cash, and leaves the balance unchanged. A recreated screen (savedInstanceState
            // set) finds the value already added.
            if (recycleMode == 1) {
                // 回收环保币，追加环保币
                point = fields[2];
                // With a balance of 100 and point "30", totalPoint becomes "130.0".
                totalPoint = String.valueOf((savedInstanceState == null ? UserMsgInfo.get().amount.add(new BigDecimal(point)) : UserMsgInfo.get().amount).doubleValue()); // 累加环保币
            } else {
                // Any mode other than 1 is normalised to 2, so init shows the cash title and
                // amount.
                recycleMode = 2;
                cash = Double.parseDouble(fields[2]);
                totalPoint = String.valueOf(UserMsgInfo.get().amount.doubleValue()); // 环保币不变
            }
            // 更新环保币
            UserMsgInfo.get().amount = new BigDecimal(totalPoint);
        }else {
            if (intent.hasExtra("recycleMode")) {
                recycleMode = intent.getIntExtra("recycleMode", 0);
            }
            if (intent.hasExtra("point")) { // 本次获得的积分
                point = intent.getStringExtra("point");
                // Here mode 2 means cash, so a missing recycleMode (0) counts as points and is
                // added to the balance, once: a recreated screen finds it already added.
                if (recycleMode == 2) {
                    // 回收现金，环保币不变
                    totalPoint = String.valueOf(UserMsgInfo.get().amount.doubleValue());
                } else {
                    // 回收环保币，追加环保币
                    totalPoint = String.valueOf((savedInstanceState == null ? UserMsgInfo.get().amount.add(new BigDecimal(point)) : UserMsgInfo.get().amount).doubleValue());
                }
                // 更新环保币
                UserMsgInfo.get().amount = new BigDecimal(totalPoint);
            }
            if (intent.hasExtra("cash")) {
                cash = intent.getDoubleExtra("cash", 0);
            }
        }
        // These extras apply after either branch. A supplied totalPoint replaces the displayed
        // total, but UserMsgInfo keeps the amount computed above.
        if (intent.hasExtra("receivedPoint")) {
            point = intent.getStringExtra("receivedPoint");
        }
        if (intent.hasExtra("receivedMature")) {
            mature = intent.getStringExtra("receivedMature");
        }
        if (intent.hasExtra("totalPoint")) {
            totalPoint = intent.getStringExtra("totalPoint");
        }

        // init must run after the fields are filled because it formats them. buttonOK is only
        // bound inside init, so the listener is attached afterwards.
        init();
        buttonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    //初始化
    private void init() {
        textViewHint = findViewById(R.id.textViewHint);
        textViewGetIntegral = findViewById(R.id.textViewGetIntegral);
        tvGetIntegralTitle = findViewById(R.id.tvGetIntegralTitle);
        textViewTotalIntegral = findViewById(R.id.textViewTotalIntegral);
        buttonOK = findViewById(R.id.buttonOK);

        tvGetIntegralTitle.setText(recycleMode == 2 ? "获得现金" : "获得环保币");
        // Coin amounts are cut to whole numbers by the int cast, so "30.7" shows as 30. point must
        // parse whenever the mode is not 2.
        textViewGetIntegral.setText(recycleMode == 2 ? cash + "元" : (int) Double.parseDouble(point) + "环保币");
        textViewTotalIntegral.setText((int)Double.parseDouble(totalPoint) + "环保币");

    }

    //禁止返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the screen stays open. Other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
