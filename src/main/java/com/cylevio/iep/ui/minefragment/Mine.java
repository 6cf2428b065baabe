/*
 * Backs the profile page, showing the user's nickname, avatar, level, points, counters and sign-in
 * state, and routing each tile tap to its own screen. On every resume it reads the stored user id
 * and, when online, asks MinePresent for the user record. MinePresent passes the request to
 * MineModel and returns the outcome through getData, getUserSign or getError. The sign-in label is
 * first set from a locally saved date and then overwritten by the server's flag once the user
 * record arrives. Scanning goes through a camera-permission check that re-runs after the
 * permission result.
 */
package com.cylevio.iep.ui.minefragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.UserData;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.bean.isBindBean;
import com.cylevio.iep.global.App;
import com.cylevio.iep.global.CustomDialog;
import com.cylevio.iep.global.LoadingDialog;
import com.cylevio.iep.ui.MipcaActivityCapture3;
import com.cylevio.iep.ui.minefragment.activity.ExchangeActivity;
import com.cylevio.iep.ui.minefragment.activity.IntegralDetailsActivity;
import com.cylevio.iep.ui.minefragment.activity.LuckyBag;
import com.cylevio.iep.ui.minefragment.activity.MyOrderActivity;
import com.cylevio.iep.ui.minefragment.activity.Setting;
import com.cylevio.iep.ui.minefragment.activity.SignRecordActivity;
import com.cylevio.iep.ui.minefragment.activity.UserInfo;
import com.cylevio.iep.ui.minefragment.activity.VipDetail;
import com.cylevio.iep.ui.minefragment.activity.binduser.BindingListActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.ResidentBindingActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.UndeterminedActivity;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.UserSharedPreferencesUtil;
import com.cylevio.iep.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 我的页面
 */

public class Mine extends Fragment implements MineView {

