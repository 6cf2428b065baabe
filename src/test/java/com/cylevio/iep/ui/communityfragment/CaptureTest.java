/*
 * Runs the three camera screens by driving the shared CameraManager2 directly instead of a real
 * camera. surface() calls the activity's surfaceCreated, which opens the camera; the test then
 * hands a JPEG to onPictureTaken for image recognition, or an NV21 frame holding a QR code to
 * onPreviewFrame for scanning. Recognition results are read from the colour of the dialog's image,
 * scan results from the next started intent. NATIVE graphics mode makes the bitmaps really encode,
 * decode and hold pixels.
 */
package com.cylevio.iep.ui.communityfragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.UserDetailsByHouseCodeInfo;
import com.cylevio.iep.ui.MipcaActivityCapture;
import com.cylevio.iep.ui.MipcaActivityCapture3;
import com.cylevio.iep.ui.MipcaActivityCaptureJd;
import com.cylevio.iep.ui.communityfragment.exchange.GoodsList02Activity;
import com.cylevio.iep.ui.communityfragment.exchange.ShopExchangeActivity;
import com.cylevio.iep.ui.minefragment.activity.UCoinDeleteActivity;
import com.cylevio.iep.view.zxing.camera.CameraManager2;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import stubserver.StubServer;

import static com.cylevio.iep.ui.communityfragment.BookingTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 相机：拍照识别垃圾类别；扫一扫兑换机二维码、住户二维码。相机的照片和预览帧按相机送来的路径交给 CameraManager2。 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        BookingTest.login(server);
    }

    @After
    public void tearDown() {
        // CameraManager2.get() returns one shared instance, so its driver is closed after every
        // test and the next test's surfaceCreated can open it again.
        CameraManager2.get().closeDriver();
    }

    /** 预览界面有了 surface，相机打开 */
    private static void surface(android.app.Activity a) {
        ((SurfaceHolder.Callback) a).surfaceCreated(((SurfaceView) a.findViewById(R.id.preview_view)).getHolder());
    }

    /** 相机拍到的一张纯色照片（JPEG） */
    private static byte[] photo(int color) {
        // A 120x120 bitmap in one colour, compressed at quality 100, so each test sends the
        // recognition request a different plain image.
        Bitmap bmp = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** 相机的一帧预览（NV21，Robolectric 相机的预览尺寸 640x480），中间是 text 的二维码 */
    private static byte[] frame(String text) throws Exception {
        // NV21 is w*h luma bytes followed by w*h/2 interleaved chroma bytes: 307200 plus 153600,
        // 460800 in all.
        int w = 640, h = 480;
        byte[] yuv = new byte[w * h * 3 / 2];
        // Luma 0xFF is a white picture and chroma 128 is neutral, so no colour is added.
        Arrays.fill(yuv, (byte) 0xFF);
        Arrays.fill(yuv, w * h, yuv.length, (byte) 128);
        // The 300x300 code is drawn in black luma at x offset 170 and y offset 90, which centres
        // it: (640 - 300) / 2 = 170 and (480 - 300) / 2 = 90.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (qr.get(x, y)) yuv[(y + 90) * w + x + 170] = 0;
            }
        }
        return yuv;
    }

    /** 识别结果弹框里图片的颜色 */
    private static int recognised(MipcaActivityCaptureJd a) throws Exception {
        // Must run right after onPictureTaken, before the looper is pumped: the button shows the
        // in-progress text while the request is out and the start text once it is done.
        Button take = a.findViewById(R.id.takePhoto);
        assertEquals("正在识别中...", take.getText().toString());
        assertTrue(Stand.waitFor(() -> "开始识别".equals(take.getText().toString())));
        ImageView iv = ShadowDialog.getLatestDialog().findViewById(R.id.ivImage);
        // The dialog's image is sampled at pixel (10, 10) to tell the result categories apart.
        return ((BitmapDrawable) iv.getDrawable()).getBitmap().getPixel(10, 10);
    }

    @Test
    public void photoIsRecognisedAsRecyclable() throws Exception {
        MipcaActivityCaptureJd a = Robolectric.buildActivity(MipcaActivityCaptureJd.class).setup().get();
        surface(a);
        // The take-photo button is tapped first, then the picture is delivered as the camera
        // callback would deliver it.
        a.findViewById(R.id.takePhoto).performClick();
        CameraManager2.get().onPictureTaken(photo(0xFF1E6FD9), null);
        assertEquals(0xFF1E6FD9, recognised(a)); // pop_type1：可回收物
    }

    @Test
    public void photoOfNothingKnownIsNotRecognised() throws Exception {
        MipcaActivityCaptureJd a = Robolectric.buildActivity(MipcaActivityCaptureJd.class).setup().get();
        surface(a);
        // Without the button tap, onPictureTaken alone starts recognition.
        CameraManager2.get().onPictureTaken(photo(0xFFFFFFFF), null);
        assertEquals(0xFFC8C8C8, recognised(a)); // pop_type5：识别不出
    }

    @Test
    public void failedRecognitionIsReportedAndALeftOneShowsNothing() throws Exception {
        // 回复晚到：页面已关闭
        server.route("/api/1.0/project/imageRecognition/discernJD", req -> {
            // The reply is held back 500 ms and is empty, so it arrives after the screen below is
            // gone.
            LockSupport.parkNanos(500_000_000L);
            return new JsonArray();
        });
        ActivityController<MipcaActivityCaptureJd> left = Robolectric.buildActivity(MipcaActivityCaptureJd.class).setup();
        surface(left.get());
        CameraManager2.get().onPictureTaken(photo(0xFF1E6FD9), null);
        // The screen is destroyed while its request is still out.
        left.pause().stop().destroy();
        long end = System.currentTimeMillis() + 1000;
        // The looper is pumped for a full second, past the delayed reply; a destroyed screen must
        // not show a result dialog.
        Stand.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());

        // With the server stopped, the next request fails: the button must come back and a toast
        // must report the failure.
        server.stop();
        MipcaActivityCaptureJd a = Robolectric.buildActivity(MipcaActivityCaptureJd.class).setup().get();
        surface(a);
        CameraManager2.get().onPictureTaken(photo(0xFF1E6FD9), null);
        Button take = a.findViewById(R.id.takePhoto);
        assertTrue(Stand.waitFor(() -> "开始识别".equals(take.getText().toString())));
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void terminalCodeOpensItsExchangeGoods() throws Exception {
        // With the whichjump extra, a terminal code leads to ShopExchangeActivity with the code in
        // terminalNo.
        MipcaActivityCapture a = Robolectric.buildActivity(MipcaActivityCapture.class,
                new Intent().putExtra("whichjump", "whichjump")).setup().get();
        surface(a);
        CameraManager2.get().onPreviewFrame(frame("T1001"), null);
        Intent next = next(a);
        assertEquals(ShopExchangeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1001", next.getStringExtra("terminalNo"));
        // The scanner closes itself after handing on the code.
        assertTrue(a.isFinishing());
    }

    @Test
    public void mineScanOpensTerminalGoodsOrTheHouseholdsCoins() throws Exception {
        MipcaActivityCapture3 a = Robolectric.buildActivity(MipcaActivityCapture3.class).setup().get();
        surface(a);
        // This scanner sends a terminal code to GoodsList02Activity, with the extra spelled
        // terminalno.
        CameraManager2.get().onPreviewFrame(frame("T1001"), null);
        Intent next = next(a);
        assertEquals(GoodsList02Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1001", next.getStringExtra("terminalno"));

        MipcaActivityCapture3 b = Robolectric.buildActivity(MipcaActivityCapture3.class).setup().get();
        surface(b);
        // A household code makes the scanner fetch that household's details from the server and
        // pass them, serialized, to UCoinDeleteActivity along with a deleteCoin extra.
        CameraManager2.get().onPreviewFrame(frame("H310115001001001101"), null);
        next = next(b);
        assertEquals(UCoinDeleteActivity.class.getName(), next.getComponent().getClassName());
        UserDetailsByHouseCodeInfo info = (UserDetailsByHouseCodeInfo) next.getSerializableExtra("UCoinDeleteActivity");
        assertEquals("张三", info.getUserName());
        assertEquals(50, info.getMainAmount().intValue());
        assertTrue(next.hasExtra("deleteCoin"));
    }

    @Test
    public void unknownCodeIsReportedAndScanningGoesOn() throws Exception {
        MipcaActivityCapture3 a = Robolectric.buildActivity(MipcaActivityCapture3.class).setup().get();
        surface(a);
        // An unknown code gives a toast, and the scanner keeps accepting frames: the next valid
        // code still opens its screen.
        CameraManager2.get().onPreviewFrame(frame("X999"), null);
        assertTrue(Stand.waitFor(() -> "未找到该住户".equals(ShadowToast.getTextOfLatestToast())));
        CameraManager2.get().onPreviewFrame(frame("T1001"), null);
        assertEquals("T1001", next(a).getStringExtra("terminalno"));
    }
}
