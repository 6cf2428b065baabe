/*
 * Checks three screens against the stub server and Robolectric's Bluetooth shadows. Zytf asks the
 * server for a drop-off code and shows it as a QR image; the video list opens the player; and
 * OpenDoorActivity scans for a lock over Bluetooth LE. The zytf helper builds Zytf with fixed type
 * and price extras on top of whatever the test supplies. The door tests read the shadow adapter's
 * scan callbacks and the device's GATT list to check that scanning starts and stops and that
 * connections close.
 */
package com.cylevio.iep.ui.homefragment;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.homefragment.activity.OpenDoorActivity;
import com.cylevio.iep.ui.homefragment.activity.Zytf;
import com.cylevio.iep.ui.homefragment.activity.video.MyVideolist;
import com.cylevio.iep.ui.homefragment.activity.video.MydetailVideo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.cylevio.iep.Stand.login;
import static com.cylevio.iep.ui.homefragment.JfdhTest.next;
import static com.cylevio.iep.ui.homefragment.JfdhTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Zytf (drop-off QR), the learning videos and OpenDoorActivity. */
@RunWith(RobolectricTestRunner.class)
public class ZytfVideoDoorTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
    }

    private Zytf zytf(Intent intent) {
        // Every Zytf gets the same type and a price of 0.8, which the screen shows per kilogram;
        // the name and number extras vary by test.
        return Robolectric.buildActivity(Zytf.class, intent.putExtra("type", "纸类").putExtra("score", "0.8")).setup().get();
    }

    @Test
    public void dropOffShowsAQrCodeThatTheServerIssued() throws Exception {
        login(server, "13800000001");
        Zytf zytf = zytf(new Intent().putExtra("name", "纸类").putExtra("number", "1"));
        ImageView qr = zytf.findViewById(R.id.imgQRCode7);
        // The QR image is set only after the server has issued the code, so it is polled.
        assertTrue(Stand.waitFor(() -> qr.getDrawable() != null));
        assertTrue(texts(zytf).contains("0.8环保币/KG"));
        // The server stored one code for the logged-in user "1", carrying the type name from the
        // name extra.
        JsonObject code = (JsonObject) server.table("throwCodes").get(0);
        assertEquals("纸类", code.get("garbagName").getAsString());
        assertEquals("1", code.get("userId").getAsString());
        zytf.findViewById(R.id.ok).performClick();
        assertTrue(zytf.isFinishing());

        // Without name and number extras, the screen shows the regional notice and hides the extra
        // section.
        Zytf other = zytf(new Intent());
        assertTrue(texts(other).contains("该功能仅在部分区域使用"));
        assertFalse(other.findViewById(R.id.linearLayoutMore).isShown());

        // A token the server has no session for makes the code request fail with a login toast,
        // and the code count stays at 1.
        zytf.getSharedPreferences("UserState", 0).edit().putString("token", "stale").commit();
        zytf(new Intent().putExtra("name", "纸类").putExtra("number", "1"));
        assertTrue(Stand.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.table("throwCodes").size());
    }

    @Test
    public void videoListOpensAVideoAndNeedsALogin() throws Exception {
        login(server, "13800000001");
        MyVideolist list = Robolectric.buildActivity(MyVideolist.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv1);
        // The list holds three videos, and the second one's URL is the server URL plus its path.
        assertTrue(Stand.waitFor(() -> rv.getChildCount() == 3));
        rv.getChildAt(1).performClick();
        Intent play = next(list);
        assertEquals(MydetailVideo.class.getName(), play.getComponent().getClassName());
        assertEquals(server.url() + "/video/2.mp4", play.getStringExtra("url"));
        MydetailVideo video = Robolectric.buildActivity(MydetailVideo.class, play).setup().get();
        video.findViewById(R.id.exit).performClick();
        assertTrue(video.isFinishing());

        // Removing the token makes a new list load fail with the same login toast.
        list.getSharedPreferences("UserState", 0).edit().remove("token").commit();
        Robolectric.buildActivity(MyVideolist.class).setup();
        assertTrue(Stand.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void doorScansWhenBluetoothIsOnAndLeavesWhenItIsRefused() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With Bluetooth on, setting up the door screen registers exactly one LE scan callback.
        shadowOf(adapter).setEnabled(true);
        Robolectric.buildActivity(OpenDoorActivity.class, new Intent().putExtra("houseCode", "310115001001001101")).setup();
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());

        shadowOf(adapter).setEnabled(false);
        OpenDoorActivity door = Robolectric.buildActivity(OpenDoorActivity.class).setup().get();
        // With Bluetooth off, the screen first asks to enable it. A cancelled result shows a
        // dialog whose confirm button closes the screen.
        Intent ask = next(door);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        shadowOf(door).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertTrue(door.isFinishing());
    }

    @Test
    public void doorStopsItsScanAndClosesItsConnection() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Destroying the screen removes its scan callback.
        Robolectric.buildActivity(OpenDoorActivity.class).setup().destroy();
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("目标设备名称");
        for (int i = 0; i < 2; i++) {
            ActivityController<OpenDoorActivity> door = Robolectric.buildActivity(OpenDoorActivity.class).setup();
            // Reporting the device to the scan callback makes the screen connect, adding one GATT
            // per pass, so pass i reads the i-th connection.
            shadowOf(adapter).getLeScanCallbacks().iterator().next().onLeScan(device, -60, new byte[0]);
            BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(i);
            // 先断开，或者离开页面
            if (i == 0) shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            else door.destroy();
            // The GATT is checked as closed after whichever of the two paths ran.
            assertTrue(shadowOf(gatt).isClosed());
        }
    }
}