    @BindView(R.id.head_icon)
    ImageView headIcon;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.user_lv)
    TextView userLv;
    @BindView(R.id.btn_jifen)
    LinearLayout btnJifen;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_huanbaobi)
    TextView tvHuanbaobi;
    @BindView(R.id.huanbaobi)
    RelativeLayout huanbaobi;
    @BindView(R.id.qudai)
    RelativeLayout qudai;
    @BindView(R.id.fudai)
    RelativeLayout fudai;
    @BindView(R.id.tv_fudai)
    TextView tvFudai;
    @BindView(R.id.qiandao)
    LinearLayout qiandao;
    @BindView(R.id.dingdan)
    RelativeLayout dingdan;
    @BindView(R.id.bindUser)
    RelativeLayout bindUser;
    @BindView(R.id.setting)
    RelativeLayout setting;
    @BindView(R.id.tv_qiandao)
    TextView tvQiandao;

    public static int REQUEST_CODE_SETTING = 101;
    public static int REQUEST_CODE_MESSAGE = 102;

    public static String ACTION_HAS_MESSAGE = "action_had_message";
    public static String ACTION_NETWORKING_TO_REFRESH_DATA = "action_networking_to_refresh_data";

    public static String ACTION_REFRESH_PAGE = "action_refresh_page";

    public static String ACTION_REFRESH_COMEBACK = "action_refresh_comeback";

    /**
     * Created in onCreateView; the show and dismiss helpers below return early while it is null.
     */
    private LoadingDialog mLoadingDialog;

    Unbinder unbinder;

    private Context mContext;
    private MinePresent minePresent;
    private Dialog permissionsDialog;
    /**
     * User id read from the "UserState" preferences on each resume, or an empty string when none
     * is stored; it is sent with every request and added to some intents.
     */
    private String id;
    /**
     * Stays null until the first successful getData, so the bindUser and dingdan taps must check
     * it before use.
     */
    private UserData.DataBean userData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to happen before isTodayFirstLogin, which writes tvQiandao; the Unbinder is
        // kept so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        mContext = getContext();
        // The presenter receives this fragment as its view, so the model's results come back to
        // getData, getUserSign and getError.
        minePresent = new MinePresent(new MineModel(), this);
        mLoadingDialog = new LoadingDialog(mContext, "请稍候");
        //判断今天是否首次登陆
        isTodayFirstLogin();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any screen opened here reloads the user record
        // with the id currently stored.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("UserState", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("id", "");
        // When offline, no request is sent and the views keep whatever they last showed.
        if (Utils.isNetworkAvailable(mContext)) {
            minePresent.getUser(id);
        }
        // Starts the analytics session that onPause closes; the two calls are paired on the same
        // context.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.head_icon, R.id.bindUser, R.id.huanbaobi, R.id.fudai, R.id.qiandao, R.id.dingdan, R.id.setting, R.id.qudai, R.id.btn_jifen, R.id.scan})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case either opens an activity directly or runs a check first; a tap on an id that
        // is not listed does nothing.
        switch (view.getId()) {
            case R.id.head_icon:
                intent = new Intent(mContext, UserInfo.class);
                startActivity(intent);
                break;
            case R.id.bindUser:  //绑定住户
                if (userData == null) {
                    Toast.makeText(mContext, "出错啦！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only an isBind of exactly "0" stops here with the dialog; a null or any other
                // value goes on to the server lookup.
                if (userData.getIsBind() != null && "0".equals(userData.getIsBind())) {
                    new CustomDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("请您先在附近设备上扫码绑定或领取环保袋，绑定设备后才能绑定住户！")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                    return;
                }
                getResidentBindingInfo();
                break;
            case R.id.huanbaobi:   //环保币
                intent = new Intent(mContext, IntegralDetailsActivity.class);
                intent.putExtra("point_type", 1);
                startActivity(intent);
                break;
            case R.id.qudai:   //取袋
                intent = new Intent(mContext, ExchangeActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.fudai:   //福袋
                intent = new Intent(mContext, LuckyBag.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.qiandao:  //签到
                // The label's text is the only sign-in state used here. While it reads "点击签到", a
                // tap sends the sign request, saves the date and flips the label at once, without
                // waiting for the server; any other text opens the record screen with the points
                // currently shown.
                if (tvQiandao.getText().toString().equals("点击签到")) {
                    minePresent.getSign(id);
                    // todayTime was computed when the view was created, so the saved date is the
                    // date at view creation, not the date of this tap.
                    saveExitTime(todayTime);
                    tvQiandao.setText("签到记录");
                } else {
                    intent = new Intent(mContext, SignRecordActivity.class);
                    intent.putExtra("jifen", tvJifen.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.dingdan:   //我的订单
                intent = new Intent(mContext, MyOrderActivity.class);
                // The order screen needs the account from userData, so the intent is only started
                // once a user record has loaded.
                if (userData != null) {
                    intent.putExtra("account", userData.getAccount());
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "出错啦！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting:  //设置界面
                intent = new Intent(mContext, Setting.class);
                startActivity(intent);
                break;
            case R.id.btn_jifen:  //积分
                startActivity(new Intent(mContext, VipDetail.class));
                break;
            case R.id.scan:  //扫一扫
                permission();
                break;
        }
    }

    /**
     * 申请权限
     */
    private void permission() {
        // When the permission is granted, the scanner opens directly. When it is denied and a
        // rationale is due, a dialog offers the app's settings page. Otherwise the system prompt
        // is shown.
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                permissionsDialog = DialogUtil.getPermissionsDialog(mContext, "“扫一扫”功能需要开启相机权限才能正常使用，请设置“相机”权限", "去设置", "取消", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                permissionsDialog.show();
            } else {
                // This request code is the one onRequestPermissionsResult checks for before
                // retrying.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 0x9001);
            }
        } else {
            // Closes a rationale dialog that is still open from an earlier attempt, now that the
            // permission is granted.
            if (null != permissionsDialog && permissionsDialog.isShowing()) {
                permissionsDialog.dismiss();
            }
            Intent intent = new Intent(mContext, MipcaActivityCapture3.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for this request code runs permission() again, which then takes the granted
        // branch and opens the scanner; a denial or an empty result does nothing.
        if (requestCode == 0x9001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permission();
        }
    }

    /**
     * Both overloads skip the call when the dialog is already showing, so repeated calls never
     * stack up dialogs.
     */
    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog.show();
    }

    public void showLoadingDialog(String hint) {
        if (mLoadingDialog == null) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            return;
        }
        // A null hint keeps whatever loading text was set before.
        if (hint != null) {
            mLoadingDialog.setLoadingText(hint);
        }
        mLoadingDialog.show();
    }

    /**
     * Safe to call when nothing is showing; it only dismisses a dialog that is visible.
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog == null) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Asks the server for the resident binding state using the stored id. The call runs on a new
     * thread and its result is handled on the main thread, where the loading dialog is closed and
     * the binding screen that matches the state is started.
     */
    private void getResidentBindingInfo() {
        showLoadingDialog();
        Observable<isBindBean> listObservable = Utils.getRetrofit("https://api.example:9098/api/1.0/residentappeal/").getIsBind(id);
        listObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<isBindBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(isBindBean isBindBean) {
                        dismissLoadingDialog();
                        Intent intent = new Intent();
                        if (isBindBean != null) {
                            // Each state picks one target screen and its extras. States 1 and 2
                            // open the list with type 1 or 2 and the avatar URL. States 3 and 4
                            // open the pending screen with type 0 or 3, the name, account and
                            // address, plus either the appeal id or the quarters id.
                            switch (isBindBean.getData().getIsBindState()) {
                                case 0:  //未绑定
                                    intent.setClass(mContext, ResidentBindingActivity.class);
                                    break;
                                case 1:  //已绑定小区
                                    intent.putExtra("type", 1);
                                    intent.putExtra("header", userData.getHeadImgUrl());
                                    intent.setClass(mContext, BindingListActivity.class);
                                    break;
                                case 2:  //已绑定楼栋
                                    intent.putExtra("type", 2);
                                    intent.putExtra("header", userData.getHeadImgUrl());
                                    intent.setClass(mContext, BindingListActivity.class);
                                    break;
                                case 3:  //申诉审核中
                                    intent.putExtra("type", 0);
                                    intent.putExtra("name", isBindBean.getData().getUserName());
                                    intent.putExtra("phone", UserMsgInfo.get().getAccount());
                                    intent.putExtra("address", isBindBean.getData().getAddress());
                                    intent.putExtra("appealId", isBindBean.getData().getAppealId());  //申请绑定的id
                                    intent.setClass(mContext, UndeterminedActivity.class);
                                    break;
                                case 4:  //待绑定楼栋
                                    intent.putExtra("type", 3);
                                    intent.putExtra("name", isBindBean.getData().getUserName());
                                    intent.putExtra("phone", UserMsgInfo.get().getAccount());
                                    intent.putExtra("address", isBindBean.getData().getAddress());
                                    intent.putExtra("residentQuartersId", isBindBean.getData().getResidentQuartersId());
                                    intent.setClass(mContext, UndeterminedActivity.class);
                                    break;
                            }
                        }
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure only closes the dialog and shows a
                        // generic toast; no screen is opened.
                        dismissLoadingDialog();
                        Toast.makeText(mContext, "出错啦！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getData(UserData data) {
        // The model delivers this only for a response whose code is "10000". The views are then
        // filled only when the message is exactly "查询成功"; any other message just closes the dialog
        // and leaves the page unchanged.
        mLoadingDialog.dismiss();
        if (data.getMessage().equals("查询成功")) {
            userData = data.getData();
            String name = userData.getNickName();
            if (name != null) {
                nickname.setText(name);
            } else {
                nickname.setText("未设置");
            }
            String img = userData.getHeadImgUrl();
            if (img != null) {
                Glide.with(this)
                        .load(img)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(headIcon);
            } else {
                Glide.with(this)
                        .load(R.drawable.my_head)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(headIcon);
            }

            int point = userData.getPoints();
            tvJifen.setText(String.valueOf(point));

            int epc = userData.getAmount();
            tvHuanbaobi.setText(String.valueOf(epc));

            // A null level shows LV1. A value outside "1" to "6" matches no case, so the previous
            // text stays.
            if (userData.getLevel() == null) {
                userLv.setText("LV1");
            } else {
                switch (userData.getLevel()) {
                    case "1":
                        userLv.setText("LV1");
                        break;
                    case "2":
                        userLv.setText("LV2");
                        break;
                    case "3":
                        userLv.setText("LV3");
                        break;
                    case "4":
                        userLv.setText("LV4");
                        break;
                    case "5":
                        userLv.setText("LV5");
                        break;
                    case "6":
                        userLv.setText("LV6");
                        break;
                }
            }
            // Shows the free count followed by the 个 suffix, for example 3 becomes "3个".
            tvFudai.setText(userData.getFreefednums() + "个");

            //添加极光推送标签
            UserData.DataBean.TagBean tag = userData.getTag().get(0);
            // Both the key and the value of the first tag become push tags; filterValidTags drops
            // any entry the push library rejects before the set is sent.
            Set<String> tagSet = new HashSet<>();
            tagSet.add(tag.getTagkey());
            tagSet.add(tag.getTagvalue());
            tagSet = JPushInterface.filterValidTags(tagSet);
            // The sequence numbers 1 here and 2 for the alias let the push library's callbacks
            // tell the tag and alias operations apart.
            JPushInterface.setTags(App.getInstance(), 1, tagSet);

            //添加极光推送别名
            JPushInterface.setAlias(App.getInstance(), 2, userData.getUserId());

            UserSharedPreferencesUtil sp = UserSharedPreferencesUtil.getSharedPreferences(mContext);
            // Caches the freshly loaded record so other screens can read it from preferences.
            sp.saveUserData(userData);
            // The server's sign flag takes priority over the date-based label from
            // isTodayFirstLogin: "0" shows the sign prompt and any other value shows the record
            // label.
            if (userData.getSign().equals("0")) {
                tvQiandao.setText("点击签到");
            } else {
                tvQiandao.setText("签到记录");
            }
        }
    }

    @Override
    public void getUserSign(String sign) {
        Toast.makeText(mContext, sign, Toast.LENGTH_SHORT).show();
        if (Utils.isNetworkAvailable(mContext)) {
            minePresent.getUser(id);
        }
    }

    @Override
    public void getError(String error) {
        // Reached for request failures and non-success codes alike; error holds either the server
        // message or a fixed timeout text.
        mLoadingDialog.dismiss();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Today's date as a yyyy-MM-dd string, set once per view creation in isTodayFirstLogin and
     * then reused by the sign tap.
     */
    private String todayTime;

    private void isTodayFirstLogin() {
        SharedPreferences sp = mContext.getSharedPreferences("LastLoginTime", Context.MODE_PRIVATE);
        // The fallback is used when no date has been saved yet, so the label starts as the sign
        // prompt unless that fallback happens to match today.
        String time = sp.getString("LoginTime", "2019-01-03");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        todayTime = format.format(new Date());
        // Plain string equality works here because both strings come from the same yyyy-MM-dd
        // pattern.
        if (time.equals(todayTime)) {
            tvQiandao.setText("签到记录");
        } else {
            tvQiandao.setText("点击签到");
        }
    }

    //保存登录时间
    private void saveExitTime(String time) {
        SharedPreferences preferences = mContext.getSharedPreferences(
                "LastLoginTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("LoginTime", time);//将获取到的值存入SharedPreferences
        // apply writes to disk asynchronously, while later reads in this process already see the
        // new value.
        editor.apply();//提交
    }
}
