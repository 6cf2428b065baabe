/*
 * Builds a goods-store screen from three server requests: an advert list shown either as one still
 * image or as a rotating banner, a list of featured goods, and a paged goods list that grows as
 * the user pulls up. onCreateView binds the views, then init sets up two non-scrolling
 * three-column grids inside a pull-to-refresh scroll view and starts both goods requests, and
 * getAdvert starts the advert request. The pageNum field is shared by the refresh callbacks and
 * the paging response: pull-down resets it to 1 and reloads everything, pull-up requests its
 * current value, and each successful page response adds one to it.
 */
package com.cylevio.iep.ui.communityfragment.exchange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.cylevio.iep.api.GoodsApi;
import com.cylevio.iep.api.SchoolApi;
import com.cylevio.iep.bean.BannerInfo;
import com.cylevio.iep.bean.CommodityInfo;
import com.cylevio.iep.bean.CommodityPagingInfo;
import com.cylevio.iep.global.MyRecyclerView;
import com.cylevio.iep.ui.communityfragment.exchange.CommodityDetailsActivity;
import com.cylevio.iep.ui.communityfragment.exchange.adapter.AdapterAddCommodity;
import com.cylevio.iep.ui.communityfragment.exchange.adapter.HomePageImageHolder;
import com.cylevio.iep.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品超市
 */

public class GoodsStoreFragment extends Fragment implements AdapterAddCommodity.OnRecyclerViewItemClickLisener,PullToRefreshBase.OnRefreshListener2 {

