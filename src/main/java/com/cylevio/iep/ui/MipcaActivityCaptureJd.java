/*
 * Camera capture screen that photographs an item, sends a half-scaled copy for image recognition
 * and shows a popup for the category it gets back. onResume opens the camera through
 * CameraManager2 once a preview surface exists, either at once or from surfaceCreated, and onPause
 * closes it again. A tap on takePhoto asks CameraManager2 to shoot, and the frame comes back
 * through getBitmap, which encodes it to Base64 and posts it. The reply is handled on the main
 * thread. The takePhoto button's text doubles as a busy flag: it changes while a request runs and
 * is restored on reply or error, and taps only shoot while it shows the idle label.
 */
package com.cylevio.iep.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.cylevio.iep.R;
import com.cylevio.iep.bean.JdRecognitionBean;
import com.cylevio.iep.global.LoadingDialog;
import com.cylevio.iep.utils.BitmapUtils;
import com.cylevio.iep.utils.DialogUtil;
import com.cylevio.iep.utils.Utils;
import com.cylevio.iep.view.zxing.camera.CameraManager2;
import com.cylevio.iep.view.zxing.decoding.InactivityTimer;
import com.cylevio.iep.view.zxing.view.ViewfinderView2;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍照类
 */
public class MipcaActivityCaptureJd extends AppCompatActivity implements View.OnClickListener, SurfaceHolder.Callback, CameraManager2.SendMessage {


    /**
     * Created in initView and shut down in onDestroy.
     */
    private InactivityTimer inactivityTimer;

    /**
     * True from surfaceCreated until surfaceDestroyed; onResume reads it to decide whether to open
     * the camera now or wait for the surface callback.
     */
    private boolean hasSurface;
    private String characterSet;
    private ViewfinderView2 viewfinderView;
    private ImageView test;
    private Button takePhoto;
    private LoadingDialog mLoadingDialog;
    /**
     * Same object as this, kept so toasts and dialogs can be built from inside the anonymous
     * observer.
     */
    private MipcaActivityCaptureJd mContext;
    /**
     * The recognition request in flight, disposed in onDestroy so its reply never reaches a
     * closed screen.
     */
    private Disposable recognitionDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture2);  //设置布局
        mContext = this;
        initView();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this, "请稍候");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        // Before API 23 there is no runtime permission prompt, so a blocked camera is reported
        // with a toast and the screen is closed; on API 23 and above this check is skipped.
        if (Build.VERSION.SDK_INT < 23 && !Utils.isHaveCameraPermission()) {
            showCustomToast("由于禁用“相机权限”，此功能不能正常使用，请进入设置开启权限后使用！");
            finish();
        }
        //初始化 CameraManager
        CameraManager2.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setScanText("请将物品放入框内进行识别");
        takePhoto = findViewById(R.id.takePhoto);
        takePhoto.setOnClickListener(this);
        // Registers this activity as the receiver of captured frames, which arrive through
        // getBitmap.
        CameraManager2.get().setSendMessage(this);
        // Starting false makes the first onResume register for surfaceCreated instead of opening
        // the camera on a surface that does not exist yet.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        ImageView openLightView = findViewById(R.id.img_openlight);
        ImageView backView = findViewById(R.id.back);
        openLightView.setOnClickListener(this);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume registers the callback again instead of opening the camera
        // on a destroyed surface.
        hasSurface = false;

    }

    public ViewfinderView2 getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }
    /**
     * Tracks only which flashlight icon is shown; it starts true, so the first tap shows the on
     * icon, and it flips on every tap alongside flashHandler.
     */
    boolean flashOff = true;
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_openlight) {
            if (flashOff) {
                findViewById(R.id.img_openlight).setBackgroundResource(R.drawable.ic_flashlight_on);
            } else {
                findViewById(R.id.img_openlight).setBackgroundResource(R.drawable.ic_flashlight_off);
            }
            flashOff = !flashOff;
            CameraManager2.get().flashHandler();
        }

        if (i == R.id.takePhoto) {

            // Shoots only while the button shows the idle label; getBitmap switches it to the busy
            // label until the reply or error restores it, so taps during a request do nothing.
            if (takePhoto.getText().equals("开始识别")) {
                CameraManager2.get().takePhoto();
            }
        }
    }

    /**
     * Returns early when there is no dialog or it is already showing; a null msg keeps the
     * dialog's current text.
     */
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            return;
        }
        if (msg != null) {
            mLoadingDialog.setLoadingText(msg);
        }
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void showCustomToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // When returning from a pause the surface still exists and the camera opens here;
        // otherwise surfaceCreated opens it after the callback is registered below.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {

            surfaceHolder.addCallback(this);
            // The push-buffers type matters only on old platforms and is ignored from API 11 on.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause closes the driver, which is balanced by the open done in onResume or
        // surfaceCreated.
        CameraManager2.get().closeDriver();
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        // Disposing the pending recognition call stops its reply from touching views after the
        // screen is gone; it is null if no photo was ever taken.
        if (recognitionDisposable != null) {
            recognitionDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Any exception from openDriver is caught and the method returns with the camera left
        // unopened.
        try {
            CameraManager2.get().openDriver(surfaceHolder);
        } catch (Exception ioe) {
            return;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a repeated callback from opening the driver a second time while the
        // surface is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }



    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Called with each captured frame; it scales the frame, encodes it and posts it, and the
     * observer below shows the result.
     */
    @Override
    public void getBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Halves both sides, so a 1920x1080 frame becomes 960x540, a quarter of the pixels, which
        // keeps the Base64 body smaller.
        matrix.setScale(0.5f, 0.5f);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Switching away from the idle label blocks further shots in onClick until this request
        // finishes.
        takePhoto.setText("正在识别中...");
        //bitmap转Base64

        Map<String, String> map = new HashMap<>();
        // The whole image travels as one Base64 string in a single form field.
        map.put("imageDecoding", BitmapUtils.getBitmapBase64(resizeBmp));
        // The request runs on a new thread and results are delivered on the main thread, so the
        // callbacks can update views directly.
        Utils.getRetrofit("https://app.example:9099/api/1.0/project/imageRecognition/").getJdRecognition(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JdRecognitionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        recognitionDisposable = d;
                    }

                    @Override
                    public void onNext(JdRecognitionBean bean) {
                        // Data is read only when the reply code is 10000; any other code toasts
                        // the reply's own message.
                        if (bean.getCode().equals("10000")) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // Only the first entry's category picks the popup; a name matching
                                // none of the six cases shows nothing, but the button is still
                                // reset below.
                                String cateName = bean.getData().get(0).getCateName();
                                switch (cateName) {
                                    case "可回收物":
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
                                    case "干垃圾":
                                        DialogUtil.getPopupImageRecognition(mContext, R.drawable.pop_type6, "好的").show();
                                        break;
                                    case "湿垃圾":
                                        DialogUtil.getPopupImageRecognition(mContext, R.drawable.pop_type7, "好的").show();
                                        break;
                                }
                            } else {
                                // An empty or missing data list shows a separate popup image of
                                // its own.
                                DialogUtil.getPopupImageRecognition(mContext, R.drawable.pop_type5, "好的").show();
                            }
                        } else {
                            Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Reached after every branch of a reply, so the button always returns to
                        // the idle label once a reply arrives.
                        takePhoto.setText("开始识别");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text null rather than
                        // passing null to the toast.
                        showCustomToast(String.valueOf(e.getMessage()));
                        takePhoto.setText("开始识别");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
