/*
 * Tests the Mine tab inside HomeActivity for a logged-in seed user. It checks the profile numbers
 * loaded from the stub server, the once-a-day sign-in and where each entry leads. It also covers
 * how the tab reacts when a request fails. setUp switches to the tab and takes the Mine fragment's
 * root view, and every check reads from or clicks on that view. clickAndStarted consumes the
 * started intent, so each later call sees only the screen its own click opened.
 */
package com.cylevio.iep.ui.minefragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.UserSign;
import com.cylevio.iep.ui.HomeActivity;
import com.cylevio.iep.ui.MipcaActivityCapture3;
import com.cylevio.iep.ui.minefragment.activity.IntegralDetailsActivity;
import com.cylevio.iep.ui.minefragment.activity.MyOrderActivity;
import com.cylevio.iep.ui.minefragment.activity.Setting;
import com.cylevio.iep.ui.minefragment.activity.SignRecordActivity;
import com.cylevio.iep.ui.minefragment.activity.UserInfo;
import com.cylevio.iep.ui.minefragment.activity.VipDetail;
import com.cylevio.iep.ui.minefragment.activity.binduser.BindingListActivity;
import com.cylevio.iep.ui.minefragment.activity.binduser.UndeterminedActivity;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab of a logged-in user: data from the stand-in, daily sign-in, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private StubServer server;
    private HomeActivity home;
    private View mine;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        Stand.login(server, "13800000001");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.rgTab)).check(R.id.rbMine);
        // The condition is always true, so this call is made only for what Stand.waitFor does on
        // the way, and its result is ignored.
        Stand.waitFor(() -> true);
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            // If no Mine fragment is attached, mine stays null and every text or click helper then
            // fails with a NullPointerException.
            if (f instanceof Mine) mine = ((Mine) f).getView();
        }
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private Intent clickAndStarted(int id) throws Exception {
        Stand.waitFor(() -> true);
        mine.findViewById(id).performClick();
        // peek leaves the intent in place while waiting; getNextStartedActivity then takes it off,
        // so the next click is not answered by this one's intent.
        Stand.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndSignsInOnceADay() throws Exception {
        assertTrue(Stand.waitFor(() -> "小绿".equals(text(R.id.nickname))));
        // These are the seed values: 1200 points, 50 coins, level 2, two bags, and not yet signed
        // in today.
        assertEquals("1200", text(R.id.tv_jifen));
        assertEquals("50", text(R.id.tv_huanbaobi));
        assertEquals("LV2", text(R.id.user_lv));
        assertEquals("2个", text(R.id.tv_fudai));
        assertEquals("点击签到", text(R.id.tv_qiandao));
        // 当前用户信息随用户数据保存，住户编码、环保币供其它页面使用
        assertEquals("310115001001001101", UserMsgInfo.get().houseCode);
        assertEquals(50, UserMsgInfo.get().amount.intValue());

        mine.findViewById(R.id.qiandao).performClick();
        // Signing in adds 5 points, so 1200 becomes 1205. The label then switches to "签到记录", and
        // the same entry now opens the record screen instead of signing in again.
        assertTrue(Stand.waitFor(() -> "1205".equals(text(R.id.tv_jifen))));
        assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
        assertEquals("签到记录", text(R.id.tv_qiandao));

        // 同一天再签到：服务端拒绝，积分不变
        UserSign again = Utils.getRetrofit("http://api.example:9098/api/1.0/usersigninfo/").getUserSign(Utils.getRequestBody("1")).blockingFirst();
        // Calls the sign-in endpoint directly, the way the app does, to show that the server
        // refuses a second sign-in on the same day.
        assertEquals("今日已签到", again.getMessage());
        assertEquals(1205, server.find("users", "userId", "1").get("points").getAsInt());

        Intent record = clickAndStarted(R.id.qiandao);
        assertEquals(SignRecordActivity.class.getName(), record.getComponent().getClassName());
        SignRecordActivity sign = Robolectric.buildActivity(SignRecordActivity.class, record).setup().get();
        View root = sign.getWindow().getDecorView();
        // One sign-in this month gives 1 day and 5 points; the record screen also repeats the
        // current total of 1205.
        assertTrue(Stand.waitFor(() -> Stand.texts(root).contains("本月已签到1天，获得5积分")));
        assertTrue(Stand.texts(root).contains("我的积分：1205"));
    }

    @Test
    public void entriesStartTheirScreens() throws Exception {
        assertTrue(Stand.waitFor(() -> "小绿".equals(text(R.id.nickname))));
        assertEquals(UserInfo.class.getName(), clickAndStarted(R.id.head_icon).getComponent().getClassName());
        Intent coin = clickAndStarted(R.id.huanbaobi);
        assertEquals(IntegralDetailsActivity.class.getName(), coin.getComponent().getClassName());
        // The coin entry opens the details screen with point_type 1; 0 here would mean the extra
        // was missing.
        assertEquals(1, coin.getIntExtra("point_type", 0));
        Intent order = clickAndStarted(R.id.dingdan);
        assertEquals(MyOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("13800000001", order.getStringExtra("account"));
        assertEquals(Setting.class.getName(), clickAndStarted(R.id.setting).getComponent().getClassName());
        assertEquals(VipDetail.class.getName(), clickAndStarted(R.id.btn_jifen).getComponent().getClassName());
        // 住户绑定状态 1（住户）
        Intent bind = clickAndStarted(R.id.bindUser);
        assertEquals(BindingListActivity.class.getName(), bind.getComponent().getClassName());
        // For a user who is already a resident, the binding entry opens the binding list with type
        // 1.
        assertEquals(1, bind.getIntExtra("type", 0));
        // Camera permission is granted before the scan entry is clicked, and with it granted the
        // entry opens the capture screen.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(MipcaActivityCapture3.class.getName(), clickAndStarted(R.id.scan).getComponent().getClassName());
    }

    @Test
    public void appealUnderReviewOpensWithTheUsersPhone() throws Exception {
        assertTrue(Stand.waitFor(() -> "小绿".equals(text(R.id.nickname))));
        // 用户 1 不再是住户，他对 102 室的申诉在审核中
        server.table("residents").remove(server.find("residents", "userId", "1"));
        // Each line removes the residents row that find returns for user 1, so the second line
        // takes out another such row left after the first.
        server.table("residents").remove(server.find("residents", "userId", "1"));
        JsonObject appeal = new JsonObject();
        appeal.addProperty("id", "801");
        appeal.addProperty("userId", "1");
        appeal.addProperty("residentId", "502");
        appeal.addProperty("userName", "张三");
        // Appeal status "0" is the under-review state, which sends the binding entry to the
        // waiting screen instead of the list.
        appeal.addProperty("appealStatus", "0");
        server.table("appeals").add(appeal);
        Intent bind = clickAndStarted(R.id.bindUser);
        assertEquals(UndeterminedActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("801", bind.getStringExtra("appealId"));
        // The phone passed on comes from the logged-in account, not from the appeal row, which has
        // no phone.
        assertEquals("13800000001", bind.getStringExtra("phone"));
    }

    @Test
    public void failedBindStateOrUserDataIsToldAndClosesTheWaitingDialog() throws Exception {
        assertTrue(Stand.waitFor(() -> "小绿".equals(text(R.id.nickname))));
        server.route("/api/1.0/residentappeal/*", null);  // no such path: an HTTP error
        server.route("/api/1.0/user/userInfo", null);
        ShadowToast.reset();
        mine.findViewById(R.id.bindUser).performClick();
        assertTrue(Stand.waitFor(() -> "出错啦！".equals(ShadowToast.getTextOfLatestToast())));
        // The waiting dialog shown while the binding state loads has to be dismissed on the error
        // path too, not only on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        mine.findViewById(R.id.qiandao).performClick();  // signs in, then reloads the user
        // The sign-in itself still succeeds; only the reload of the user afterwards fails, and
        // that failure is reported as "连接超时".
        assertTrue(Stand.waitFor(() -> "连接超时".equals(ShadowToast.getTextOfLatestToast())));
    }
}
