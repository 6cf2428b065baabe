/*
 * Covers booking a recycling pickup against StubServer: the form's required fields and submit, the
 * status screen's cancel and confirm actions, the success screen's crediting of coins, and the
 * price list. setUp resets the app with Stand.server, logs in as a fixed account and grants camera
 * and storage permissions, so the photo step does not stop on a permission request. The static
 * helpers login, openBooking, text and next are shared with AddressTest. Server state is checked
 * on the JsonObject rows the stub holds, which the app's requests change in place.
 */
package com.cylevio.iep.ui.communityfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.global.CameraProtectActivity;
import com.cylevio.iep.ui.communityfragment.booking.BookingSecond2Activity;
import com.cylevio.iep.ui.communityfragment.booking.BookingStatusActivity;
import com.cylevio.iep.ui.communityfragment.booking.RecycleSuccessActivity;
import com.cylevio.iep.ui.communityfragment.booking.ShowParbagePriceActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 预约回收：填写并提交预约（地址、礼品、照片、日期时段、标签），查看状态、取消、确认完成，回收价格。 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        login(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The account whose server row has userId 1, which booking() and the coin test depend on.
     */
    static void login(StubServer server) {
        Stand.login(server, "13800000001");
    }

    /** 预约页：默认地址和礼品加载完成 */
    static BookingSecond2Activity openBooking() throws Exception {
        // The form is ready once the default address's contact name is shown and the gift list
        // holds its two items.
        BookingSecond2Activity a = Robolectric.buildActivity(BookingSecond2Activity.class).setup().get();
        RecyclerView goods = a.findViewById(R.id.recyclerview_order_goods);
        assertTrue(Stand.waitFor(() -> "张三".equals(text(a, R.id.textView_order_name)) && goods.getAdapter().getItemCount() == 2));
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity hands each started intent out once, so this polls until one appears;
     * if nothing starts within 10 s it returns null.
     */
    static Intent next(Activity a) throws Exception {
        Intent[] next = new Intent[1];
        Stand.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** 日期/时段弹框里点第 n 项 */
    private static void choose(Activity a, int id, int n) {
        // Opening the picker shows a dialog; the nth child of its item container is the choice
        // clicked.
        a.findViewById(id).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llDateSelectionItems)).getChildAt(n).performClick();
    }

    private void takePhoto(BookingSecond2Activity a) throws Exception {
        RecyclerView photos = a.findViewById(R.id.recyclerview_order_photo);
        // The RecyclerView has no child views until it is measured and laid out; its last child is
        // clicked and must start CameraProtectActivity.
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 300);
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent camera = next(a);
        assertEquals(CameraProtectActivity.class.getName(), camera.getComponent().getClassName());
        // A seven-byte file that starts with the JPEG start marker FF D8 and ends with the end
        // marker FF D9, with three filler bytes in between.
        File file = new File(a.getCacheDir(), "IMG_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The photo comes back the way the camera screen returns it: RESULT_OK with the file path
        // in image_path.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("image_path", file.getPath()));
    }

    /**
     * Seeds a booking row for userId 1 with the given status; every text field holds its own key
     * name and the id comes from server.newId.
     */
    private JsonObject booking(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", server.newId());
        o.addProperty("userId", "1");
        for (String k : new String[]{"publisher", "mobile", "address", "rangeDate", "rangeTime", "memo", "pic"}) o.addProperty(k, k);
        o.addProperty("publishStatue", status);
        server.table("bookings").add(o);
        return o;
    }

    @Test
    public void bookingIsSubmittedWithPhotoDateTimeAndTags() throws Exception {
        // Editing the server's address row before the form loads checks that & and + are carried
        // into the booking unchanged.
        server.find("addresses", "id", "601").addProperty("address", "绿洲花园1号楼&2号楼 A+B");
        BookingSecond2Activity a = openBooking();
        takePhoto(a);
        choose(a, R.id.relative_order_date, 1);
        choose(a, R.id.relative_order_time, 0);
        ((CheckBox) a.findViewById(R.id.cb6)).setChecked(true);
        a.findViewById(R.id.button_order_affirm).performClick();

        Intent status = next(a);
        assertEquals(BookingStatusActivity.class.getName(), status.getComponent().getClassName());
        JsonObject o = server.find("bookings", "id", status.getStringExtra("id"));
        assertEquals("其他", o.get("memo").getAsString());
        // Time slot 0 is stored as its range text.
        assertEquals("08:00-10:00", o.get("rangeTime").getAsString());
        assertEquals("绿洲花园1号楼&2号楼 A+B", o.get("address").getAsString());
        String pic = o.get("pic").getAsString();
        // pic holds the full URL; stripping the server URL leaves the path the stub stored the
        // upload under.
        assertTrue(server.files.containsKey(pic.substring(server.url().length())));
        // The form closes once the booking is made.
        assertTrue(a.isFinishing());

        BookingStatusActivity s = Robolectric.buildActivity(BookingStatusActivity.class, status).setup().get();
        // The new booking's status screen shows the pending state.
        assertTrue(Stand.waitFor(() -> "待接单".equals(text(s, R.id.tvStatus))));
    }

    /**
     * The checks run in a fixed order (date, time, photo, tag); each tap reports only the first
     * missing one, and no booking is created.
     */
    @Test
    public void submitNeedsPhotoDateTimeAndTag() throws Exception {
        BookingSecond2Activity a = openBooking();
        a.findViewById(R.id.button_order_affirm).performClick();
        assertEquals("请选择回收日期！", ShadowToast.getTextOfLatestToast());
        choose(a, R.id.relative_order_date, 1);
        a.findViewById(R.id.button_order_affirm).performClick();
        assertEquals("请选择回收时间段！", ShadowToast.getTextOfLatestToast());
        choose(a, R.id.relative_order_time, 0);
        a.findViewById(R.id.button_order_affirm).performClick();
        assertEquals("请拍摄上传废品照片！", ShadowToast.getTextOfLatestToast());
        takePhoto(a);
        a.findViewById(R.id.button_order_affirm).performClick();
        assertEquals("请选择回收标签！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("bookings").size());
    }

    @Test
    public void bookingIsCancelledBeforeTheCollectorComes() throws Exception {
        JsonObject o = booking(1);
        BookingStatusActivity s = Robolectric.buildActivity(BookingStatusActivity.class,
                new Intent().putExtra("id", o.get("id").getAsString())).setup().get();
        // Server status 1 is shown as pending.
        assertTrue(Stand.waitFor(() -> "待接单".equals(text(s, R.id.tvStatus))));
        s.findViewById(R.id.btnCancel).performClick();
        assertTrue(Stand.waitFor(() -> "已取消".equals(text(s, R.id.tvStatus))));
        // Cancelling sets the server status to 5.
        assertEquals(5, o.get("publishStatue").getAsInt());
    }

    @Test
    public void weighedBookingIsConfirmedAndTheCoinsAreCredited() throws Exception {
        // 回收员称重后（服务端状态 3，环保币方式 12 个）
        JsonObject o = booking(3);
        // recycleMode 1 pays in coins; the points are stored as text, and the local balance starts
        // at 50.
        o.addProperty("recycleMode", 1);
        o.addProperty("point", "12");
        UserMsgInfo.get().amount = new BigDecimal(50);
        BookingStatusActivity s = Robolectric.buildActivity(BookingStatusActivity.class,
                new Intent().putExtra("id", o.get("id").getAsString())).setup().get();
        assertTrue(Stand.waitFor(() -> "回收所得：12环保币".equals(text(s, R.id.tvResult))));
        s.findViewById(R.id.btnConfirm).performClick();

        Intent success = next(s);
        // 50 plus 12 gives 62 on the server.
        assertEquals(62, server.find("users", "userId", "1").get("amount").getAsInt());
        RecycleSuccessActivity r = Robolectric.buildActivity(RecycleSuccessActivity.class, success).setup().get();
        assertEquals("12环保币", text(r, R.id.textViewGetIntegral));
        assertEquals("62环保币", text(r, R.id.textViewTotalIntegral));
        // BigDecimal.equals also compares scale, so the local balance must be exactly 62.0 with
        // one decimal place, not 62.
        assertEquals(new BigDecimal("62.0"), UserMsgInfo.get().amount);
    }

    @Test
    public void recreatedSuccessScreenCreditsTheCoinsOnce() throws Exception {
        UserMsgInfo.get().amount = new BigDecimal(50);
        // orderId packs id, mode and amount separated by semicolons: mode 1, 12 coins.
        Intent success = new Intent().putExtra("status", "completed").putExtra("orderId", "7001;1;12");
        ActivityController<RecycleSuccessActivity> c = Robolectric.buildActivity(RecycleSuccessActivity.class, success).setup();
        // Recreating rebuilds the screen from the same intent; the credit must not be applied
        // again, which would give 74 instead of 62.
        c.recreate();  // e.g. the screen turned
        assertEquals("62环保币", text(c.get(), R.id.textViewTotalIntegral));
        assertEquals(new BigDecimal("62.0"), UserMsgInfo.get().amount);
    }

    @Test
    public void completedOrderOfAnotherModeShowsItsCash() throws Exception {
        UserMsgInfo.get().amount = new BigDecimal(50);
        // Mode 3 with 8.5: the amount is shown as cash in 元 and the coin balance stays at 50.
        Intent success = new Intent().putExtra("status", "completed").putExtra("orderId", "7001;3;8.5");
        RecycleSuccessActivity r = Robolectric.buildActivity(RecycleSuccessActivity.class, success).setup().get();
        assertEquals("获得现金", text(r, R.id.tvGetIntegralTitle));
        assertEquals("8.5元", text(r, R.id.textViewGetIntegral));
        assertEquals("50环保币", text(r, R.id.textViewTotalIntegral));
    }

    @Test
    public void priceListShowsRecyclablePrices() throws Exception {
        BookingSecond2Activity a = openBooking();
        a.findViewById(R.id.linear_show_price).performClick();
        Activity p = Robolectric.buildActivity(ShowParbagePriceActivity.class, next(a)).setup().get();
        ListView prices = p.findViewById(R.id.lvPrice);
        // The list fills from the server's four prices; each row is a preformatted string of name,
        // spaces, price and unit.
        assertTrue(Stand.waitFor(() -> prices.getCount() == 4));
        assertEquals("纸类    0.8环保币/KG", prices.getItemAtPosition(0));
    }
}
