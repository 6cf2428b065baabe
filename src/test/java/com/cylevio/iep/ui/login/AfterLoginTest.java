/*
 * Starts from HomeActivity with no session, which launches LoginActivity2. setUp completes that
 * login for the seeded account and checks that it returns result code 2. The tests then read what
 * the login saved, in UserState preferences and the UserMsgInfo singleton, through the screens
 * that use it. They also follow a logout and a login as a second user through the Mine tab.
 * launcher is kept so a test can pause and resume Home, which makes Mine reload the current user.
 */
package com.cylevio.iep.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.ui.HomeActivity;
import com.cylevio.iep.ui.communityfragment.exchange.GoodsListActivity;
import com.cylevio.iep.ui.minefragment.activity.Setting;
import com.cylevio.iep.utils.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher: the login saves the profile that every screen reads, and a new login switches the user. */
@RunWith(RobolectricTestRunner.class)
public class AfterLoginTest {
    private StubServer server;
    private ActivityController<HomeActivity> launcher;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        launcher = Robolectric.buildActivity(HomeActivity.class).setup();
        home = launcher.get();
        Intent asked = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), asked.getComponent().getClassName());
        // Stand.logIn drives the login activity from the intent Home started, and 2 is the result
        // code it finishes with on success.
        assertEquals(2, shadowOf(Stand.logIn(asked, "13800000001", "123456")).getResultCode());
    }

    private String mineText(int id) {
        View mine = LoginFlowTest.mine(home).getView();
        // Returns an empty string while Mine has no view yet, so polling conditions can call it
        // before the tab is built.
        return mine == null ? "" : ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsSavedAtLoginForTheScreensThatReadIt() throws Exception {
        // Pay2Activity reads the coins and points, RecycleSuccessActivity the coins, the station the household
        SharedPreferences state = home.getSharedPreferences("UserState", 0);
        // Coins and points are stored as strings, while the singleton keeps the coins as a
        // BigDecimal.
        assertEquals("50", state.getString("amount", null));
        assertEquals("1200", state.getString("points", null));
        assertEquals(new BigDecimal(50), UserMsgInfo.get().amount);

        ((RadioGroup) home.findViewById(R.id.rgTab)).check(R.id.rbShop);
        // The shop tab builds its view after the tab switch, so the mall entry is polled before it
        // is clicked.
        assertTrue(Stand.waitFor(() -> home.findViewById(R.id.tvExchangeMall) != null));
        home.findViewById(R.id.tvExchangeMall).performClick();
        GoodsListActivity mall = Robolectric.buildActivity(GoodsListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((RadioGroup) mall.findViewById(R.id.rgExchangeGoods)).check(R.id.rbPost);
        // The post tab shows the household code saved at login.
        assertTrue(Stand.waitFor(() -> Stand.texts(mall.getWindow().getDecorView()).contains("310115001001001101")));
    }

    @Test
    public void afterLogoutAndAnotherLoginMineShowsAndSignsInTheNewUser() throws Exception {
        JsonObject other = new JsonObject();
        other.addProperty("userId", "8");
        other.addProperty("account", "13900000008");
        other.addProperty("password", Utils.getMD5("abc123"));
        other.addProperty("nickName", "小蓝");
        other.addProperty("points", 0);
        other.addProperty("amount", 0);
        // A second user with zero points and coins and an MD5 password, the form the server
        // compares logins against.
        server.table("users").add(other);

        ((RadioGroup) home.findViewById(R.id.rgTab)).check(R.id.rbMine);
        assertTrue(Stand.waitFor(() -> "小绿".equals(mineText(R.id.nickname))));
        LoginFlowTest.mine(home).getView().findViewById(R.id.setting).performClick();
        Setting setting = Robolectric.buildActivity(Setting.class, shadowOf(home).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.btnLogout).performClick();
        Intent[] asked = new Intent[1];
        // The one-element array lets the lambda keep the intent that logout starts, which is the
        // login screen.
        assertTrue(Stand.waitFor(() -> (asked[0] = shadowOf(setting).getNextStartedActivity()) != null));
        Stand.logIn(asked[0], "13900000008", "abc123");

        // Pausing and resuming Home makes Mine reload, now for the new user.
        launcher.pause().resume();
        assertTrue(Stand.waitFor(() -> "小蓝".equals(mineText(R.id.nickname))));
        assertEquals("0", mineText(R.id.tv_jifen));
        LoginFlowTest.mine(home).getView().findViewById(R.id.qiandao).performClick();
        assertTrue(Stand.waitFor(() -> server.table("signRecords").size() == 1));
        // Every sign-in record belongs to user 8, so the sign-in used the new session and not the
        // logged-out one.
        for (JsonElement r : server.table("signRecords")) assertEquals("8", r.getAsJsonObject().get("userId").getAsString());
        // Mine loads the new user's points again after the sign-in
        assertTrue(Stand.waitFor(() -> !"0".equals(mineText(R.id.tv_jifen))));
    }
}
