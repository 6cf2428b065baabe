/*
 * Wraps one Camera behind a static singleton: init creates the manager once, and get returns it,
 * or null before init. openDriver opens the camera and starts preview, and closeDriver releases
 * everything. In between, takePhoto delivers a decoded JPEG Bitmap to the SendMessage callback,
 * and requestPreviewFrame delivers one raw preview frame as a Handler message. Flash and
 * pending-frame state live on the instance and are reset when the camera closes.
 */
package com.cylevio.iep.view.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 相机管理：预览、闪光灯、拍照（拍照识别）和取预览帧（扫码）
 */
public final class CameraManager2 implements Camera.PictureCallback, Camera.PreviewCallback {

    private static CameraManager2 cameraManager;

    private Camera camera;
    private boolean flashOn;
    /**
     * This is the size of frames as the camera delivers them; the 90-degree display rotation
     * changes neither this size nor the frame data.
     */
    private int previewWidth;
    private int previewHeight;
    private SendMessage sendMessage;
    private Handler previewHandler;
    private int previewMessage;

    /**
     * 拍照结果回调（主线程）
     */
    public interface SendMessage {
        void getBitmap(Bitmap bitmap);
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager2();
        }
    }

    public static CameraManager2 get() {
        return cameraManager;
    }

    public void setSendMessage(SendMessage sendMessage) {
        this.sendMessage = sendMessage;
    }

    /**
     * 打开相机并在 holder 上预览
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Only the first call after a close opens and configures the camera. Later calls just move
        // the preview to the new holder and restart it.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("没有可用的相机");
            }
            camera.setDisplayOrientation(90);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // After a reopen, the next toggle starts from off and turns the torch on.
            flashOn = false;
            // A frame request still pending at close is discarded.
            previewHandler = null;
        }
    }

    /**
     * 开关闪光灯
     */
    public void flashHandler() {
        if (camera == null) {
            return;
        }
        // The mode is toggled from the stored flag, not read back from the camera.
        flashOn = !flashOn;
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public void takePhoto() {
        if (camera != null) {
            // Only the JPEG callback is given, so onPictureTaken receives compressed JPEG bytes.
            camera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // 拍照后预览停止，重新开始预览
        if (this.camera != null) {
            this.camera.startPreview();
        }
        // Undecodable data yields null, and then no callback is made.
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null && sendMessage != null) {
            sendMessage.getBitmap(bitmap);
        }
    }

    /**
     * 要一帧预览，送到 handler：what = message，arg1/arg2 = 宽/高，obj = YUV 数据
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null) {
            previewHandler = handler;
            previewMessage = message;
            // One-shot: each request yields at most one frame, so a caller who wants continuous
            // frames must ask again after each one.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null) {
            // arg1 and arg2 carry the stored preview size, and obj carries the raw bytes. Clearing
            // the handler afterwards limits each request to a single message.
            previewHandler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
            previewHandler = null;
        }
    }
}
