/*
 * Shows one exchangeable product, filled from Intent extras, and starts its exchange. onCreate
 * binds the views, then init reads the product bean, unit type, terminal number and the source
 * flag isMachine, which picks addCommodityData (1) or addMachineData (2) to fill the image area
 * and price texts. The exchange button follows the same flag: source 1 calls SchoolApi directly,
 * while source 2 first shows a confirmation dialog and then calls ExchangeApi with the machine
 * bean. Both request paths show the loading dialog, hide it in the callback, and on success open
 * Jfdh and close this screen.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.ExchangeApi;
import com.cylevio.iep.api.SchoolApi;
import com.cylevio.iep.bean.CommodityPagingInfo;
import com.cylevio.iep.bean.MachineGoodsListInfo;
import com.cylevio.iep.global.LoadingDialog;
import com.cylevio.iep.ui.communityfragment.exchange.adapter.HomePageImageHolder;
import com.cylevio.iep.ui.homefragment.activity.Jfdh;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.StringUtil;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * CommodityDetailsActivity
 * 商品详情
 */

public class CommodityDetailsActivity extends AppCompatActivity implements CustomToolBarView.OnGoBackClickListener {

    @BindView(R.id.ctbv)
    CustomToolBarView ctbv;
    @BindView(R.id.banner)
    ConvenientBanner banner;  // 顶部商品图区域
    @BindView(R.id.ivCommodityBanner)
    ImageView ivCommodityBanner;
    @BindView(R.id.tvName)
    TextView tvName; // 商品名
    @BindView(R.id.tvExchangePrice)
    TextView tvExchangePrice; // 兑换价格
    @BindView(R.id.tvExplain)
    TextView tvExplain; // 商品说明
    @BindView(R.id.btnGoExchange)
    Button btnGoExchange; // 立即兑换
    @BindView(R.id.ivShowInstructions)
    ImageView ivShowInstructions; // 显示/关闭说明
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvNowPrice)
    TextView tvNowPrice;
    @BindView(R.id.tvGetWay)
    TextView tvGetWay;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvPayNum)
    TextView tvPayNum;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvTotalPriceName)
    TextView tvTotalPriceName;

    /**
     * Image URLs for the top area, filled by the data method that init picks and handed to the
     * banner holder by initBanner.
     */
    List<String> imgs;

    /**
     * Product from the "commodity" extra; addCommodityData displays it and goExchange reads its
     * id.
     */
    CommodityPagingInfo.ListBean info;
    /**
     * Product from the "machineGoods" extra; addMachineData displays it and goMachineExchange
     * sends its fields.
     */
    MachineGoodsListInfo.ListBean bean;

    /**
     * Picks both the display method in init and the exchange path in onGoExchange. Any other
     * value, including the default 0 when the extra is absent, fills no product data and makes the
     * exchange button do nothing.
     */
    int isMachine = 0; // 1-驿站商品 2-兑换机商品

    /**
     * Next action of the instructions toggle: true means the next tap expands tvExplain.
     */
    boolean isShowInstructions = true;

    private LoadingDialog mLoadingDialog;

    /**
     * Held in a field so that the dialog's own click listener can dismiss it.
     */
    private Dialog dialog;

    /**
     * Unit label appended to every price text; init sets it from unitType before any text is
     * filled.
     */
    String exchangeUnit = "积分"; // 单位名称

    /**
     * Also sent with the machine exchange request. A value other than 1 or 2 is kept as passed,
     * while the label stays 积分.
     */
    int unitType = 1; // 1-积分（默认）2-环保币

    /**
     * Passed unchanged to the machine exchange request; stays null if the extra is absent.
     */
    String terminalNum;  // 兑换机终端号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_details);
        // Views must be bound before init, which writes to them and sets the toolbar listener.
        ButterKnife.bind(this);

        // Created before init so that exchange requests made later can show it; a tap outside the
        // dialog cancels it.
        mLoadingDialog = new LoadingDialog(this, "请稍候");
        mLoadingDialog.setCanceledOnTouchOutside(true);

        init();
    }

    /**
     * 显示加载提示框
     */
    public void showLoadingDialog() {
        // Both overloads return early if the dialog is missing or already visible, so repeated
        // calls while it is shown leave it as is.
        if (null == mLoadingDialog) {
            return;
        }

        if (mLoadingDialog.isShowing()) {
            return;
        }

        mLoadingDialog.show();
    }

    /**
     * 显示加载提示框
     *
     * @param loadingText 提示信息
     */
    public void showLoadingDialog(String loadingText) {
        if (null == mLoadingDialog) {
            return;
        }

        if (mLoadingDialog.isShowing()) {
            return;
        }

        // A null text keeps the current loading text, which starts as 请稍候.
        if (null != loadingText) {
            mLoadingDialog.setLoadingText(loadingText);
        }

        mLoadingDialog.show();
    }

    /**
     * 隐藏加载提示框
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void init() {
        imgs = new ArrayList<>();

        Intent intent = getIntent();

        // Each extra is optional; a missing one leaves the field's default.
        if (intent.hasExtra("commodity")) {
            info = (CommodityPagingInfo.ListBean) intent.getSerializableExtra("commodity");
        }

        if (intent.hasExtra("machineGoods")) {
            bean = (MachineGoodsListInfo.ListBean) intent.getSerializableExtra("machineGoods");
        }

        if (intent.hasExtra("unitType")) {
            unitType = intent.getIntExtra("unitType", 1);

            if (1 == unitType) {
                exchangeUnit = "积分";
            } else if (2 == unitType) {
                exchangeUnit = "环保币";
            }
        }

        if (intent.hasExtra("terminalNum")) {
            terminalNum = intent.getStringExtra("terminalNum");
        }

        if (intent.hasExtra("isMachine")) {
            isMachine = intent.getIntExtra("isMachine", 0);
        }

        // 1-驿站商品 2-兑换机商品
        if (isMachine == 1) {
            addCommodityData(info);
        } else if (isMachine == 2) {
            addMachineData(bean);
        }

        // The toolbar back button calls onGoBack, which finishes the activity.
        ctbv.setOnGoBackClickListener(this);
    }

    private void addMachineData(MachineGoodsListInfo.ListBean info) {
        if (info != null) {
            // Unlike addCommodityData, this appends a trailing comma to the image string before
            // StringUtil splits it on commas.
            imgs.addAll(StringUtil.stringToStringList(info.getGoodsImg() + ",", ","));

            // One image goes straight into the static ImageView through Glide, with the banner
            // hidden; two or more go to the rotating banner. With none, both views keep their
            // layout visibility.
            if (imgs.size() > 0) {
                if (imgs.size() == 1) {
                    ivCommodityBanner.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);

                    Glide.with(this).load(imgs.get(0)).into(ivCommodityBanner);
                } else {
                    ivCommodityBanner.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);

                    initBanner();
                }
            }

            // Machine goods get a fixed placeholder explanation, and tvOriginalPrice is left
            // untouched.
            tvName.setText(TextUtils.isEmpty(info.getNickname()) ? "暂无名称" : info.getNickname());
            // Example: a price of 20 with unitType 2 gives "20环保币换购".
            tvExchangePrice.setText(info.getGoods_PriceNow() + exchangeUnit + "换购");
            tvExplain.setText("说明：暂无说明");

            tvNowPrice.setText(info.getGoods_PriceNow() + exchangeUnit);

            tvHint.setText("使用" + exchangeUnit + "购买商品不支持退换");
            tvTotalPriceName.setText(exchangeUnit + "合计");
            tvPayNum.setText("折合" + exchangeUnit);

            // init calls this method only when isMachine is 2, so only the second branch takes
            // effect here.
            if (isMachine == 1) {
                tvGetWay.setText("提取方式：环保驿站自提");
            } else if (isMachine == 2) {
                tvGetWay.setText("提取方式：兑换机上自取" );
            }

            tvTotalPrice.setText(info.getGoods_PriceNow() + exchangeUnit);
        }
    }

    private void addCommodityData(CommodityPagingInfo.ListBean info) {
        if (info != null) {
            imgs.addAll(StringUtil.stringToStringList(info.getDetailsImage(), ","));

            if (imgs.size() > 0) {
                if (imgs.size() == 1) {
                    ivCommodityBanner.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);

                    Glide.with(this).load(imgs.get(0)).into(ivCommodityBanner);
                } else {
                    ivCommodityBanner.setVisibility(View.GONE);
                    banner.setVisibility(View.VISIBLE);

                    initBanner();
                }
            }

            tvName.setText(TextUtils.isEmpty(info.getName()) ? "暂无名称" : info.getName());
            // Appends the level in parentheses. For example, price 500, level 3 and unit 积分 give
            // "500积分换购（3V）".
            tvExchangePrice.setText(info.getPrice() + exchangeUnit + "换购（" + info.getLevel() + "V）");
            // An empty or null remark falls back to 暂无说明.
            tvExplain.setText("说明：" + (TextUtils.isEmpty(info.getRemarks()) ? "暂无说明" : info.getRemarks()));

            // The yuan price shown is the point price divided by 100, prefixed with ￥.
            tvOriginalPrice.setText("￥" + String.valueOf(info.getPrice() / 100));
            tvNowPrice.setText(String.valueOf(info.getPrice()) + exchangeUnit);

            tvHint.setText("使用" + exchangeUnit + "购买商品不支持退换");
            tvTotalPriceName.setText(exchangeUnit + "合计");
            tvPayNum.setText("折合" + exchangeUnit);

            // init calls this method only when isMachine is 1, so only the first branch takes
            // effect here.
            if (isMachine == 1) {
                tvGetWay.setText("提取方式：环保驿站自提");
            } else if (isMachine == 2) {
                tvGetWay.setText("提取方式：兑换机上自取" );
            }

            // The total equals the single price; no quantity is applied.
            tvTotalPrice.setText(String.valueOf(info.getPrice()) + exchangeUnit);
        }
    }

    /**
     * Each page is built by HomePageImageHolder over the same imgs list. The indicator switches
     * between the gray and green dot drawables and sits at the right. Callers fill imgs before
     * calling this.
     */
    private void initBanner() {
        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new HomePageImageHolder(imgs, CommodityDetailsActivity.this);
                    }
                }, imgs)
                .setPageIndicator(new int[]{R.drawable.icon_gray_dot, R.drawable.icon_green_dot})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .notifyDataSetChanged();
    }

    /**
     * 开始轮播功能
     **/
    @Override
    public void onResume() {
        super.onResume();

        //开始自动翻页
        if (this.banner != null) {
            // Advances every 3000 ms while the screen is in front. It is paired with stopTurning
            // in onPause, and it runs even when the banner is hidden for a single image.
            this.banner.startTurning(3000);
        }
    }

    /**
     * 停止轮播
     **/
    @Override
    public void onPause() {
        super.onPause();

        //停止翻页
        if (banner != null) {
            banner.stopTurning();
        }
    }

    @OnClick(R.id.ivShowInstructions)
    public void setIvShowInstructions() {
        showInstructions();
    }

    /**
     * 显示或关闭说明
     */
    private void showInstructions() {
        // Trace: starting from true, the first tap shows tvExplain with an upward arrow and sets
        // the flag to false; the second tap hides it with a downward arrow.
        if (isShowInstructions) {
            ivShowInstructions.setImageResource(R.drawable.ic_arrows_upward_grey);
            tvExplain.setVisibility(View.VISIBLE);
        } else {
            ivShowInstructions.setImageResource(R.drawable.ic_arrows_downward_grey);
            tvExplain.setVisibility(View.GONE);
        }

        isShowInstructions = !isShowInstructions;
    }

    @OnClick(R.id.btnGoExchange)
    public void onGoExchange() {
        // 1-驿站商品 2-兑换机商品
        if (isMachine == 1) {
            // Reads the id from info, which comes from the "commodity" extra.
            goExchange(info.getId());
        } else if (isMachine == 2) {
            // Machine goods are exchanged only after the user confirms in this dialog.
            getHintDialog(); // 兑换提示

        }
    }

    @Override
    public void onGoBack(View v) {
        finish();
    }

    /**
     * 立即兑换商品
     *
     * @param goodsId 商品id
     */
    public void goExchange(String goodsId) {
        showLoadingDialog();

        SchoolApi.get().GoExchangeCommodity(this, goodsId, "",
                new ApiConfig.ApiRequestListener<String>() {
                    @Override
                    public void onSuccess(String message, String data) {
                        // Both callbacks hide the loading dialog first. Success leaves via
                        // jumpOrderActivity; failure keeps this screen and toasts the server
                        // message.
                        dismissLoadingDialog();

                        // 跳转到订单界面
                        jumpOrderActivity();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        dismissLoadingDialog();

                        // 兑换失败
                        showCustomToast(errorMsg);
                    }
                });
    }

    private void showCustomToast(String toastMsg) {
        Toast.makeText(this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 在兑换机上兑换商品
     *
     * @param bean 兑换机商品
     */
    private void goMachineExchange(MachineGoodsListInfo.ListBean bean) {
        showLoadingDialog();

        // Sends the bean's goods, price, name, track and image fields together with terminalNum
        // and unitType.
        ExchangeApi.get()
                .MachineGoodsExchange(this, bean.getGoods_ID(),
                        bean.getGoods_PriceNow(), bean.getNickname(),
                        terminalNum, bean.getTrackNum(),
                        bean.getTrack_Cap(), bean.getTrack_Stock(),
                        bean.getTrack_Thre(), bean.getGoodsImg(),
                        unitType, new ApiConfig.ApiRequestListener<String>() {
                            @Override
                            public void onSuccess(String message, String data) {
                                dismissLoadingDialog();

                                // 跳转到订单界面
                                jumpOrderActivity();
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                dismissLoadingDialog();

                                // 兑换失败
                                showCustomToast(errorMsg);
                            }
                        });
    }

    /**
     * 获取提示框
     */
    private void getHintDialog() {
        // Assigned before show, so the listener, which runs later on a tap, finds the dialog in
        // the field.
        dialog = DialogUtil
                .getPopupConfirmDialog2(this,
                        "请确保您在兑换设备附近，兑换后请及时取走物品，以免丢失！",
                        "确定",
                        "取消",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirm dismisses the dialog and starts goMachineExchange with
                                // the bean field; cancel only dismisses.
                                switch (view.getId()) {
                                    case R.id.btnConfirm: { // 确定，立即兑换
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }

                                        // 立即兑换
                                        goMachineExchange(bean);

                                        break;
                                    }
                                    case R.id.btnCancel: { // 取消
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }

                                        break;
                                    }
                                }
                            }
                        }
                );
        dialog.show();
    }

    /**
     * 跳转订单界面
     */
    public void jumpOrderActivity() {
        // Finishes after starting Jfdh, so back from the order screen does not return to this
        // product.
        startActivity(new Intent(this, Jfdh.class));

        finish();
    }
}
