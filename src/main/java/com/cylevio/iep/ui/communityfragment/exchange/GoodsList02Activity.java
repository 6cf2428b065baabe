/*
 * Shows a paged, pull-to-refresh list of goods that can be exchanged at one terminal, and lets the
 * user buy a tapped item. The terminal number comes from the launching intent. Each load asks for
 * ten items at pageNum, and a successful response appends them and advances pageNum. Pull-down, a
 * failed purchase or "continue buying" reset pageNum to 1 and reload. Tapping an item stores it in
 * bean and opens a confirm dialog; confirming sends bean's fields to the purchase call, whose
 * success opens a finish dialog that either reloads the list or closes the screen.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.ExchangeApi;
import com.cylevio.iep.base.BaseLucencyActivity;
import com.cylevio.iep.bean.CanExchangeGoodsListInfo;
import com.cylevio.iep.ui.communityfragment.exchange.adapter.AdapterGoodsList02;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.CustomToolBarView;

import java.util.ArrayList;
import java.util.List;

public class GoodsList02Activity extends BaseLucencyActivity implements CustomToolBarView.OnGoBackClickListener {
    @BindView(R.id.ctbv)
    CustomToolBarView ctbv;
    @BindView(R.id.ptrlv)
    PullToRefreshListView ptrlv;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and only assigned
     * once, in init.
     */
    List<CanExchangeGoodsListInfo.ListBean> goodsList;
    private AdapterGoodsList02 adapterGoodsList02;
    /**
     * Next page to request, starting at 1; only a successful response whose code is not "0"
     * increments it.
     */
    private int pageNum = 1;
    /**
     * Terminal number from the "terminalno" extra; it stays null if the intent lacks that extra,
     * and it is passed to every list and purchase request.
     */
    private String terminalNo;
    /**
     * Item the user last tapped; submitAndOutGoods reads all of its purchase fields from here.
     */
    CanExchangeGoodsListInfo.ListBean bean;
    private Dialog dialogShoppingHint;
    private Dialog dialogShoppingFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list02);
        // Views must be bound before init, which registers listeners on ctbv and ptrlv. init must
        // run before the first request because it reads terminalNo and creates goodsList and the
        // adapter.
        ButterKnife.bind(this);
        init();
        showLoadingDialog();
        getCanExchangeGoodsList(terminalNo, pageNum);
    }

    private void init() {
        ctbv.setOnGoBackClickListener(this);

        Intent intent = getIntent();
        if (intent.hasExtra("terminalno")) {
            terminalNo = intent.getStringExtra("terminalno");
        }

        goodsList = new ArrayList<>();
        adapterGoodsList02 = new AdapterGoodsList02(this, goodsList);
        // BOTH enables pull-down to reload and pull-up to fetch the next page.
        ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlv.setAdapter(adapterGoodsList02);

        /**
         * 点击商品提示框
         */
        ptrlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list keeps its refresh header at position 0, so the first
                // goods item arrives as position 1 and is mapped back to index 0.
                bean = goodsList.get(position - 1);
                // A terminal exchange type of 1 picks the first currency label and any other value
                // picks the second, so the prompt quotes the point cost in the unit this item is
                // bought with.
                getShoppingHintDialog("您将花费“" + bean.getCommodityPoint() + (bean.getTerminalDhType() == 1 ? "积分" : "环保币") + "”购买“" + bean.getCommodityName() + "”？");
            }
        });

        ptrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from the first page; the old items stay visible until that
                // page arrives and clears them.
                pageNum = 1;
                getCanExchangeGoodsList(terminalNo, pageNum);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests pageNum as the last successful load left it, which is already
                // the next page.
                getCanExchangeGoodsList(terminalNo, pageNum);
            }
        });
    }

    /**
     * 根据网点编号，获取商品列表
     */
    private void getCanExchangeGoodsList(String terminal, int page) {
        // Page size is fixed at 10. Both callbacks close the loading dialog and end the refresh
        // animation, so neither stays on after a response or an error.
        ExchangeApi.get().getCanExchangeGoodsList(this, page, 10, terminal, new ApiConfig.ApiRequestListener<CanExchangeGoodsListInfo>() {
            @Override
            public void onSuccess(String code, CanExchangeGoodsListInfo info) {
                dismissLoadingDialog();
                ptrlv.onRefreshComplete();
                // Code "0" is treated as no goods: the list is emptied, the empty view is shown,
                // and pageNum is left unchanged.
                if ("0".equals(code)) {
                    goodsList.clear();
                    adapterGoodsList02.notifyDataSetChanged();
                    ptrlv.setEmptyView(Utils.getNowDataView(mContext));
                    return;
                }

                // Checks the field rather than the page argument; every caller passes pageNum, so
                // this is true when the first page was loaded. In that case the list is replaced
                // instead of appended to.
                if (pageNum == 1) {
                    goodsList.clear();
                    ptrlv.setMode(PullToRefreshBase.Mode.BOTH);
                }

                goodsList.addAll(info.getList());
                adapterGoodsList02.add(goodsList);

                // Once the returned page reaches the total page count, pull-up is turned off so no
                // request is made past the end; a reload of page 1 restores BOTH above.
                if (info.getPageNum() >= info.getPages()) {
                    ptrlv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }

                // Example with 3 pages: page 1 leaves pageNum at 2, pull-up loads page 2 and
                // leaves 3, then page 3 switches to pull-from-start and leaves 4 until a reload
                // resets it.
                pageNum++;
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                ptrlv.onRefreshComplete();
                showCustomToast(message);
            }
        });
    }

    /**
     * 提交并出货
     */
    private void submitAndOutGoods() {
        showLoadingDialog();
        // Sends the tapped item's details plus terminalNo; bean is set by the tap before the
        // confirm dialog can appear.
        ExchangeApi.get().submitAndOutGoods(this, bean.getCommodityId(), bean.getCommodityImage(), bean.getCommodityName(), bean.getCommodityPoint(),
                bean.getCommodityNum(), bean.getCommodityPrice(), bean.getGoodsId(), bean.getTerminalDhType(), bean.getTrackId(), terminalNo,
                new ApiConfig.ApiRequestListener<String>() {
                    @Override
                    public void onSuccess(String code, String result) {
                        dismissLoadingDialog();
                        // The confirm button does not close the hint dialog itself, so it is
                        // closed here once the request has finished.
                        if (dialogShoppingHint != null && dialogShoppingHint.isShowing()) {
                            dialogShoppingHint.dismiss();
                        }
                        getShoppingFinishDialog();
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoadingDialog();
                        showCustomToast(message);

                        if (dialogShoppingHint != null && dialogShoppingHint.isShowing()) {
                            dialogShoppingHint.dismiss();
                        }

                        // After a failed purchase the list is reloaded from the first page.
                        pageNum = 1;
                        getCanExchangeGoodsList(terminalNo, pageNum);
                    }
                });
    }

    /**
     * 商品点击提示框
     */
    private void getShoppingHintDialog(String msg) {
        // A new dialog is built on every tap and replaces the field, so the cancel and submit
        // callbacks act on the latest one.
        dialogShoppingHint = DialogUtil.getGoodsExchangeDialog(this, msg, "*兑换机购买商品不支持退换", "确认", "取消", new DialogUtil.OnConfirmAndCancelClickLisener() {
            @Override
            public void onConfirmClick(View v) {

                /**
                 * 提交并出货
                 */
                submitAndOutGoods();
            }

            @Override
            public void onCancelClick(View v) {
                if (dialogShoppingHint != null && dialogShoppingHint.isShowing()) {
                    dialogShoppingHint.dismiss();
                }
            }
        });

        if (dialogShoppingHint != null && !dialogShoppingHint.isShowing()) {
            dialogShoppingHint.show();
        }
    }

    /**
     * 购买完成后的提示框
     */
    private void getShoppingFinishDialog() {
        // Confirm here means continue buying: the dialog closes and the list reloads from page 1
        // on this screen. Cancel means done: the dialog closes, the field is cleared and the
        // activity finishes.
        dialogShoppingFinish = DialogUtil.getGoodsExchangeDialog(this, "恭喜您，购买成功！", "*请您及时取走购买的商品", "继续购买", "完成", new DialogUtil.OnConfirmAndCancelClickLisener() {
            @Override
            public void onConfirmClick(View v) {
                if (dialogShoppingFinish != null && dialogShoppingFinish.isShowing()) {
                    dialogShoppingFinish.dismiss();
                }

                pageNum = 1;
                getCanExchangeGoodsList(terminalNo, pageNum);
            }

            @Override
            public void onCancelClick(View v) {
                if (dialogShoppingFinish != null && dialogShoppingFinish.isShowing()) {
                    dialogShoppingFinish.dismiss();
                }

                // 此处销毁dialog
                dialogShoppingFinish = null;

                finish();
            }
        });

        if (dialogShoppingFinish != null && !dialogShoppingFinish.isShowing()) {
            dialogShoppingFinish.show();
        }
    }

    @Override
    public void onGoBack(View view) {
        finish();
    }
}
