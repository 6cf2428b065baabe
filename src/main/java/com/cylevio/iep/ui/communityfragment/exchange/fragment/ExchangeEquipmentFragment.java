/*
 * Shows the goods of an exchange machine under an advert banner, inside a pull-to-refresh scroll
 * view. onCreateView binds the views and builds the loading dialog. It then calls init, which
 * creates the shared lists and adapter, before getAdvert and getMachineGoodsList send their
 * requests; a pull down repeats both requests. The goods list is shared with the adapter, so
 * responses clear and refill it in place. The fragment is itself the item-click listener: it opens
 * a details screen with the tapped item plus the machine data kept from the last goods response.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.ExchangeApi;
import com.cylevio.iep.api.GoodsApi;
import com.cylevio.iep.bean.BannerInfo;
import com.cylevio.iep.bean.MachineGoodsListInfo;
import com.cylevio.iep.global.LoadingDialog;
import com.cylevio.iep.global.MyRecyclerView;
import com.cylevio.iep.ui.communityfragment.exchange.CommodityDetailsActivity;
import com.cylevio.iep.ui.communityfragment.exchange.adapter.AdapterExchangeEquipment;
import com.cylevio.iep.ui.communityfragment.exchange.adapter.HomePageImageHolder;
import com.cylevio.iep.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExchangeEquipmentFragment extends Fragment implements AdapterExchangeEquipment.OnExchangeGoodsItemClickLisener {

    @BindView(R.id.rvExchangeGoods)
    MyRecyclerView rvExchangeGoods;
    @BindView(R.id.ptrssv)
    PullToRefreshScrollView ptrssv;
    @BindView(R.id.rlPTRSV)
    RelativeLayout rlPTRSV;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * The same list object is handed to the adapter in init; it is cleared and refilled, never
     * replaced.
     */
    List<MachineGoodsListInfo.ListBean> goods;
    private AdapterExchangeEquipment adapter;
    /**
     * 加载框
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Image addresses of the current adverts, kept in the same order as mAdInfos so that a banner
     * position maps to its advert.
     */
    private List<String> urls;

    /**
     * Last goods response. onExchangeGoodsItem reads the machine type and number from it, so it
     * must be set before an item can be tapped.
     */
    private MachineGoodsListInfo mMachineGoodsListInfo;
    private List<BannerInfo.AdInfo> mAdInfos;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_equipment, container, false);
        ButterKnife.bind(this,view);
        mLoadingDialog = new LoadingDialog(getContext(),"请稍候");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        // init must run before the requests, since their callbacks write into the lists and
        // adapter it creates.
        init();
        getAdvert();
        getMachineGoodsList();
        return view;
    }
    /**
     * 显示默认加载框（"请稍候"）
     */

    public void showLoadingDialog() {
        // Does nothing without a dialog or while one is already showing, so repeated calls do not
        // stack dialogs.
        if (mLoadingDialog == null) return;
        if (mLoadingDialog.isShowing()) return;
        mLoadingDialog.show();
    }

    /**
     * A null text keeps whatever text the dialog already shows.
     */
    public void showLoadingDialog(String text) {
        if (mLoadingDialog == null) return;
        if (mLoadingDialog.isShowing()) return;
        if (text != null){
            mLoadingDialog.setLoadingText(text);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    private void init(){
        urls = new ArrayList<>();
        mAdInfos = new ArrayList<>();
        goods = new ArrayList<>();
        adapter = new AdapterExchangeEquipment(getContext(),goods,this);
        // Vertical scrolling is turned off on the list so that the outer pull-to-refresh scroll
        // view handles all scrolling.
        rvExchangeGoods.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvExchangeGoods.setAdapter(adapter);
        // Only pulling from the top triggers a refresh; the pull-up callback is left empty.
        ptrssv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrssv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getAdvert();
                getMachineGoodsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }
    /**
     * 获取机身广告
     */
    private void getAdvert(){
        // Requests the adverts; the response decides which of the two banner views is used.
        GoodsApi.get().GetAvd(getContext(), "12", new ApiConfig.ApiRequestListener<BannerInfo>() {
            @Override
            public void onSuccess(String result, BannerInfo bannerInfo) {

                // A result of "0" leaves the current banner as it is; any other result replaces
                // both lists.
                if ("0".equals(result)) {
                } else {
                    urls.clear();
                    mAdInfos.clear();
                    mAdInfos.addAll(bannerInfo.getList());
                    // Collects one image address per advert, in the same order as mAdInfos.
                    for (int i = 0; i < bannerInfo.getList().size(); i++) {
                        urls.add(bannerInfo.getList().get(i).getImageUrl());
                    }

                    // With one image, a plain ImageView shows it and the carousel is hidden. With
                    // two or more, the carousel is used. With none, both views keep their current
                    // visibility.
                    if (urls.size() > 0){
                        if (urls.size() == 1){
                            ivBanner.setVisibility(View.VISIBLE);
                            banner.setVisibility(View.GONE);
                            Glide.with(getContext()).load(urls.get(0)).into(ivBanner);
                        }else {
                            ivBanner.setVisibility(View.GONE);
                            banner.setVisibility(View.VISIBLE);
                            initBanner();
                        }

                    }
                }
            }

            @Override
            public void onFailure(String message) {
                // A failure that comes after the user left the screen has no context to show in.
                if (!isAdded()) {
                    return;
                }
                Utils.showCustomToast(getContext(), message);
            }
        });
    }

    private void initBanner() {
        //设置网络视频图片资源
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new HomePageImageHolder(urls,getContext());
            }

        }, urls)
                .setPageIndicator(new int[]{R.drawable.icon_gray_dot, R.drawable.icon_green_dot})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .notifyDataSetChanged();
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mAdInfos, which lines up with urls because both are filled from
                // the same response.
                if (mAdInfos != null && mAdInfos.size() > 0) {
                    if (!TextUtils.isEmpty(mAdInfos.get(position).getAdUrl())) {
                    }
                }
            }
           });
    }
    /**
     * 获取兑换机器中的商品列表
     */

    private void getMachineGoodsList(){
        ExchangeApi.get().getMachineGoodsList(getContext(), new ApiConfig.ApiRequestListener<MachineGoodsListInfo>() {
            @Override
            public void onSuccess(String result, MachineGoodsListInfo machineGoodsListInfo) {
                // Ends the pull-to-refresh animation and clears any earlier no-data message before
                // the new state is drawn.
                ptrssv.onRefreshComplete();
                llNoData.removeAllViews();
                llNoData.setVisibility(View.GONE);
                mMachineGoodsListInfo = machineGoodsListInfo;
                // Result "1" means there is no machine in the user's area; "0" means the machine
                // has no goods. In both cases the goods list is emptied.
                goods.clear();
                // The adapter is told about the emptied list at once, so it never shows items that
                // are no longer in goods.
                adapter.notifyDataSetChanged();
                if ("1".equals(result)){
                    llNoData.setVisibility(View.VISIBLE);
                    llNoData.addView(Utils.getNowDataView(getContext(), "您所在的区域暂无积分/环保币兑换机！",100));
                }else if ("0".equals(result)){
                    llNoData.setVisibility(View.VISIBLE);
                    llNoData.addView(Utils.getNowDataView(getContext(),"暂无可兑换商品！",100));
                }else {
                    // Only this branch refills goods; the adapter also receives the machine's
                    // exchange type.
                    goods.addAll(machineGoodsListInfo.getList());
                    adapter.add(goods,machineGoodsListInfo.getTerminalDhType());
                }
            }

            @Override
            public void onFailure(String message) {
                // Same detachment check as the advert request. Otherwise the refresh is ended and
                // the message is shown in the no-data area.
                if (!isAdded()) {
                    return;
                }
                ptrssv.onRefreshComplete();
                llNoData.removeAllViews();
                llNoData.setVisibility(View.VISIBLE);
                llNoData.addView(Utils.getNowDataView(getContext(),message,100));
            }
        });
    }

    @Override
    public void onExchangeGoodsItem(View view, int position) {
        Intent intent = new Intent(getContext(), CommodityDetailsActivity.class);
        intent.putExtra("machineGoods",goods.get(position));
        intent.putExtra("unitType",mMachineGoodsListInfo.getTerminalDhType());
        intent.putExtra("terminalNum",mMachineGoodsListInfo.getTerminalNum());
        intent.putExtra("isMachine",2);
        startActivity(intent);
    }
}