    /**
     * Outer scroll view; its mode decides whether pull-down, pull-up or both gestures are offered.
     */
    @BindView(R.id.ptrssv)
    PullToRefreshScrollView ptrssv;
    @BindView(R.id.rvCommodityBoutique)
    MyRecyclerView rvCommodityBoutique;
    @BindView(R.id.rvCommodityOptimization)
    MyRecyclerView rvCommodityOptimization;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    private AdapterAddCommodity mAdapterAddCommodity02;
    private AdapterAddCommodity mAdapterAddCommodity03;
    List<CommodityPagingInfo.ListBean> listInfos02;
    List<CommodityPagingInfo.ListBean> listInfos03;
    private List<String> urls;
    private List<BannerInfo.AdInfo> mAdInfos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before init runs because init uses the bound views straight away.
        View view = inflater.inflate(R.layout.fragment_goods_store, container, false);
        ButterKnife.bind(this, view);
        init();
        getAdvert();
        return view;
    }

    /**
     * The lists are created before the adapters that receive them, so no adapter is built with a
     * null list.
     */
    private void init() {
        listInfos02 = new ArrayList<>();
        listInfos03 = new ArrayList<>();
        urls = new ArrayList<>();
        mAdInfos = new ArrayList<>();
        mAdapterAddCommodity02 = new AdapterAddCommodity(getContext(),listInfos02,2, this);
        // Vertical scrolling is turned off in the grid so that scrolling is left to the outer
        // pull-to-refresh scroll view.
        GridLayoutManager gridLayoutManager02 = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCommodityBoutique.setLayoutManager(gridLayoutManager02);
        rvCommodityBoutique.setAdapter(mAdapterAddCommodity02);

        mAdapterAddCommodity03 = new AdapterAddCommodity(getContext(),listInfos03,2, this);
        GridLayoutManager gridLayoutManager03 = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCommodityOptimization.setLayoutManager(gridLayoutManager03);
        rvCommodityOptimization.setAdapter(mAdapterAddCommodity03);
        // BOTH enables pull-down refresh and pull-up paging together; the paging response narrows
        // this once the last page is reached.
        ptrssv.setMode(PullToRefreshBase.Mode.BOTH);
        ptrssv.setOnRefreshListener(this);
        getCommodityData();
        // pageNum is 1 here from its initializer, so the first request loads page one.
        getCommodityPagingData(pageNum);
    }

    @Override
    public void onRecyclerViewItem(View view, int position, CommodityPagingInfo.ListBean listBean) {
        Intent intent = new Intent(getContext(), CommodityDetailsActivity.class);
        intent.putExtra("commodity",listBean);
        intent.putExtra("isMachine",1);
        startActivity(intent);
    }

    /**
     * Next page to request; it starts at 1 and is advanced only by a successful paging response.
     */
    int pageNum = 1;
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Reset before the requests so the paging response sees 1 and replaces the list instead of
        // appending to it.
        pageNum = 1;
        getAdvert();
        getCommodityData();
        getCommodityPagingData(pageNum);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No reset here: this requests the page after the last one that loaded.
        getCommodityPagingData(pageNum);
    }
    //获取广告
    private void getAdvert(){
        // Requests the adverts with the fixed argument "12".
        GoodsApi.get().GetAvd(getContext(), "12", new ApiConfig.ApiRequestListener<BannerInfo>() {
            @Override
            public void onSuccess(String code, BannerInfo bannerInfo) {
                // A code of "0" returns early and leaves the current banner as it is.
                if ("0".equals(code)){
                    return;
                }
                // Both lists are cleared and refilled in the same order, so a banner position
                // indexes the matching advert in each.
                urls.clear();
                mAdInfos.clear();
                mAdInfos.addAll(bannerInfo.getList());
                for (int i=0;i<bannerInfo.getList().size();i++){
                    urls.add(bannerInfo.getList().get(i).getImageUrl());
                }
                // With no adverts neither view's visibility changes. One advert is loaded into the
                // still image with Glide; two or more use the rotating banner, e.g. 3 adverts give
                // urls of size 3, which hides ivBanner and runs initBanner.
                if(urls.size()>0){
                    if(urls.size()==1){
                        ivBanner.setVisibility(View.VISIBLE);
                        banner.setVisibility(View.GONE);
                        Glide.with(getContext())
                                .load(urls.get(0))
                                .into(ivBanner);
                    }else {
                        ivBanner.setVisibility(View.GONE);
                        banner.setVisibility(View.VISIBLE);
                        initBanner();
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

    /**
     * Every page holder is created with the shared urls list; the gray and green dot drawables
     * form the page indicator, aligned to the right.
     */
    private void initBanner() {
        banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new HomePageImageHolder(urls,getContext());
                    }
                }, urls)
                .setPageIndicator(new int[]{R.drawable.icon_gray_dot, R.drawable.icon_green_dot})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .notifyDataSetChanged();
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns when no advert has loaded yet; otherwise position indexes mAdInfos,
                // which holds the adverts in the same order as urls.
                if(mAdInfos==null || mAdInfos.size()<=0){
                    return;
                }
                String adUrl = mAdInfos.get(position).getAdUrl();
                TextUtils.isEmpty(adUrl);
            }
        });
    }

    //获取精品推荐
    private void getCommodityData() {
        SchoolApi.get().GetCommodityList(getContext(), new ApiConfig.ApiRequestListener<CommodityInfo>() {
            @Override
            public void onSuccess(String code, CommodityInfo commodityInfo) {
                if ("0".equals(code)) {
                    return;
                }
                // The field is repointed to the response list, and that list is handed to the
                // featured-goods adapter.
                listInfos02 = commodityInfo.getQualityGood();
                mAdapterAddCommodity02.add(listInfos02);
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Asks for ten items per page with a fixed first argument of 2. The page argument only selects
     * which page is requested; whether the old list is cleared is decided by the pageNum field.
     */
    public void getCommodityPagingData(int page) {
        SchoolApi.get().GetCommodityPagingList(getContext(), 2, page, 10, new ApiConfig.ApiRequestListener<CommodityPagingInfo>() {
            @Override
            public void onSuccess(String code, CommodityPagingInfo commodityPagingInfo) {
                // The refresh indicator is stopped first so it ends even when the code is "0" and
                // nothing else runs.
                ptrssv.onRefreshComplete();
                if ("0".equals(code)) {
                    return;
                }
                // pageNum is the field, not the page argument; on a pull-down it was reset to
                // 1 before the request, so only a first-page response clears the old list.
                if(pageNum==1){
                    listInfos03.clear();
                    ptrssv.setMode(PullToRefreshBase.Mode.BOTH);
                }
                listInfos03.addAll(commodityPagingInfo.getList());
                // The adapter receives the whole accumulated list, not just the page that just
                // arrived.
                mAdapterAddCommodity03.add(listInfos03);
                // On the last page only pull-down stays active; a reload of page 1 restores BOTH
                // above.
                if(commodityPagingInfo.getPageNum()>=commodityPagingInfo.getPages()){
                    ptrssv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Example: once page 2 has loaded, pageNum becomes 3, the page the next pull-up
                // asks for.
                pageNum++;
            }

            @Override
            public void onFailure(String message) {
                // Only the indicator stops; pageNum is unchanged, so the next pull-up asks for the
                // same page again.
                ptrssv.onRefreshComplete();
            }
        });
    }

}
