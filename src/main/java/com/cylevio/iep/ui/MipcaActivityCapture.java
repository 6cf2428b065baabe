/*
 * Scan screen for QR codes. It opens the camera once the preview surface exists, hands decoding to
 * CaptureActivityHandler, and takes each decoded string in handleDecode. The base handleDecode
 * forwards the string as "terminalNo" to ShopExchangeActivity, but only when the activity was
 * started with the "whichjump" extra. onPause stops the handler and closes the camera, and
 * onResume reopens them, so the camera is held only while the screen is in the foreground.
 * Subclasses override handleDecode and can call restartPreviewAndDecode to keep scanning after a
 * result.
 */
package com.cylevio.iep.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.cylevio.iep.R;
import com.cylevio.iep.ui.communityfragment.exchange.ShopExchangeActivity;
import com.cylevio.iep.view.zxing.camera.CameraManager2;
import com.cylevio.iep.view.zxing.decoding.CaptureActivityHandler;
import com.cylevio.iep.view.zxing.decoding.InactivityTimer;
import com.cylevio.iep.view.zxing.view.ViewfinderView2;

/**
 * 扫一扫：扫描兑换机上的二维码（"whichjump"），进入该兑换机的商品兑换
 */
public class MipcaActivityCapture extends AppCompatActivity implements SurfaceHolder.Callback, CaptureActivityHandler.OnDecodeListener {

    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // This must run before the CameraManager2.get() calls in initCamera and onPause.
        CameraManager2.init(getApplication());
        ((ViewfinderView2) findViewById(R.id.viewfinder_view)).setScanText("将二维码放入框内，即可自动扫描");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Tracks whether the preview surface currently exists. It is set in surfaceCreated and
        // cleared in surfaceDestroyed.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        // If the surface survived a pause, the camera can be opened at once. Otherwise opening
        // waits for surfaceCreated through the registered callback.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the camera driver is closed. It is set to null so
        // that the next initCamera builds a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager2.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * If openDriver throws, a toast is shown and no handler is created, so nothing is decoded
     * until the next successful open.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager2.get().openDriver(surfaceHolder);
        } catch (Exception e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The null check keeps an existing handler instead of stacking a second one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guard stops the camera from being opened twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume register the callback and wait for a new
        // surface.
        hasSurface = false;
    }

    /**
     * 继续扫描
     */
    protected void restartPreviewAndDecode() {
        // This does nothing while no handler exists, for example after a failed camera open or
        // during a pause.
        if (handler != null) {
            handler.restartPreviewAndDecode();
        }
    }

    /**
     * 扫到的是兑换机编号
     */
    @Override
    public void handleDecode(String result) {
        // Without "whichjump" the result is dropped. The screen closes either way.
        if (getIntent().hasExtra("whichjump")) {
            startActivity(new Intent(this, ShopExchangeActivity.class).putExtra("terminalNo", result));
        }
        finish();
    }
}
