/*
 * Builds the home screen fragment: it binds the layout, shows a banner carousel and a news list,
 * and turns taps on the tiles into activity launches, dialogs or permission requests. Data goes
 * from onCreateView through HomePresent to HomeModel's network calls and comes back through the
 * HomeView callbacks getBanner and getNewsList. Those callbacks fill the banner and append to the
 * list field that the adapter displays. A separate request in initURL fills peoplemanageList,
 * which four tiles later search by name to find the web page to open. The remaining handlers deal
 * with camera, storage and location permissions and show the current location text.
 */
package com.cylevio.iep.ui.homefragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.HomeBanner;
import com.cylevio.iep.bean.HomeNewsList;
import com.cylevio.iep.bean.PeopleManageBean;
import com.cylevio.iep.global.App;
import com.cylevio.iep.global.CustomDialog;
import com.cylevio.iep.ui.minefragment.activity.binduser.WebActivity;
import com.cylevio.iep.global.adapter.HomeNewsAdapter;
import com.cylevio.iep.ui.homefragment.activity.ASRActivity;
import com.cylevio.iep.ui.homefragment.activity.CommunityActivity;
import com.cylevio.iep.ui.homefragment.activity.video.MyVideolist;
import com.cylevio.iep.ui.homefragment.activity.Fltf;
import com.cylevio.iep.ui.homefragment.activity.Jfdh;
import com.cylevio.iep.ui.homefragment.activity.Jxfw;
import com.cylevio.iep.ui.homefragment.activity.OrderEditActivity;
import com.cylevio.iep.ui.homefragment.activity.Pfpm;
import com.cylevio.iep.ui.homefragment.activity.Rmzn;
import com.cylevio.iep.ui.homefragment.activity.ShakeActivity;
import com.cylevio.iep.ui.homefragment.activity.Zptf;
import com.cylevio.iep.ui.homefragment.activity.Zyhs;
import com.cylevio.iep.utils.BaiduUtil2;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.HomeFunctionalView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Home extends Fragment implements HomeView, HomeNewsAdapter.SetClick {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds the ButterKnife binding created in onCreateView and released in onDestroyView, so the
     * bound view fields must not be used after that.
     */
    Unbinder unbinder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.hfv01)
    HomeFunctionalView hfv01;
    @BindView(R.id.hfv02)
    HomeFunctionalView hfv02;
    @BindView(R.id.hfv03)
    HomeFunctionalView hfv03;
    @BindView(R.id.hfv04)
    HomeFunctionalView hfv04;
    @BindView(R.id.hfv05)
    HomeFunctionalView hfv05;
    @BindView(R.id.hfv06)
    HomeFunctionalView hfv06;
    @BindView(R.id.hfv07)
    HomeFunctionalView hfv07;
    @BindView(R.id.hfv08)
    HomeFunctionalView hfv08;
    @BindView(R.id.feedback)
    ImageView feedback;
    @BindView(R.id.menu_all)
    TextView menuAll;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tvShowMessage)
    TextView tvShowMessage;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.location)
    ImageView location;
    @BindView(R.id.iv_wave)
    ImageView ivWave;
    @BindView(R.id.flkt)
    LinearLayout flkt;
    @BindView(R.id.fltf)
    LinearLayout fltf;
    @BindView(R.id.zptf)
    LinearLayout zptf;
    @BindView(R.id.zyhs)
    LinearLayout zyhs;
    @BindView(R.id.iv_toTop)
    ImageView ivToTop;
    /**
     * Shown by rv; its data is the same list instance as the list field, so a notifyDataSetChanged
     * call after appending is enough to refresh it.
     */
    private HomeNewsAdapter homeNewsAdapter;
    /**
     * Host activity captured in onCreateView and used as the context for intents, toasts,
     * permission calls and Glide.
     */
    private Activity mContext;
    /**
     * Backing list shared with homeNewsAdapter; getNewsList appends to it in place and setOnClick
     * reads it by position, so both see the same order.
     */
    private List<HomeNewsList.ResultBean.ListBean> list;
    /**
     * Explanation dialog from checkPermission, kept so that a later successful check can dismiss
     * it if it is still showing.
     */
    private Dialog permissionsDialog;
    /**
     * Request code for the coarse-location request; onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 1;
    private HomePresent homePresent;
    /**
     * Filled by initURL and stays null until a reply with code "10000" arrives; the hfv05 to hfv08
     * tiles treat null or empty as unavailable.
     */
    private List<PeopleManageBean.DataBean.PeoplemanageListBean> peoplemanageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // With nested scrolling off, the list scrolls together with the surrounding
        // NestedScrollView instead of scrolling on its own.
        rv.setNestedScrollingEnabled(false);
        homePresent = new HomePresent(new HomeModel(), this);
        list = new ArrayList<>();
        homeNewsAdapter = new HomeNewsAdapter(mContext, list);
        homeNewsAdapter.setSc(this);
        rv.setAdapter(homeNewsAdapter);
        // A grid with one column lays the news items out as a plain vertical list.
        rv.setLayoutManager(new GridLayoutManager(mContext, 1));
        rv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The banner and news requests go out only when the network is available; otherwise a
        // toast is shown and nothing here retries.
        if (Utils.isNetworkAvailable(mContext)) {
            homePresent.getBanner();//获取banner图
            // Keyword news request. A second, unfiltered request is started from getBanner after a
            // successful banner reply, and both results are appended to the same list.
            homePresent.getNewsList("垃圾分类");
        } else {
            showCustomToast("网络异常");
        }
        //设置scrollview滑动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button shows once the scroll offset passes 1850 pixels and hides
                // below it, so 1900 shows it and 1800 hides it.
                if (scrollY > 1850) {
                    ivToTop.setVisibility(View.VISIBLE);
                } else {
                    ivToTop.setVisibility(View.GONE);
                }
            }
        });
        // Runs whatever the network state, unlike the banner and news requests above.
        initURL();
        return view;
    }

    /**
     * Fetches the service list with areaCode "0" on a new thread and handles the reply on the main
     * thread. Only a reply whose code equals "10000" replaces peoplemanageList; other replies and
     * errors leave it as it was.
     */
    private void initURL() {
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", "0");
        Utils.getRetrofit("https://app-server.example:9094/project/api/1.0/peoplemanage/")
                .getPeopleManage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeopleManageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PeopleManageBean peopleManageBean) {
                        if (peopleManageBean.getCode().equals("10000")) {
                            peoplemanageList = peopleManageBean.getData().getPeoplemanageList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = String.valueOf(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why getBanner checks getView before it
        // touches them.
        unbinder.unbind();
    }

    /**
     * One click handler for the tiles and shortcuts, switching on the view id. The four web tiles
     * search peoplemanageList for an exact name and start WebActivity with the href of the first
     * match. If the list has entries but none matches, the tap does nothing.
     */
    @OnClick({R.id.hfv01, R.id.hfv02, R.id.hfv03, R.id.feedback, R.id.hfv04, R.id.hfv05, R.id.zyhs, R.id.hfv06,
            R.id.hfv07, R.id.hfv08, R.id.flkt, R.id.fltf, R.id.zptf, R.id.menu_all, R.id.iv_wave, R.id.location
            , R.id.arSearch})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.arSearch:
                startActivity(new Intent(mContext, ASRActivity.class));
                break;
            case R.id.hfv01:
                startActivity(new Intent(mContext, Rmzn.class));
                break;
            case R.id.hfv02:
                startActivity(new Intent(mContext, Pfpm.class));
                break;
            case R.id.hfv03:
                startActivity(new Intent(mContext, Jfdh.class));
                break;
            case R.id.hfv04:
                startActivity(new Intent(mContext, CommunityActivity.class));
                break;
            case R.id.hfv05:
                intent = new Intent(mContext, WebActivity.class);
                // This pattern is repeated for hfv06 to hfv08. The toast shows only when the list
                // is null or empty, and break stops at the first match so that only one page
                // opens.
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("智慧出行")) {
                            intent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(intent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(mContext, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hfv06:
                intent = new Intent(mContext, WebActivity.class);
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("智慧司法")) {
                            intent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(intent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(mContext, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hfv07:
                intent = new Intent(mContext, WebActivity.class);
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("爱心公益")) {
                            intent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(intent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(mContext, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.hfv08:
                intent = new Intent(mContext, WebActivity.class);
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("闲置好物")) {
                            intent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(intent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(mContext, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback:
                // OrderEditActivity opens only when storage and camera permission are both
                // granted; checkPermission decides.
                checkPermission();
                break;
            case R.id.flkt:
                startActivity(new Intent(mContext, MyVideolist.class));
                break;
            case R.id.fltf:
                startActivity(new Intent(mContext, Fltf.class));
                break;
            case R.id.zptf:
                // The zptf tile first shows a confirmation dialog, and Zptf opens only from its
                // positive button.
                new CustomDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage(getString(R.string.str_personal_grade))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(new Intent(getActivity(), Zptf.class));
                                dialogInterface.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create2().show();
                break;
            case R.id.zyhs:
                startActivity(new Intent(mContext, Zyhs.class));
                break;
            case R.id.menu_all:
                // Started through the host activity with request code 1, so the result goes to the
                // activity's onActivityResult and not to this fragment's.
                getActivity().startActivityForResult(new Intent(mContext, Jxfw.class), 1);
                break;
            case R.id.iv_wave:
                // The shake screen opens only when the network is available.
                if (Utils.isNetworkAvailable(mContext)) {
                    openShake();
                } else {
                    showCustomToast("没有网络连接");
                }
                break;
            case R.id.location:
                // requestPermission returns at once, and getLocation runs right after it whether
                // or not the permission has been granted yet.
                requestPermission();
                getLocation();
                break;
        }
    }

    /**
     * 跳转到摇一摇页面
     */
    private void openShake() {
        startActivity(new Intent(getActivity(), ShakeActivity.class));
    }

    /**
     * Gates OrderEditActivity on both WRITE_EXTERNAL_STORAGE and CAMERA. When both are granted it
     * closes any open explanation dialog and launches the activity. Otherwise it asks the system
     * with request code 36865. If a rationale is due for either permission, it instead shows a
     * dialog whose positive button opens this app's settings page.
     */
    public void checkPermission() {
        if (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {//有权限
            if (permissionsDialog != null && permissionsDialog.isShowing()) {
                permissionsDialog.dismiss();
            }
            startActivity(new Intent(getActivity(), OrderEditActivity.class));

        } else {//无权限请求权限
            //是否需要向用户解释为什么需要这个权限
            boolean needExplain = (ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(mContext,
                    Manifest.permission.CAMERA));
            if (!needExplain) {//不需要解释-弹出系统权限对话框
                ActivityCompat.requestPermissions(mContext, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 36865);
            } else {//需要解释-弹出解释对话框
                permissionsDialog = DialogUtil.getPermissionsDialog(mContext,
                        "该功能需要开启相机和存储权限才能正常使用，请设置“存储”，“相机”权限",
                        "去设置",
                        "取消",
                        true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package URI points the settings screen at this app's own
                                // details page.
                                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                startActivity(intent);
                            }
                        });
                permissionsDialog.show();
            }
        }
    }

    /**
     * 动态获取定位的权限
     */
    @TargetApi(23)
    private void requestPermission() {
        // Runtime permissions start at API 23, so older versions skip this. From 23 on it requests
        // ACCESS_COARSE_LOCATION only if it is not granted yet, and it shows a toast first when a
        // rationale is due.
        if (Build.VERSION.SDK_INT >= 23) {
            //验证是否许可权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(mContext, "需要获取位置权限", Toast.LENGTH_SHORT).show();
                }
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_ACCESS_COARSE_LOCATION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is matched here; other codes go to the superclass
        // handler.
        if (requestCode == REQUEST_CODE_ACCESS_COARSE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Starts a Baidu location lookup through BaiduUtil2 with the application instance. An error
     * message or the location description is written into tvLocation, and the street is only
     * logged.
     */
    public void getLocation() {
        //百度地图实现定位
        BaiduUtil2.get(App.getInstance()).start(new BaiduUtil2.onLocationCompleteListener() {
            @Override
            public void onStart() {
                Log.e("-- 百度地图start", "== ");
            }

            @Override
            public void onError(String error) {
                tvLocation.setText(error);
            }

            @Override
            public void onLocationSuccess(String street, String description) {
                //当前街道和位置描述
                Log.e("-- 百度地图获取到的街道", "== " + street);
                Log.e("-- 百度地图获取到的位置描述", "== " + description);
                //展示位置描述
                tvLocation.setText(description);
            }
        });
    }
    /**
     * 显示Toast
     *
     * @param text 提示信息
     */
    private void showCustomToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getBanner(HomeBanner homeBanner) {
        // 离开此页后（视图已销毁）才到的回复不再填充
        if (getView() == null) {
            return;
        }
        // Only a response whose message equals "成功响应" fills the banner. Any other message leaves
        // the banner empty and also skips the second news request below.
        if (homeBanner.getMessage().equals("成功响应")) {
            // The images are the response's list beans themselves, so displayImage receives each
            // bean as its path argument and casts it back.
            banner.setImages(homeBanner.getData().getList());
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    final HomeBanner.DataBean.ListBean listBean = (HomeBanner.DataBean.ListBean) path;
                    // Glide loads the bean's image URL. The click listener keeps the same bean, so
                    // each slide opens its own ad URL in WebActivity.
                    Glide.with(mContext).load(listBean.getImageUrl()).into(imageView);
                    //设置对应图片的点击事件
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, WebActivity.class);
                            intent.putExtra("url", listBean.getAdUrl());
                            intent.putExtra("title", "共享环保");
                            startActivity(intent);
                        }
                    });
                }
            });
            // Second, unfiltered news request. Its items are appended to the same list as the
            // keyword results, in whichever order the replies arrive.
            homePresent.getNewsList();
            // Each slide stays for 3000 ms; start then begins playback with the images and loader
            // set above.
            banner.setDelayTime(3000);//设置轮播时间
            banner.isAutoPlay(true);//设置自动轮播
            banner.start();
        }
    }

    @Override
    public void getNewsList(List<HomeNewsList.ResultBean.ListBean> list) {
        // Items without a picture are skipped and the rest are appended without clearing, so each
        // reply adds to the list. A reply of 10 items with 2 null pics adds 8 rows.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPic() != null) {
                this.list.add(list.get(i));
            }
        }
        homeNewsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnClick(int position) {
        // position indexes this.list, the same list the adapter shows, so it maps straight to the
        // tapped item's URL.
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", list.get(position).getUrl());
        startActivity(intent);
    }

    @OnClick(R.id.iv_toTop)
    public void onViewClicked() {
        // Jumps to the top without animation and hides the button at once, without waiting for the
        // scroll listener.
        scrollView.scrollTo(0, 0);
        ivToTop.setVisibility(View.GONE);
    }
}
