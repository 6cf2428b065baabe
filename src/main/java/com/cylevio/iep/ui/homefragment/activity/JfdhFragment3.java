/*
 * Shows a banner image and up to three grids of item beans: popular rights, quality goods and
 * small gifts. Tapping an item opens CommodityDetailsActivity with that item. When the network is
 * available at view creation, it asks JfdhPresent1 for the lists using the stored user id, and
 * HomePresent for banners. The results arrive through the JfdhView1 and HomeView callbacks. Each
 * of those returns early once the view has been destroyed, because unbind leaves the bound views
 * null. Errors and news lists are ignored.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.HomeBanner;
import com.cylevio.iep.bean.HomeNewsList;
import com.cylevio.iep.bean.Jfdh1;
import com.cylevio.iep.global.adapter.JfdhPopularRightsAdapter;
import com.cylevio.iep.global.adapter.JfdhQualityGoodAdapter;
import com.cylevio.iep.global.adapter.JfdhSmallGiftsAdapter;
import com.cylevio.iep.ui.communityfragment.exchange.CommodityDetailsActivity;
import com.cylevio.iep.ui.homefragment.HomeModel;
import com.cylevio.iep.ui.homefragment.HomePresent;
import com.cylevio.iep.ui.homefragment.HomeView;
import com.cylevio.iep.ui.homefragment.activity.jfdhfragment1mvp.JfdhModel1;
import com.cylevio.iep.ui.homefragment.activity.jfdhfragment1mvp.JfdhPresent1;
import com.cylevio.iep.ui.homefragment.activity.jfdhfragment1mvp.JfdhView1;
import com.cylevio.iep.utils.Utils;

import java.util.List;

/**
 * Implements both view interfaces so this one fragment receives callbacks from both presenters.
 */
