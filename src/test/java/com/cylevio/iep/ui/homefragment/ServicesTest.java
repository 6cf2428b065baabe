/*
 * Opens each service screen reached from Home under Robolectric and checks what it shows or which
 * activity it starts, using the stub server from setUp for data and logins. Started activities are
 * read from the application's shadow queue, where each getNextStartedActivity call removes the
 * intent it returns. Checks must therefore read intents in the order the clicks made them. Several
 * screens load asynchronously, so their assertions poll with Stand.waitFor. The tests cover the
 * service grid, payment, sorting codes, paged score records, recycling types and drop-off codes,
 * shaking for points, and the community hub.
 */
package com.cylevio.iep.ui.homefragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.ui.communityfragment.Community;
import com.cylevio.iep.ui.communityfragment.booking.BookingSecond2Activity;
import com.cylevio.iep.ui.communityfragment.exchange.fuli.AnswerQuestionsActivity;
import com.cylevio.iep.ui.communityfragment.exchange.fuli.GainIntegralActivity;
import com.cylevio.iep.ui.homefragment.activity.ASRActivity;
import com.cylevio.iep.ui.homefragment.activity.CommunityActivity;
import com.cylevio.iep.ui.homefragment.activity.Fldf;
import com.cylevio.iep.ui.homefragment.activity.Fltf;
import com.cylevio.iep.ui.homefragment.activity.Jfdh;
import com.cylevio.iep.ui.homefragment.activity.Jxfw;
import com.cylevio.iep.ui.homefragment.activity.OpenDoorActivity;
import com.cylevio.iep.ui.homefragment.activity.PayActivity;
import com.cylevio.iep.ui.homefragment.activity.Pfpm;
import com.cylevio.iep.ui.homefragment.activity.ShakeActivity;
import com.cylevio.iep.ui.homefragment.activity.Zyhs;
import com.cylevio.iep.ui.homefragment.activity.Zytf;
import com.cylevio.iep.ui.minefragment.activity.binduser.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.cylevio.iep.ui.homefragment.HomeTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that Home and all services open: Jxfw, Fltf, Fldf, Zyhs, ShakeActivity, CommunityActivity. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private StubServer server;
    /**
     * The application whose shadow records every activity start; started() reads from it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        app = RuntimeEnvironment.getApplication();
    }

    private void login(String account) {
        Stand.login(server, account);
    }

    /**
     * Adds user "2" with zero points and no other rows, then logs in as that account, giving a
     * session for which the record lists come back empty.
     */
    private void newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "2");
        user.addProperty("account", "13800000002");
        user.addProperty("points", 0);
        server.table("users").add(user);
        login("13800000002");
    }

    /**
     * Pops the next started intent, or null if there is none; a second call never returns the same
     * intent.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Clicks a view and asserts that the next started activity is the given class, consuming that
     * intent.
     */
    private void opens(View v, Class<?> screen) {
        click(v);
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    @Test
    public void allServicesOpenTheirScreens() throws Exception {
        login("13800000001");
        Jxfw jxfw = Robolectric.buildActivity(Jxfw.class).setup().get();
        click(jxfw.findViewById(R.id.btn_08));
        // The btn_08 entry only shows a maintenance toast and starts nothing.
        assertEquals("功能正在维护中", ShadowToast.getTextOfLatestToast());
        // 服务链接加载后按名称打开网页
        assertTrue(Stand.waitFor(() -> {
            // The click is repeated inside the poll because the link for btn_04 arrives from the
            // server after setup. Until then a click starts nothing, and each attempt pops any
            // intent it made.
            click(jxfw.findViewById(R.id.btn_04));
            Intent web = started();
            return web != null && "http://fed.example/xunwuqishi/index.html".equals(web.getStringExtra("url"));
        }));
        opens(jxfw.findViewById(R.id.btn_12), WebActivity.class);
        opens(jxfw.findViewById(R.id.btn_01), Jfdh.class);
        opens(jxfw.findViewById(R.id.btn_05), ShakeActivity.class);
        opens(jxfw.findViewById(R.id.btn_06), AnswerQuestionsActivity.class);
        opens(jxfw.findViewById(R.id.btn_09), CommunityActivity.class);
        opens(jxfw.findViewById(R.id.btn_13), Pfpm.class);
        opens(jxfw.findViewById(R.id.btn_14), Fldf.class);
        opens(jxfw.findViewById(R.id.btn_15), ASRActivity.class);
        // 公益答题：有题目时打开答题并关闭本页
        click(jxfw.findViewById(R.id.btn_07));
        // With a logged-in user and a question available, btn_07 finishes Jxfw and starts
        // GainIntegralActivity with the question as an extra.
        assertTrue(Stand.waitFor(jxfw::isFinishing));
        Intent answer = started();
        assertEquals(GainIntegralActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(answer.hasExtra("questionInfo"));
    }

    @Test
    public void answeringNeedsALogin() throws Exception {
        // Without a login, btn_07 still finishes the screen, but shows the toast that the day's
        // answering is done instead of starting anything.
        Jxfw jxfw = Robolectric.buildActivity(Jxfw.class).setup().get();
        click(jxfw.findViewById(R.id.btn_07));
        assertTrue(Stand.waitFor(jxfw::isFinishing));
        assertEquals("今天答题已完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payScreenOpensBeforeABalanceIsSaved() throws Exception {
        // The price extra is in hundredths, so 250 shows as ￥2.50. With no saved balance, the
        // available amount reads 0 and coin payment cannot be clicked.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("price", 250)).setup().get();
        assertTrue(Stand.texts(pay.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("当前可用:0", "￥2.50")));
        assertFalse(pay.findViewById(R.id.coinPay).isClickable());
    }

    @Test
    public void sortingDropOffShowsThreeCodes() throws Exception {
        Fltf fltf = Robolectric.buildActivity(Fltf.class).setup().get();
        int[] ids = {R.id.ivCode1, R.id.ivCode2, R.id.ivCode3};
        // Each QR image fills in on its own, so each of the three is polled separately.
        for (int id : ids) {
            assertTrue(Stand.waitFor(() -> ((ImageView) fltf.findViewById(id)).getDrawable() != null));
        }
    }

    @Test
    public void scoreRecordsLoadPageByPage() throws Exception {
        login("13800000001");
        Fldf fldf = Robolectric.buildActivity(Fldf.class).setup().get();
        ListView lv = fldf.findViewById(R.id.lvRecord);
        View more = fldf.findViewById(R.id.tvMore);
        // The first page holds 10 of the 12 records, and the more link stays visible while records
        // remain.
        assertTrue(Stand.waitFor(() -> lv.getAdapter().getCount() == 10));
        assertEquals("2024-05-12 08:30:00    得分：6", lv.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        // The second page adds the remaining 2, making 12; with nothing left, the more link is
        // hidden.
        assertTrue(Stand.waitFor(() -> lv.getAdapter().getCount() == 12));
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void scoreRecordsNeedALoginAndMayBeEmpty() throws Exception {
        // Without any login, the screen asks the user to log in again through a toast.
        Robolectric.buildActivity(Fldf.class).setup();
        assertTrue(Stand.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
        newUser();
        Fldf fldf = Robolectric.buildActivity(Fldf.class).setup().get();
        // The new user has no score records, so the empty view appears instead of a list.
        assertTrue(Stand.waitFor(() -> fldf.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void recyclingListsTypesAndRecords() throws Exception {
        login("13800000001");
        ActivityController<Zyhs> controller = Robolectric.buildActivity(Zyhs.class).setup();
        Zyhs zyhs = controller.get();
        LinearLayout types = zyhs.findViewById(R.id.llTypes);
        RecyclerView records = zyhs.findViewById(R.id.rvRecord);
        // Four recycling types and two records load from the server, and both must arrive before
        // the views are read.
        assertTrue(Stand.waitFor(() -> types.getChildCount() == 4 && records.getAdapter().getItemCount() == 2));
        // Gives the RecyclerView time to lay out its rows so that getChildAt returns a bound item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1.2kg 未审核", ((TextView) records.getChildAt(0).findViewById(R.id.weightAndPoints)).getText().toString());
        // Each type row shows its name and its price per kilogram.
        assertEquals("纸类    0.8环保币/KG", ((TextView) types.getChildAt(0)).getText().toString());
        click(types.getChildAt(0));
        // Clicking a type starts Zytf with the type's name, number and price as string extras.
        Intent drop = started();
        assertEquals(Zytf.class.getName(), drop.getComponent().getClassName());
        assertEquals("纸类", drop.getStringExtra("name"));
        assertEquals("1", drop.getStringExtra("number"));
        assertEquals("0.8", drop.getStringExtra("score"));
        // 生成投放码后回到本页，记录里多一条"未投放"
        Robolectric.buildActivity(Zytf.class, drop).setup();
        // Building Zytf from the exact intent the click produced makes the stub server issue one
        // drop-off code.
        assertTrue(Stand.waitFor(() -> server.table("throwCodes").size() == 1));
        // Pausing and resuming Zyhs reloads its records, and the new code appears as a third entry
        // at the top.
        controller.pause().resume();
        assertTrue(Stand.waitFor(() -> records.getAdapter().getItemCount() == 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("未投放", ((TextView) records.getChildAt(0).findViewById(R.id.weightAndPoints)).getText().toString());
    }

    @Test
    public void recyclingWithoutRecordsSaysSo() throws Exception {
        // The new user has no recycling records, so the empty view is shown.
        newUser();
        Zyhs zyhs = Robolectric.buildActivity(Zyhs.class).setup().get();
        assertTrue(Stand.waitFor(() -> zyhs.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE));
    }

    @Test
    public void shakingAddsPointsThreeTimesADay() throws Exception {
        login("13800000001");
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is registered with the shadow SensorManager before ShakeActivity is
        // built, so the activity finds a sensor to listen to.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(accelerometer);
        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        TextView result = shake.findViewById(R.id.tvResult);
        String[] expected = {"恭喜获得5积分，今天还可以摇2次", "恭喜获得5积分，今天还可以摇1次", "恭喜获得5积分，今天还可以摇0次", "今天的次数已用完，明天再来吧"};
        for (String text : expected) {
            // Each event carries 20 on the x axis against 9.8 on z. The first three shakes award 5
            // points each and count the remaining tries down from 2 to 0, and the fourth is
            // refused.
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{20, 0, 9.8f}).build());
            assertTrue(Stand.waitFor(() -> text.equals(result.getText().toString())));
        }
        // The logged-in account starts with 1200 points, as AfterLoginTest also reads, so three
        // awards of 5 give 1215. The refused fourth shake adds nothing.
        assertEquals(1215, server.find("users", "userId", "1").get("points").getAsInt());
    }

    @Test
    public void communityHubHostsTheServicesAndItsEntries() throws Exception {
        // The hub reads the household code from the UserMsgInfo singleton. It is set before the
        // activity is built and cleared at the end so later tests start without it.
        UserMsgInfo.get().houseCode = "310115001001001101";
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        // The hub hosts the Community fragment in its frame.
        assertTrue(community.getSupportFragmentManager().findFragmentById(R.id.flCommunity) instanceof Community);
        click(community.findViewById(R.id.tvOpenDoor));
        Intent door = started();
        assertEquals(OpenDoorActivity.class.getName(), door.getComponent().getClassName());
        // The door screen receives the household code as an extra.
        assertEquals("310115001001001101", door.getStringExtra("houseCode"));
        opens(community.findViewById(R.id.tvBooking), BookingSecond2Activity.class);
        UserMsgInfo.clean();
    }
}
