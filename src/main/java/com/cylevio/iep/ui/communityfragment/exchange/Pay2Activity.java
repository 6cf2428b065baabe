/*
 * Shows a goods item from the exchange shop passed in the launching Intent, lets the user pick one
 * of three payment options, and submits the order. The chosen option decides the path. Coin
 * payment posts to the server and opens PayResultActivity itself. WeChat payment fetches signed
 * order fields from the server and hands them to the WeChat SDK. Alipay payment fetches an order
 * string, runs the blocking SDK call on a worker thread and returns its result to mHandler on the
 * main thread, which then opens PayResultActivity. terminalNo and dataBean are filled by initView
 * in onResume and read by all three submit methods.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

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
import com.cylevio.iep.bean.AliPayBean;
import com.cylevio.iep.bean.ExchangeShopListBean;
import com.cylevio.iep.bean.ExchangeShopSubmitBean;
import com.cylevio.iep.bean.WXPayBean;
import com.cylevio.iep.utils.UserSharedPreferencesUtil;
import com.cylevio.iep.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 兑换商城；提交订单页面（确认支付页面）
 */
public class Pay2Activity extends AppCompatActivity {

    /**
     * Compared against every installed package name in isInstallApp; the match is exact after the
     * installed name is lower-cased.
     */
    public static final String PACK_NAME = "com.tencent.mm";
    /**
     * Assigned in each onCreate, so it holds the most recently created instance of this activity;
     * this class never clears it.
     */
    public static Pay2Activity instance;
    /**
     * Tag put on the Alipay result Message in Pay2 and tested in mHandler; both sides read this
     * same field, so the two stay in step.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * Read from the launching Intent in initView and sent with every order request; dataBean must
     * be present in the Intent, because initView dereferences it at once.
     */
    private String terminalNo;
    private ExchangeShopListBean.DataBean dataBean;

