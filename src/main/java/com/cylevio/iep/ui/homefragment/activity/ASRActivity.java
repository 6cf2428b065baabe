/*
 * Lets the user find out which waste category an item belongs to, by typed keyword or by voice,
 * and links to four category screens and a camera scan screen. Voice lookups work like this: a
 * long press in the voice dialog calls start, which sends asr.start to the speech EventManager.
 * Recognition events come back to onEvent, and when a recognized sentence contains the trigger
 * phrase, onEvent stops recognition and passes the sentence to getTypeInfo, the same lookup the
 * search button uses. getTypeInfo makes the request on a worker thread and shows a category popup
 * on the main thread. The asr manager is created and registered in onCreate, and cancelled and
 * unregistered in onDestroy.
 */
package com.cylevio.iep.ui.homefragment.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.aip.asrwakeup3.core.mini.ActivityMiniRecog;
import com.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.cylevio.iep.R;
import com.cylevio.iep.bean.AsrBean;
import com.cylevio.iep.bean.ImageRecognitionBean;
import com.cylevio.iep.ui.MipcaActivityCaptureJd;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Passes itself to asr.registerListener, so every recognition callback arrives in the onEvent
 * override below.
 */
public class ASRActivity extends ActivityMiniRecog {
    @BindView(R.id.btn_recyclable)
    ImageView btnRecyclable;
    @BindView(R.id.btn_harmful)
    ImageView btnHarmful;
    @BindView(R.id.btn_kitchen)
    ImageView btnKitchen;
    @BindView(R.id.btn_other)
    ImageView btnOther;
    @BindView(R.id.voiceSearch)
    LinearLayout voiceSearch;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.btn_Search)
    TextView btnSearch;
    @BindView(R.id.arSearch)
    LinearLayout arSearch;
    @BindView(R.id.back)
    ImageView back;
    /**
     * When true, printLog appends the current time in milliseconds to each log line.
     */
    private boolean logTime = true;
    /**
     * Gates three offline steps: loading the grammar in onCreate, adding decoder 2 in start, and
     * unloading in onDestroy. As initialised, none of these branches run.
     */
    protected boolean enableOffline = false; // 测试离线命令词，需要改成true
    private Activity mContext;
    private Dialog voiceRecognition;
    private Dialog permissionsDialog;

    /**
     * Created in onCreate, and every send call in this class relies on it, so no handler may run
     * before onCreate has set it.
     */
    private EventManager asr;
    /**
     * The search request in flight, disposed in onDestroy so its reply never reaches a closed
     * screen.
     */
    private Disposable searchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asr);
        mContext = this;
        ButterKnife.bind(this);
        // The permission request is asynchronous, so the engine is created below whether or not
        // the microphone permission has been granted yet.
        initPermission();
        asr = EventManagerFactory.create(this, "asr");
        // 注册识别事件回调
        asr.registerListener(this);
        if (enableOffline) {
            loadOfflineEngine();
        }
        // A long press inside the dialog starts recognition. Returning true consumes the long
        // click, so no ordinary click follows it.
        voiceRecognition = DialogUtil.getVoiceRecognition(mContext, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                start();
                return true;
            }
        });

        // Runs however the dialog closes (back key, outside touch, or the asr.finish branch in
        // onEvent). It resets the animation to the idle image and sends asr.stop.
        voiceRecognition.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Glide.get(mContext).clearMemory();
                Glide.with(mContext).load(R.drawable.pic_voice_default).into((ImageView) voiceRecognition.findViewById(R.id.voice));
                stop();
            }
        });


    }


    @OnClick({R.id.btn_recyclable, R.id.btn_harmful, R.id.btn_kitchen, R.id.btn_other, R.id.arSearch, R.id.btn_Search, R.id.voiceSearch, R.id.back})
    public void onViewClicked(View view) {
        Intent it;
        // On SDK 27 and below, the soft keyboard is hidden before every button action.
        if (Build.VERSION.SDK_INT <= 27) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Each category button opens RubbishTypeActivity and passes that category's label as
            // the "type" extra.
            case R.id.btn_recyclable:
                it = new Intent(mContext, RubbishTypeActivity.class);
                it.putExtra("type", "可回收垃圾");
                startActivity(it);
                break;
            case R.id.btn_harmful:
                it = new Intent(mContext, RubbishTypeActivity.class);
                it.putExtra("type", "有害垃圾");
                startActivity(it);
                break;
            case R.id.btn_kitchen:
                it = new Intent(mContext, RubbishTypeActivity.class);
                it.putExtra("type", "厨余垃圾");
                startActivity(it);
                break;
            case R.id.btn_other:
                it = new Intent(mContext, RubbishTypeActivity.class);
                it.putExtra("type", "其他垃圾");
                startActivity(it);
                break;
            case R.id.btn_Search:
                textSearch();
                break;
            case R.id.voiceSearch:
                voiceRecognition.show();
                break;
            case R.id.arSearch:
                permission();
                break;
        }
    }

    private void textSearch() {
        String keyword = search.getText().toString();
        // Only an exact empty string is rejected, so a keyword of spaces alone is still sent.
        if (!keyword.equals("")) {
            getTypeInfo(keyword, "文字");
        } else {
            Toast.makeText(mContext, "要先输入才能搜索噢！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The type tag picks the request parameter name: "文字" sends the query as keyword, "语音" sends
     * it as speechKey, and any other tag sends an empty map.
     */
    private void getTypeInfo(String query, String type) {
        Map<String, String> map = new HashMap<>();
        if (type.equals("文字")) {
            map.put("keyword", query);
        } else if (type.equals("语音")) {
            map.put("speechKey", query);
        }
        // The network call runs on a new thread, and results are delivered on the main thread,
        // where the toasts and dialogs are created.
        Utils.getRetrofit("https://api.recycling.example:9099/api/1.0/project/imageRecognition/")
                .getImageRecognition(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageRecognitionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each new search overwrites this field, so onDestroy can dispose only the
                        // most recent request.
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(ImageRecognitionBean bean) {
                        // A code of "10000" counts as success, and any other code shows the
                        // server's message. On success only the first data item decides the popup.
                        // A category label outside the four cases shows nothing, and null or empty
                        // data shows the pop_type5 image.
                        if (bean.getCode().equals("10000")) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                switch (bean.getData().get(0).getRubbishType()) {
                                    case "可回收垃圾":
                                        DialogUtil.getPopupImageRecognition(mContext, R.drawable.pop_type1, "好的").show();
                                        break;
                                    case "厨余垃圾":
                                        DialogUtil.getPopupImageRecognition(mContext, R.drawable.pop_type2, "好的").show();
                                        break;
                                    case "其他垃圾":
                                        DialogUtil.getPopupImageRecognition(mContext, R.drawable.pop_type3, "好的").show();
                                        break;
                                    case "有害垃圾":
                                        DialogUtil.getPopupImageRecognition(mContext, R.drawable.pop_type4, "好的").show();
                                        break;
                                }
                            } else {
                                DialogUtil.getPopupImageRecognition(mContext, R.drawable.pop_type5, "好的").show();
                            }
                        } else {
                            Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so makeText
                        // never receives null.
                        String str = String.valueOf(e.getMessage());
                        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * When called from the long press the dialog is already showing. Showing it again keeps it
     * open and switches the image to the active animation.
     */
    private void start() {
        voiceRecognition.show();
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        Glide.with(mContext).load(R.drawable.pic_voice).into((ImageView) voiceRecognition.findViewById(R.id.voice));
        if (enableOffline) {
            params.put("decoder", 2);
        }
        params.put("accept-audio-volume", false);
        String event = "asr.start";

        // 检查识别参数，结果写入日志
        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        Log.w("AutoCheckMessage", autoCheck.obtainErrorMessage());
                    }
                }
            }
        }, enableOffline).checkAsr(params);
        // The LinkedHashMap keeps key order in the JSON. With offline disabled, the sent JSON is
        // {"accept-audio-volume":false}.
        String json = new JSONObject(params).toString();
        asr.send(event, json, null, 0, 0);
        printLog("输入参数：" + json);
    }

    // 停止识别
    private void stop() {
        printLog("停止识别：ASR_STOP");
        // Called both from the dialog's dismiss listener and from onEvent, so a single voice
        // lookup can send asr.stop twice.
        asr.send("asr.stop", null, null, 0, 0);
    }

    // 加载离线资源(离线时使用)
    private void loadOfflineEngine() {
        // A raw Map is used so the integer decoder and the string grammar path can sit in one map
        // despite the String type arguments.
        Map params = new LinkedHashMap<String, String>();
        params.put("decoder", 2);
        params.put("grammar", "assets://baidu_speech_grammar.bsg");

        asr.send("asr.kws.load", new JSONObject(params).toString(), null, 0, 0);
    }

    private void unloadOfflineEngine() {
        asr.send("asr.kws.unload", null, null, 0, 0);
    }

    /**
     * 权限申请
     */
    private void permission() {
        //检查是否有相机权限
        int hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        // If permission is granted, any rationale dialog left from an earlier tap is dismissed and
        // the scanner opens. If not, the user gets either a dialog leading to this app's settings
        // page or the system permission prompt.
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            //如果没有权限，判断是否需要向用户说明
            boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.CAMERA);
            if (showRequestPermission) {
                // The button opens the system app-details settings for this package, because the
                // permission must be enabled there.
                permissionsDialog = DialogUtil.getPermissionsDialog(mContext, "“扫一扫”功能需要开启相机权限才能正常使用，请设置“相机”权限", "去设置", "取消", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                        startActivity(intent);
                    }
                });
                permissionsDialog.show();

            } else {
                //请求相机权限
                ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 36865);
            }
        } else {
            if (permissionsDialog != null) {
                if (permissionsDialog.isShowing()) {
                    permissionsDialog.dismiss();
                }
            }
            //有相机权限，直接跳转扫描界面
            Intent intent = new Intent(mContext, MipcaActivityCaptureJd.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any running session whenever the screen leaves the foreground, so recognition
        // does not continue while paused.
        asr.send("asr.cancel", "{}", null, 0, 0);
        Log.i("ActivityMiniRecog", "On pause");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        // Every event with non-empty params is parsed into AsrBean, including events that carry no
        // result, and for those best_result is null. For example, a result of "电池是什么垃圾" contains
        // the phrase, so recognition is stopped and that whole sentence is sent as speechKey. Each
        // event whose best result contains the phrase starts its own request.
        if (params != null && !params.isEmpty()) {
            printLog(name + "：：：" + params);
            Gson gson = new Gson();
            AsrBean bean = gson.fromJson(params, AsrBean.class);
            if (bean.getBest_result() != null) {
                if ((bean.getBest_result()).contains("是什么垃圾")) {
                    stop();
                    getTypeInfo(bean.getBest_result(), "语音");
                }
            }
        }
        // Closing the dialog here also fires its dismiss listener, which resets the image and
        // sends asr.stop.
        if (name.equals("asr.finish")) {
            voiceRecognition.dismiss();
        }
    }


    /**
     * For example, with logTime on, "停止识别：ASR_STOP" is logged as that text followed by "  ;time="
     * and the current milliseconds, then a newline.
     */
    private void printLog(String text) {
        if (logTime) {
            text += "  ;time=" + System.currentTimeMillis();
        }
        text += "\n";
        Log.i(getClass().getName(), text);
    }

    /**
     * 动态申请权限
     */
    private void initPermission() {
        // Only the permissions not yet granted are collected. If all five are already granted, no
        // request is made.
        String permissions[] = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
                // 进入到这里代表没有权限.

            }
        }
        // The array is sized to the exact count, so toArray fills it and passes the same array on.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down in reverse order of setup: it cancels any session, unloads the offline
        // grammar if it was loaded, and unregisters the listener to pair with registerListener in
        // onCreate.
        asr.send("asr.cancel", "{}", null, 0, 0);
        if (enableOffline) {
            unloadOfflineEngine();
        }
        // 与registerListener成对出现
        asr.unregisterListener(this);
        // Disposing the pending search keeps its onNext from building a dialog on this activity
        // after it has been destroyed.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }


    }
}
