/*
 * Shows a grid of service tiles and sends each tap to another screen. onCreate binds the views and
 * starts one network request whose result fills peoplemanageList, a list of named entries with
 * links. Until that request succeeds with code "10000", the tiles that open web pages only show a
 * maintenance toast. Five tiles look up their entry by a fixed name and open WebActivity with its
 * href as the "url" extra. Other tiles start fixed activities, and one asks MessageApi for
 * question data before choosing where to go. Two static helpers check for an installed package and
 * launch it through a fixed URI.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylevio.iep.R;
import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.MessageApi;
import com.cylevio.iep.bean.PeopleManageBean;
import com.cylevio.iep.bean.QuestionInfo;
import com.cylevio.iep.ui.communityfragment.exchange.fuli.AnswerQuestionsActivity;
import com.cylevio.iep.ui.communityfragment.exchange.fuli.GainIntegralActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.WebActivity;
import com.cylevio.iep.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Jxfw extends AppCompatActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.btn_01)
    LinearLayout btn01;
    @BindView(R.id.btn_02)
    LinearLayout btn02;
    @BindView(R.id.btn_03)
    LinearLayout btn03;
    @BindView(R.id.btn_04)
    LinearLayout btn04;
    @BindView(R.id.btn_05)
    LinearLayout btn05;
    @BindView(R.id.btn_06)
    LinearLayout btn06;
    @BindView(R.id.btn_07)
    LinearLayout btn07;
    @BindView(R.id.btn_08)
    LinearLayout btn08;
    @BindView(R.id.btn_09)
    LinearLayout btn09;
    @BindView(R.id.btn_10)
    LinearLayout btn10;
    @BindView(R.id.btn_11)
    LinearLayout btn11;
    @BindView(R.id.btn_12)
    LinearLayout btn12;
    @BindView(R.id.btn_13)
    LinearLayout btn13;
    @BindView(R.id.btn_14)
    LinearLayout btn14;

    /**
     * Null until the request started in onCreate returns code "10000". It is assigned in onNext on
     * the main thread, the same thread that runs onViewClicked, so the click handler reads it
     * there without any locking.
     */
    private List<PeopleManageBean.DataBean.PeoplemanageListBean> peoplemanageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxfw);
        ButterKnife.bind(this);
        // The request is asynchronous, so onCreate returns at once. Taps made before the response
        // arrives see a null list and get the maintenance toast.
        initURL();
    }

    private void initURL() {
        Map<String, String> map = new HashMap<>();
        // The only query parameter; areaCode is always sent as the fixed value "0".
        map.put("areaCode", "0");
        // The request runs on a fresh thread from Schedulers.newThread, and its callbacks are
        // delivered on the main thread. That is why onNext may write the field that click handling
        // reads.
        Utils.getRetrofit("https://app.service.example:9094/project/api/1.0/peoplemanage/")
                .getPeopleManage(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PeopleManageBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final PeopleManageBean bean) {
                        // Only code "10000" counts as success. Any other code leaves
                        // peoplemanageList as it was, which is null after this single request.
                        if (bean.getCode().equals("10000")) {

                            peoplemanageList = bean.getData().getPeoplemanageList();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is turned into a string, and a null message becomes "null",
                        // but nothing else happens. The list stays null, so the web tiles keep
                        // showing the maintenance toast.
                        String errorInfo = String.valueOf(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.back, R.id.btn_01, R.id.btn_02, R.id.btn_03, R.id.btn_04, R.id.btn_05, R.id.btn_06,
            R.id.btn_07, R.id.btn_08, R.id.btn_09, R.id.btn_10, R.id.btn_11, R.id.btn_12, R.id.btn_13, R.id.btn_14, R.id.btn_15})
    public void onViewClicked(View view) {
        // Each tap is dispatched by the id of the clicked view, and every id in the @OnClick list
        // above has its own case.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_01:
                startActivity(new Intent(this, Jfdh.class));
                break;
            case R.id.btn_02:
                // The web tiles share one pattern. A null or empty list shows the maintenance
                // toast. Otherwise the list is scanned for the first entry whose name equals the
                // tile's fixed label, its href is passed as the "url" extra, and the scan stops.
                // If the list has entries but none matches, the tap does nothing and no toast
                // appears.
                Intent aiXinGongyiIntent = new Intent(this, WebActivity.class);
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("爱心公益")) {
                            aiXinGongyiIntent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(aiXinGongyiIntent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(this, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.btn_03:
                // Same lookup as btn_02, keyed on this tile's own label.
                Intent xianZhiHaoWuIntent = new Intent(this, WebActivity.class);
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("闲置好物")) {
                            xianZhiHaoWuIntent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(xianZhiHaoWuIntent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(this, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_04:
                // Same lookup as btn_02, keyed on this tile's own label.
                Intent xunWuQiShiIntent = new Intent(this, WebActivity.class);
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("寻物启事")) {
                            xunWuQiShiIntent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(xunWuQiShiIntent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(this, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }
                break;
            // The network check only gates opening ShakeActivity. openShake makes no request
            // itself.
            case R.id.btn_05:  //摇一摇
                if (Utils.isNetworkAvailable(Jxfw.this)) {
                    openShake();
                } else {
                    showCustomToast("没有网络连接");
                }
                break;
            case R.id.btn_06:
                startActivity(new Intent(this, AnswerQuestionsActivity.class));
                break;
            case R.id.btn_07:
                // Unlike btn_06, which opens AnswerQuestionsActivity directly, this tile first
                // asks the server for question data and lets getQuestion decide the next screen.
                getQuestion();
                break;
            case R.id.btn_08:
                // btn_08 and btn_10 only show the maintenance toast.
                Toast.makeText(Jxfw.this, "功能正在维护中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_09:
                startActivity(new Intent(this, CommunityActivity.class));
                break;
            case R.id.btn_10:
                Toast.makeText(Jxfw.this, "功能正在维护中", Toast.LENGTH_SHORT).show();

                break;
            case R.id.btn_11:
                // Same lookup as btn_02; btn_12 below follows it too, each with its own label.
                Intent zhiHuiSiFaIntent = new Intent(this, WebActivity.class);
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("智慧司法")) {
                            zhiHuiSiFaIntent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(zhiHuiSiFaIntent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(this, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_12:
                Intent zhiHuiChuXingIntent = new Intent(this, WebActivity.class);
                if (peoplemanageList != null && peoplemanageList.size() > 0) {
                    for (int i = 0; i < peoplemanageList.size(); i++) {
                        if (peoplemanageList.get(i).getName().equals("智慧出行")) {
                            zhiHuiChuXingIntent.putExtra("url", peoplemanageList.get(i).getHref());
                            startActivity(zhiHuiChuXingIntent);
                            break;
                        }
                    }
                } else {
                    Toast.makeText(this, "功能正在维护中", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_13:
                startActivity(new Intent(this, Pfpm.class));
                break;
            case R.id.btn_14:
                startActivity(new Intent(this, Fldf.class));
                break;
            case R.id.btn_15:
                // btn_15 has no bound field in this class; it is wired only through the @OnClick
                // list.
                startActivity(new Intent(this, ASRActivity.class));
                break;
        }
    }

    /**
     * 判断支付宝客户端是否已安装，已安装则打开支付宝
     *
     * @param context 上下文
     */
    public static void checkIsInstall(Context context, String packageName) {
        if (!isAvilible(packageName, context)) {
            Toast.makeText(context, "未安装支付宝", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000193"));
            // Needed because starting an activity from a Context that is not an Activity requires
            // a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 判断应用程序是否安装
     *
     * @param str     应用程序的包名
     * @param context 上下文
     * @return true is exist, false is not exist
     */
    public static boolean isAvilible(String str, Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks only for basic PackageInfo, which is all the name comparison needs.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Scans every installed package in order and compares names ignoring case, returning true
        // on the first match. An empty list gives false, and so does a null name, since
        // equalsIgnoreCase(null) is false.
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(str))
                return true;
        }
        return false;
    }

    private void getQuestion() {
        MessageApi.get().getAdAnswerQuestionInfo(Jxfw.this, new ApiConfig.ApiRequestListener<QuestionInfo>() {
            @Override
            public void onSuccess(String code, QuestionInfo data) {
                // A code of "0" is read as no questions left today and only shows a toast. Any
                // other code opens GainIntegralActivity with whatever data came back.
                if ("0".equals(code)) {
                    Toast.makeText(Jxfw.this, "今天答题已完", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Jxfw.this, GainIntegralActivity.class);
                    intent.putExtra("questionInfo", data);
                    startActivity(intent);
                    // Finishing here means pressing back in GainIntegralActivity skips this menu.
                    finish();
                }
            }

            @Override
            public void onFailure(String des) {
                // A failed request shows the same toast as code "0" but also closes this screen,
                // while the "0" case keeps it open.
                Toast.makeText(Jxfw.this, "今天答题已完", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void openShake() {
        // Called only from the btn_05 case, after its network check.
        startActivity(new Intent(this, ShakeActivity.class));
    }

    private void showCustomToast(String str) {
        // Short toast with the given text; used for the no-network message.
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