    @BindView(R.id.shopImage)
    ImageView shopImage;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopCoin)
    TextView shopCoin;
    @BindView(R.id.shopPrice)
    TextView shopPrice;
    @BindView(R.id.currentCoin)
    TextView currentCoin;
    @BindView(R.id.cb_pay3)
    RadioButton cbPay3;
    @BindView(R.id.coinPay)
    RelativeLayout coinPay;
    @BindView(R.id.cb_pay1)
    RadioButton cbPay1;
    @BindView(R.id.wePay)
    RelativeLayout wePay;
    @BindView(R.id.cb_pay2)
    RadioButton cbPay2;
    @BindView(R.id.aliPay)
    RelativeLayout aliPay;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay2);
        ButterKnife.bind(this);
        instance = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning from another app or screen
        // re-reads the Intent and clears any payment choice the user had made.
        initView();
    }

    /**
     * 显示商品信息和当前可用的环保币、积分
     */
    private void initView() {
        Intent intent = getIntent();
        terminalNo = intent.getStringExtra("terminalNo");
        dataBean = (ExchangeShopListBean.DataBean) intent.getSerializableExtra("dataBean");

        Glide.with(this).load(dataBean.getImage()).into(shopImage);
        shopName.setText(dataBean.getGoodName());
        int conversionPrice = dataBean.getConversionPrice();
        shopCoin.setText(conversionPrice + "环保币");
        shopPrice.setText("￥" + dataBean.getGoodPrice());

        // Both balances are strings from the user preference store and must parse as decimal ints,
        // since the check below calls Integer.parseInt on each.
        final String amount = UserSharedPreferencesUtil.getSharedPreferences(this).getUserData("amount");
        final String points = UserSharedPreferencesUtil.getSharedPreferences(this).getUserData("points");
        currentCoin.setText("当前可用:" + amount + "环保币/" + points + "积分");
        currentCoin.setVisibility(View.VISIBLE);

        // The coin option is blocked only when both balances fall short. Example: price 50, amount
        // 30, points 60 gives 30<50 true but 60<50 false, so the option stays clickable. Once
        // blocked, it is not re-enabled here.
        if (Integer.parseInt(amount) < conversionPrice && Integer.parseInt(points) < conversionPrice) {
            cbPay3.setClickable(false);
            coinPay.setClickable(false);
        }

        // Starts with nothing checked, so Submit shows the choose-a-method toast until a row is
        // tapped.
        cbPay1.setChecked(false);
        cbPay2.setChecked(false);
        cbPay3.setChecked(false);
    }

    /**
     * 选择支付方式、提交、返回
     */
    @OnClick({R.id.back, R.id.coinPay, R.id.wePay, R.id.aliPay, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Each row tap checks one button and unchecks the other two, keeping at most one
            // checked; Submit then tests them in the order WeChat, Alipay, coin.
            case R.id.coinPay:
                cbPay1.setChecked(false);
                cbPay2.setChecked(false);
                cbPay3.setChecked(true);
                break;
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
            case R.id.btnSubmit:
                if (cbPay1.isChecked()) {
                    //微信支付

                    cbPay1Method();

                } else if (cbPay2.isChecked()) {
                    //支付宝支付

                    cbPay2Method();

                } else if (cbPay3.isChecked()) {
                    //环保币支付

                    cbPay3Method();

                } else {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 环保币支付
     */
    private void cbPay3Method() {
        // The coin request nests the user id inside a "user" map, unlike the flat maps of the
        // other two methods; a missing id is sent as an empty string, and the bag count is always
        // "1".
        Map<String, String> user = new HashMap<>();
        SharedPreferences sharedName = getSharedPreferences("UserState", 0);
        user.put("id", sharedName.getString("id", ""));
        Map<String, Object> map = new HashMap<>();
        map.put("user", user);
        map.put("terminalNo", terminalNo);
        map.put("goodId", dataBean.getId());
        map.put("garbageBagNum", "1");
        // The network call runs on a fresh thread and the callbacks run on the main thread, so the
        // toasts and startActivity below may touch the UI.
        Utils.getRetrofit("https://app-server.example:9096/api/1.0/terminal/code/").getRewardsShop(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExchangeShopSubmitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ExchangeShopSubmitBean submitBean) {
                        Intent intent = new Intent(Pay2Activity.this, PayResultActivity.class);
                        // Only this exact server message counts as success (payResult 0); any
                        // other message gives payResult -1 and is shown as a toast. Both outcomes
                        // open the result page and close this one.
                        if (submitBean.getMessage().equals("成功响应")) {
                            intent.putExtra("payResult", 0);
                        } else {
                            intent.putExtra("payResult", -1);
                            Toast.makeText(Pay2Activity.this, submitBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure is handled like a rejected order:
                        // payResult -1, then the error text is shown.
                        Intent intent = new Intent(Pay2Activity.this, PayResultActivity.class);
                        intent.putExtra("payResult", -1);
                        startActivity(intent);
                        Toast.makeText(Pay2Activity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 微信支付
     */
    private void cbPay1Method() {
        // Both online-payment requests send the same five keys; detailCode comes from the user
        // preference store, while userID comes from the "UserState" file.
        Map<String, String> map = new HashMap<>();
        map.put("terminalNo", terminalNo);
        SharedPreferences sharedName = getSharedPreferences("UserState", 0);
        map.put("userID", sharedName.getString("id", ""));
        map.put("commodityId", dataBean.getId());
        map.put("commodityType", dataBean.getGoodType());
        String detailCode = UserSharedPreferencesUtil.getSharedPreferences(this).getUserData("detailCode");
        map.put("detailCode", detailCode);
        Utils.getRetrofit("https://app-server.example:9099/api/1.0/weChat/").getWXPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WXPayBean wexPayBean) {
                        // The WeChat app check runs only after the server has answered, so the
                        // order is requested even when the app is missing.
                        if (isInstallApp(Pay2Activity.this)) {
                            // Only a response whose package field equals "Sign=WXPay" is handed to
                            // Pay1; anything else shows a server-error toast and no payment
                            // starts. This path never opens PayResultActivity.
                            if (wexPayBean.getData().getPackageX().equals("Sign=WXPay")) {
                                Pay1(wexPayBean);
                            } else {
                                Toast.makeText(Pay2Activity.this, "服务器内部错误", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Pay2Activity.this, "未找到微信，请先安装", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show a toast; the user stays on this page and may submit
                        // again.
                        Toast.makeText(Pay2Activity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 检查手机上是否安装了微信
     */
    public static boolean isInstallApp(Context context) {
        PackageManager pm = context.getPackageManager();
        // Scans the whole installed-package list linearly; a null list is treated as not
        // installed.
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                if (packageInfo.get(i).packageName.toLowerCase(Locale.ENGLISH).equals(PACK_NAME)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 调起微信支付
     */
    private void Pay1(WXPayBean bean) {
        final WXPayBean.DataBean data = bean.getData();
        // The app id comes from the server response; the same id creates the API object and is
        // registered before the request is sent.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, data.getAppid());  //微信开放平台申请得到的APPID，由服务器下单时返回
        api.registerApp(data.getAppid());
        //封装数据
        PayReq request = new PayReq();
        // All seven request fields are copied unchanged from the server data.
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        //发起请求
        api.sendReq(request);
    }

    /**
     * 调起支付宝支付
     */
    private void cbPay2Method() {
        // Same parameters and base path as the WeChat request; only the service method differs.
        Map<String, String> map = new HashMap<>();
        map.put("terminalNo", terminalNo);
        SharedPreferences sharedName = getSharedPreferences("UserState", 0);
        map.put("userID", sharedName.getString("id", ""));
        map.put("commodityId", dataBean.getId());
        map.put("commodityType", dataBean.getGoodType());
        String detailCode = UserSharedPreferencesUtil.getSharedPreferences(this).getUserData("detailCode");
        map.put("detailCode", detailCode);
        Utils.getRetrofit("https://app-server.example:9099/api/1.0/weChat/").getAliPay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AliPayBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AliPayBean aliPayBean) {
                        // When the response code matches the one value checked, the message field
                        // is treated as the order string and passed to Pay2; otherwise that
                        // message is shown as a toast.
                        if (aliPayBean.getCode().equals("10000")) {
                            Pay2(aliPayBean.getMessage());
                        } else {
                            Toast.makeText(Pay2Activity.this, aliPayBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(Pay2Activity.this, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 调起支付宝支付的方法
     *
     * @param orderInfo 向服务器请求得到的订单信息
     */
    private void Pay2(final String orderInfo) {
        // PayTask.payV2 blocks until the SDK payment flow returns, so it runs on a new thread;
        // passing true asks the SDK to show its loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(Pay2Activity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map travels to mHandler as msg.obj, which moves handling back to the
                // main thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it is bound to the main looper and may start activities and show toasts.
     */
    private Handler mHandler = new Handler() {
        private String value;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                Map<String, String> result = (Map<String, String>) msg.obj;
                //获取支付结果状态码
                value = "";
                for (Map.Entry<String, String> entry : result.entrySet()) {
                    String key = entry.getKey();
                    // This local shadows the field; the field is reached through this.value.
                    String value = entry.getValue();
                    if (key.equals("resultStatus")) {
                        this.value = value;
                    }
                }
                Intent intent = new Intent(Pay2Activity.this, PayResultActivity.class);
                // Every branch shows a toast, opens the result page and finishes. Only "9000"
                // gives payResult 0, and only "6001" gives -2; all others give -1, including the
                // two unknown-result cases. Example: resultStatus "6001" shows "用户中途取消", and the
                // result page then displays the cancel tip.
                switch (this.value) {
                    case "9000":
                        showCustomToast("订单支付成功");
                        intent.putExtra("payResult", 0);
                        startActivity(intent);
                        finish();
                        break;
                    case "8000":
                        showCustomToast("正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                        intent.putExtra("payResult", -1);
                        startActivity(intent);
                        finish();
                        break;
                    case "4000":
                        showCustomToast("订单支付失败");
                        intent.putExtra("payResult", -1);
                        startActivity(intent);
                        finish();
                        break;
                    case "5000":
                        showCustomToast("重复请求");
                        intent.putExtra("payResult", -1);
                        startActivity(intent);
                        finish();
                        break;
                    case "6001":
                        showCustomToast("用户中途取消");
                        intent.putExtra("payResult", -2);
                        startActivity(intent);
                        finish();
                        break;
                    case "6002":
                        showCustomToast("网络连接出错");
                        intent.putExtra("payResult", -1);
                        startActivity(intent);
                        finish();
                        break;
                    case "6004":
                        showCustomToast("支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                        intent.putExtra("payResult", -1);
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        showCustomToast("其它支付错误");
                        intent.putExtra("payResult", -1);
                        startActivity(intent);
                        finish();
                        break;
                }
            }
        }
    };

    private void showCustomToast(String str) {
        Toast.makeText(Pay2Activity.this, str, Toast.LENGTH_SHORT).show();
    }
}
