/*
 * Shows one item from intent extras, with its price both as a coin count and in yuan, the user's
 * coin balance from shared preferences, and three payment rows whose radio buttons act as a single
 * choice. Clicking a row checks its button and unchecks the other two; submit reacts to whichever
 * is checked. Pay2 runs an Alipay PayTask on a worker thread and hands the result map to mHandler,
 * which maps its resultStatus to a payResult of 0, -1 or -2, opens PayResultActivity and finishes.
 * goExchange sends an exchange request through SchoolApi and opens the same result screen.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.SchoolApi;
import com.cylevio.iep.ui.communityfragment.exchange.PayResultActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PayActivity extends AppCompatActivity {

    @BindView(R.id.currentCoin)
    TextView currentCoin;
    @BindView(R.id.shopImage)
    ImageView shopImage;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopCoin)
    TextView shopCoin;
    @BindView(R.id.shopPrice)
    TextView shopPrice;
    @BindView(R.id.cb_pay1)
    RadioButton cbPay1;
    @BindView(R.id.wePay)
    RelativeLayout wePay;
    @BindView(R.id.cb_pay2)
    RadioButton cbPay2;
    @BindView(R.id.aliPay)
    RelativeLayout aliPay;
    @BindView(R.id.cb_pay3)
    RadioButton cbPay3;
    @BindView(R.id.coinPay)
    RelativeLayout coinPay;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    private String id;
    /**
     * The channal extra, 0 when absent; cbPay3Method passes it to goExchange as a decimal string.
     */
    private int channal;

    /**
     * Tags messages from Pay2's worker thread so handleMessage can tell them apart from others.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * Set in onCreate to the most recently created PayActivity.
     */
    public static PayActivity instance = null;
    /**
     * isInstallApp compares this against each installed package name after lower-casing that name.
     */
    public static final String PACK_NAME = "com.tencent.mm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running initView on each resume re-reads the extras and the balance and clears any
        // payment choice made before leaving.
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        channal = intent.getIntExtra("channal", 0);
        String img = intent.getStringExtra("img");
        // A missing price is 0, which shows as 0 coins and ￥0.00.
        int price = intent.getIntExtra("price", 0);
        String name = intent.getStringExtra("name");
        Glide.with(this).load(img).into(shopImage);
        shopName.setText(name);
        shopCoin.setText(price + "");
        // The yuan price is price / 100: 250 shows as ￥2.50.
        shopPrice.setText("￥" + String.format(Locale.ENGLISH, "%.2f", price / 100.0));

        // The balance is stored as a string under "amount" in the "UserState" preferences and must
        // parse as an int.
        SharedPreferences amount = getSharedPreferences("UserState", MODE_PRIVATE);
        String s = amount.getString("amount", "0");
        currentCoin.setText("当前可用:" + s);
        // A missing amount counts as 0. A balance below the price makes the coin option
        // unclickable.
        if (Integer.parseInt(s) < price) {
            // Both the button and its row are disabled, since a click on either would check the
            // coin option.
            cbPay3.setClickable(false);
            coinPay.setClickable(false);
        }

        // Unchecked on every resume, so submit shows the choose-a-method toast until a row is
        // tapped.
        cbPay1.setChecked(false);
        cbPay2.setChecked(false);
        cbPay3.setChecked(false);
    }


    /**
     * One handler serves the three payment rows, back and submit, told apart by view id.
     */
    @OnClick({R.id.wePay, R.id.aliPay, R.id.coinPay, R.id.back, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wePay:
                cbPay1.setChecked(true);
                cbPay2.setChecked(false);
                cbPay3.setChecked(false);
                break;
            case R.id.aliPay:
                cbPay1.setChecked(false);
                cbPay2.setChecked(true);
                cbPay3.setChecked(false);
                break;
            case R.id.coinPay:
                cbPay1.setChecked(false);
                cbPay2.setChecked(false);
                cbPay3.setChecked(true);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btnSubmit:
                // Options are tested in the order one, two, three, so the first checked one
                // decides.
                if (cbPay1.isChecked()) {
                    // WeChat pay: nothing happens yet
                } else if (cbPay2.isChecked()) {
                    // Alipay: nothing happens yet
                } else if (cbPay3.isChecked()) {
                    Toast.makeText(this, "暂时无法兑换", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends the item id and channal as an exchange; goExchange handles the outcome.
     */
    private void cbPay3Method() {
        goExchange(id, String.valueOf(channal));
    }

    /**
     * Scans every installed package and returns true on the first whose lower-cased name equals
     * PACK_NAME; a null list or no match gives false.
     */
    public static boolean isInstallApp(Context con) {
        boolean bIsInstall = false;
        PackageManager pm = con.getPackageManager();
        List<PackageInfo> piList = pm.getInstalledPackages(0);
        if (null != piList) {
            for (int i = 0; i < piList.size(); i++) {
                PackageInfo pi = piList.get(i);
                String pn = pi.packageName.toLowerCase(Locale.ENGLISH);
                if (pn.equals(PACK_NAME)) {
                    bIsInstall = true;
                    break;
                }
            }
        }
        return bIsInstall;
    }

    /*
     * 支付宝支付
     * */
    private void Pay2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 returns the result map only when the payment flow ends, so it runs here
                // off the main thread; the map travels to mHandler tagged with SDK_PAY_FLAG.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * show toasts and start activities.
     */
    private Handler mHandler = new Handler() {
        // Keeps the resultStatus of the latest message; it is not reset between messages.
        private String value;

        @SuppressLint("HandlerLeak")
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // 根据参数中的what的值判断是否是从哪个支付接口中返回的
            if (msg.what == SDK_PAY_FLAG) {
                // The cast relies on Pay2 having put a Map<String, String> in obj.
                @SuppressWarnings("unchecked")
                Map<String, String> resultMap = (Map<String, String>) msg.obj;

                // 获取key为"resultStatus"的值，为字符串类型的9000、8000、4000等
                for (Map.Entry<String, String> entry : resultMap.entrySet()) {
                    if (entry.getKey().equals("resultStatus")) {
                        value = entry.getValue();
                    }
                }

                // 先根据value的值来判断支付结果
                switch (value) {
                    // Only 9000 sends payResult 0 and only 6001 sends -2; 4000, 8000, 5000, 6002,
                    // 6004 and any other status send -1. Every branch shows a toast, opens
                    // PayResultActivity and finishes.
                    case "9000":
                        Toast.makeText(PayActivity.this, "订单支付成功",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        intent.putExtra("payResult", 0);
                        startActivity(intent);
                        finish();
                        break;
                    case "4000":
                        Toast.makeText(PayActivity.this, "订单支付失败",
                                Toast.LENGTH_SHORT).show();
                        Intent intent2 = new Intent(PayActivity.this, PayResultActivity.class);
                        intent2.putExtra("payResult", -1);
                        startActivity(intent2);
                        finish();
                        break;
                    case "8000":
                        Toast.makeText(PayActivity.this, "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态",
                                Toast.LENGTH_SHORT).show();
                        Intent intent3 = new Intent(PayActivity.this, PayResultActivity.class);
                        intent3.putExtra("payResult", -1);
                        startActivity(intent3);
                        finish();
                        break;
                    case "5000":
                        Toast.makeText(PayActivity.this, "重复请求",
                                Toast.LENGTH_SHORT).show();
                        Intent intent4 = new Intent(PayActivity.this, PayResultActivity.class);
                        intent4.putExtra("payResult", -1);
                        startActivity(intent4);
                        finish();
                        break;
                    case "6001":
                        Toast.makeText(PayActivity.this, "用户中途取消",
                                Toast.LENGTH_SHORT).show();
                        Intent intent6 = new Intent(PayActivity.this, PayResultActivity.class);
                        intent6.putExtra("payResult", -2);
                        startActivity(intent6);
                        finish();
                        break;
                    case "6002":
                        Toast.makeText(PayActivity.this, "网络连接出错",
                                Toast.LENGTH_SHORT).show();
                        Intent intent7 = new Intent(PayActivity.this, PayResultActivity.class);
                        intent7.putExtra("payResult", -1);
                        startActivity(intent7);
                        finish();
                        break;
                    case "6004":
                        Toast.makeText(PayActivity.this, "支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态",
                                Toast.LENGTH_SHORT).show();
                        Intent intent8 = new Intent(PayActivity.this, PayResultActivity.class);
                        intent8.putExtra("payResult", -1);
                        startActivity(intent8);
                        finish();
                        break;
                    default:
                        Toast.makeText(PayActivity.this, "其它支付错误",
                                Toast.LENGTH_SHORT).show();
                        Intent intent10 = new Intent(PayActivity.this, PayResultActivity.class);
                        intent10.putExtra("payResult", -1);
                        startActivity(intent10);
                        finish();
                        break;
                }
            }
        }
    };

    /**
     * Requests an exchange of the item id over channal through SchoolApi and reports the outcome
     * on PayResultActivity.
     */
    public void goExchange(String id, String channal) {
        SchoolApi.get().GoExchangeCommodity(this, id, channal, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String message, String sdk) {
                // Success counts only when the message equals "生成订单" exactly; that opens the
                // result screen with payResult 0 and closes this one, while any other message
                // leaves the screen as is.
                if(message.equals("生成订单")){
                    Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                    intent.putExtra("payResult", 0);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                // Failure opens the result screen with payResult -1 and shows the server message
                // as a toast; this screen is not finished.
                Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                intent.putExtra("payResult", -1);
                startActivity(intent);
                showCustomToast(message);
            }
        });
    }

    private void showCustomToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
