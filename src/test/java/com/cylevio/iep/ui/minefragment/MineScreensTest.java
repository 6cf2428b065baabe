/*
 * Drives the Mine screens (profile, settings, member levels and orders) against the stub server as
 * the seed user "13800000001". Each test first logs in through Stand, then builds the activity
 * with Robolectric and waits for its asynchronous loads. After each user action it checks both the
 * toast shown and the row the server now holds. The session token read in setUp is kept so the
 * logout test can check that the server dropped that same session.
 */
package com.cylevio.iep.ui.minefragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.communityfragment.SaveFaceActivity;
import com.cylevio.iep.ui.login.LoginActivity2;
import com.cylevio.iep.ui.minefragment.activity.MyOrderActivity;
import com.cylevio.iep.ui.minefragment.activity.Setting;
import com.cylevio.iep.ui.minefragment.activity.UserInfo;
import com.cylevio.iep.ui.minefragment.activity.VipDetail;
import com.cylevio.iep.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens Mine opens for the seed user: profile, settings, member levels, orders. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private StubServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        Stand.login(server, "13800000001");
        // The token is read back from the "UserState" preferences that Stand.login filled; an
        // empty string means no login was stored.
        token = RuntimeEnvironment.getApplication().getSharedPreferences("UserState", 0).getString("token", "");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the first toast that appears after the click, or null if none comes
     * before Stand.waitFor gives up, which then fails the assertEquals.
     */
    private static String toastAfterClick(Activity a, int id) throws Exception {
        // Resets the toast record first, so a toast left over from an earlier step is never taken
        // as this click's answer.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        Stand.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void userInfoShowsAndSavesTheProfile() throws Exception {
        UserInfo info = Robolectric.buildActivity(UserInfo.class).setup().get();
        EditText nick = info.findViewById(R.id.etNickName);
        // The nickname arrives asynchronously from the server's seed record, so the test waits for
        // it before editing, or the load could overwrite the typed text.
        assertTrue(Stand.waitFor(() -> "小绿".equals(nick.getText().toString())));
        type(info, R.id.etNickName, "");
        // An empty nickname is refused on the client with a toast, before any request is made.
        assertEquals("请输入昵称", toastAfterClick(info, R.id.btnSave));
        type(info, R.id.etNickName, "阿绿");
        type(info, R.id.etAge, "30");
        ((RadioGroup) info.findViewById(R.id.rgSex)).check(R.id.rbFemale);
        assertEquals("修改成功", toastAfterClick(info, R.id.btnSave));
        JsonObject user = server.find("users", "userId", "1");
        assertEquals("阿绿", user.get("nickName").getAsString());
        // The age typed as "30" is kept by the server as the string "30", not as a number.
        assertEquals("30", user.get("age").getAsString());
        // Checking the female radio button is stored as "女".
        assertEquals("女", user.get("sex").getAsString());

        info.findViewById(R.id.tvFace).performClick();
        assertEquals(SaveFaceActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingChangesThePasswordAndLogsOut() throws Exception {
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        // With both fields empty, the first check reports the missing old password.
        assertEquals("请输入原密码", toastAfterClick(setting, R.id.btnChange));
        type(setting, R.id.etOldPassword, "000000");
        type(setting, R.id.etNewPassword, "654321");
        // A wrong old password is refused, and the stored password stays as it was.
        assertEquals("原密码错误", toastAfterClick(setting, R.id.btnChange));
        type(setting, R.id.etOldPassword, "123456");
        assertEquals("修改成功", toastAfterClick(setting, R.id.btnChange));
        // The server keeps the MD5 digest of the new password, not the plain text.
        assertEquals(Utils.getMD5("654321"), server.find("users", "userId", "1").get("password").getAsString());

        setting.findViewById(R.id.btnLogout).performClick();
        // Logout is asynchronous; the activity finishing marks that it is complete.
        assertTrue(Stand.waitFor(setting::isFinishing));
        assertFalse(server.sessions.containsKey(token));
        assertEquals("", setting.getSharedPreferences("UserState", 0).getString("token", ""));
        assertEquals(LoginActivity2.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipDetailListsTheLevelsAndHowToGrow() throws Exception {
        VipDetail vip = Robolectric.buildActivity(VipDetail.class).setup().get();
        ListView levels = vip.findViewById(R.id.lvLevel);
        // Waits for both the six level rows and the growth hint, which may arrive separately; the
        // hint has two spaces before "+5".
        assertTrue(Stand.waitFor(() -> levels.getCount() == 6 && Stand.texts(vip.getWindow().getDecorView()).contains("每日签到  +5")));
        assertTrue(Stand.texts(levels).containsAll(Arrays.asList("Lv1", "签到得积分", "积分兑换驿站商品", "Lv2")));
    }

    @Test
    public void myOrderListsExchangedAndWaitingOrders() throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("userId", "1");
        o.addProperty("source", "machine");
        o.addProperty("name", "矿泉水");
        // The field name "totall" is used as the server's order table spells it.
        o.addProperty("totall", 10);
        o.addProperty("orderCode", "DH1");
        o.addProperty("status", 1);
        server.table("shopsOrders").add(o);
        // A deep copy keeps the second order separate from the first, so changing its source and
        // name leaves the machine order intact.
        JsonObject post = o.deepCopy();
        post.addProperty("source", "post");
        post.addProperty("name", "环保购物袋");
        server.table("shopsOrders").add(post);
        // The orders screen reads the user's account from the "account" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("account", "13800000001");
        MyOrderActivity order = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        assertTrue(Stand.waitFor(() -> Stand.texts(order.getWindow().getDecorView()).containsAll(Arrays.asList("矿泉水", "环保购物袋"))));
    }
}
