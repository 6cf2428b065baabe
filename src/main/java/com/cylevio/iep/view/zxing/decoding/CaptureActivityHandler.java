/*
 * Runs the QR scan loop between the camera and the screen. The main-thread Handler asks
 * CameraManager2 for one preview frame, which goes to decodeHandler on the background decode
 * thread. decode posts success or failure back to the main thread, where a failure asks for the
 * next frame and a success stops the loop and hands the text to the listener. The running flag
 * gates main-thread results, so nothing is reported after a success or after quitSynchronously.
 * CameraManager2.init must have run before construction, because the constructor requests the
 * first frame at once.
 */
package com.cylevio.iep.view.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.cylevio.iep.view.zxing.camera.CameraManager2;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫码：向相机要一帧预览，在解码线程里找二维码；找到交给界面，找不到再要下一帧
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    public interface OnDecodeListener {
        void handleDecode(String result);
    }

    private final OnDecodeListener listener;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running;

    public CaptureActivityHandler(OnDecodeListener listener) {
        // Bound to the main looper, so handleMessage and the listener run on the UI thread
        // whichever thread constructs this handler.
        super(Looper.getMainLooper());
        this.listener = listener;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
        // If the camera is not open yet, the request is ignored, and restartPreviewAndDecode must
        // be called again once the camera is open.
        restartPreviewAndDecode();
    }

    public void restartPreviewAndDecode() {
        running = true;
        CameraManager2.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            // After a success the loop stays stopped until restartPreviewAndDecode is called.
            listener.handleDecode((String) message.obj);
        } else {
            CameraManager2.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    private void decode(byte[] data, int width, int height) {
        // The whole frame is scanned with no crop and no mirroring; only its luminance plane, the
        // first width*height bytes, is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            obtainMessage(DECODE_SUCCEEDED, text).sendToTarget();
        } catch (ReaderException e) {
            // ReaderException covers not-found, checksum and format errors, so any of them simply
            // leads to another frame.
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    public void quitSynchronously() {
        running = false;
        // Quitting the thread drops frames still queued for decoding, and removing the two result
        // codes discards any result already posted.
        decodeThread.quit();
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