public class JfdhFragment3 extends Fragment implements HomeView, JfdhView1 {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.qualityGood)
    LinearLayout qualityGood;
    @BindView(R.id.popularRight)
    LinearLayout popularRight;
    @BindView(R.id.smallGifts)
    LinearLayout smallGifts;
    @BindView(R.id.rvQualityGood)
    RecyclerView rvQualityGood;
    @BindView(R.id.rvPopularRight)
    RecyclerView rvPopularRight;
    @BindView(R.id.rvSmallGifts)
    RecyclerView rvSmallGifts;
    Unbinder unbinder;
    private Context context;
    private JfdhPresent1 jfdhPresent1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_jfdh_fragment3, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        context = getContext();
        // Created on every view creation, even offline, though it is only used when the network
        // check passes.
        jfdhPresent1 = new JfdhPresent1(new JfdhModel1(), this);
        // Without network nothing is requested and no message is shown, so the banner and sections
        // keep their inflated state.
        if (Utils.isNetworkAvailable(context)) {
            SharedPreferences userState = context.getSharedPreferences("UserState", Context.MODE_PRIVATE);
            String id = userState.getString("id", "");
            jfdhPresent1.getJfdh(id);
            // The banner request runs alongside the list request; the two callbacks can arrive in
            // either order, because each one touches different views.
            HomePresent homePresent = new HomePresent(new HomeModel(), this);
            homePresent.getBanner();
        }
        return inflate;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getBanner(HomeBanner homeBanner) {
        // 离开此页后（视图已销毁）才到的回复不再填充
        if (getView() == null) {
            return;
        }
        // This uses the second banner entry, index 1; with fewer than two banners no picture is
        // shown.
        if (homeBanner.getData().getList().size() > 1) {
            Glide.with(this).load(homeBanner.getData().getList().get(1).getImageUrl()).into(img);
        }
    }

    @Override
    public void getJfdh(Jfdh1 jfdh1) {
        // Same guard as in getBanner: a response after the view is destroyed must not touch the
        // nulled fields.
        if (getView() == null) {
            return;
        }
        // Only a response whose message equals this exact text is used; any other leaves all three
        // sections untouched.
        if (jfdh1.getMessage().equals("成功响应")) {
            Jfdh1.DataBean data = jfdh1.getData();
            // Each section is made visible only for a non-null, non-empty list. An absent or empty
            // category keeps its inflated visibility and gets no adapter.
            if (data.getPopularRights() != null) {
                if (data.getPopularRights().size() > 0) {
                    popularRight.setVisibility(View.VISIBLE);
                    initPopularRights(data.getPopularRights());
                }
            }
            if (data.getQualityGood() != null) {
                if (data.getQualityGood().size() > 0) {
                    qualityGood.setVisibility(View.VISIBLE);
                    initQualityGood(data.getQualityGood());
                }
            }
            if (data.getSmallGifts() != null) {
                if (data.getSmallGifts().size() > 0) {
                    smallGifts.setVisibility(View.VISIBLE);
                    initSmallGifts(data.getSmallGifts());
                }
            }
        }
    }

    /**
     * The click callback receives an adapter position and reads that item from the same list
     * passed in. The item goes into the intent as a Serializable extra, so the bean type must
     * implement it.
     */
    private void initSmallGifts(final List<Jfdh1.DataBean.SmallGiftsBean> smallGifts) {
        JfdhSmallGiftsAdapter jfdhSmallGiftsAdapter = new JfdhSmallGiftsAdapter(context, smallGifts);
        rvSmallGifts.setAdapter(jfdhSmallGiftsAdapter);
        // Three columns, so for example seven gifts fill rows of 3, 3 and 1.
        rvSmallGifts.setLayoutManager(new GridLayoutManager(context, 3));
        jfdhSmallGiftsAdapter.notifyDataSetChanged();
        jfdhSmallGiftsAdapter.setSc(new JfdhSmallGiftsAdapter.SetOnClick() {
            @Override
            public void setOnClick(int i) {
                Intent intent = new Intent(context, CommodityDetailsActivity.class);
                //传递实体类
                Jfdh1.DataBean.SmallGiftsBean smallGiftsBean = smallGifts.get(i);
                // 驿站商品详情
                intent.putExtra("commodity", smallGiftsBean);
                // All three grids pass this same value, 1, under "isMachine".
                intent.putExtra("isMachine", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Works like initSmallGifts but for quality goods: a tapped position indexes the list given to
     * the adapter. That QualityGoodBean becomes the "commodity" extra, so this type must also be
     * Serializable.
     */
    private void initQualityGood(final List<Jfdh1.DataBean.QualityGoodBean> qualityGood) {
        JfdhQualityGoodAdapter jfdhQualityGoodAdapter = new JfdhQualityGoodAdapter(context, qualityGood);
        rvQualityGood.setAdapter(jfdhQualityGoodAdapter);
        rvQualityGood.setLayoutManager(new GridLayoutManager(context, 3));
        jfdhQualityGoodAdapter.notifyDataSetChanged();
        jfdhQualityGoodAdapter.setSc(new JfdhQualityGoodAdapter.SetOnClick() {
            @Override
            public void setOnClick(int i) {
                Intent intent = new Intent(context, CommodityDetailsActivity.class);
                //传递实体类
                Jfdh1.DataBean.QualityGoodBean qualityGoodBean = qualityGood.get(i);
                // 驿站商品详情
                intent.putExtra("commodity", qualityGoodBean);
                intent.putExtra("isMachine", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Same pattern for popular rights: a 3-column grid, and a tap sends the PopularRightsBean at
     * that position as the "commodity" extra.
     */
    private void initPopularRights(final List<Jfdh1.DataBean.PopularRightsBean> popularRights) {
        JfdhPopularRightsAdapter jfdhPopularRightsAdapter = new JfdhPopularRightsAdapter(context, popularRights);
        rvPopularRight.setAdapter(jfdhPopularRightsAdapter);
        rvPopularRight.setLayoutManager(new GridLayoutManager(context, 3));
        jfdhPopularRightsAdapter.notifyDataSetChanged();
        jfdhPopularRightsAdapter.setSc(new JfdhPopularRightsAdapter.SetOnClick() {
            @Override
            public void setOnClick(int i) {
                Intent intent = new Intent(context, CommodityDetailsActivity.class);
                //传递实体类
                Jfdh1.DataBean.PopularRightsBean popularRightsBean = popularRights.get(i);
                // 驿站商品详情
                intent.putExtra("commodity", popularRightsBean);
                intent.putExtra("isMachine", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Required by HomeView; no news request is made here, so the callback does nothing.
     */
    @Override
    public void getNewsList(List<HomeNewsList.ResultBean.ListBean> listBeans) {

    }

    /**
     * Errors from either presenter show no message and leave the page as it is.
     */
    @Override
    public void getError(String s) {
    }
}
