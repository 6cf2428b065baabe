/*
 * Walks the account screens against the stub server: RegisterActivity with an SMS code,
 * LoginActivity2, ForgetActivity, and the Mine tab of HomeActivity. The helpers type into fields,
 * click a button and return the toast it caused, and fetch the SMS code the server recorded for a
 * phone, so each test reads back exactly what the screen reported. Besides the success path, the
 * tests check the order in which empty fields and wrong codes are refused, a phone that is already
 * taken, an unreachable server, and a password reset.
 */
package com.cylevio.iep.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.HomeActivity;
import com.cylevio.iep.ui.minefragment.Mine;
import com.cylevio.iep.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code, log in, and the Mine tab shows the new user; then the error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toastAfterClick(Activity a, int id) throws Exception {
        // Resetting first means the returned text comes from this click rather than from an
        // earlier toast.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        Stand.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String smsCode(Activity a, String phone) throws Exception {
        type(a, R.id.etPhone, phone);
        // The code is read from the server's record for the phone rather than from the screen, and
        // only after the send toast confirms the request.
        assertEquals("验证码已发送", toastAfterClick(a, R.id.btnGetCode));
        return server.smsCodes.get(phone);
    }

    @Test
    public void registerThenLogInThenMineShowsTheUser() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etCode, smsCode(register, "13900000009"));
        type(register, R.id.etPassword, "abc123");
        register.findViewById(R.id.btnSubmit).performClick();
        assertTrue(Stand.waitFor(register::isFinishing));
        // The server stores the MD5 of the password, not the text typed.
        assertEquals(Utils.getMD5("abc123"), server.find("users", "account", "13900000009").get("password").getAsString());

        LoginActivity2 login = Stand.logIn(new Intent(), "13900000009", "abc123");
        assertTrue(login.isFinishing());
        // A successful login finishes with result code 2. It saves the phone, the server's user id
        // and a token that is a live server session.
        assertEquals(2, shadowOf(login).getResultCode());
        SharedPreferences state = login.getSharedPreferences("UserState", 0);
        assertEquals("13900000009", state.getString("phone", null));
        assertEquals(server.find("users", "account", "13900000009").get("userId").getAsString(), state.getString("id", null));
        assertTrue(server.sessions.containsKey(state.getString("token", "")));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.rgTab)).check(R.id.rbMine);
        Stand.waitFor(() -> true);
        // A user without a nickname is shown by phone number. The check is polled because Mine
        // loads after the tab switch.
        assertTrue(Stand.waitFor(() -> {
            View mine = mine(home).getView();
            return mine != null && "13900000009".equals(((TextView) mine.findViewById(R.id.nickname)).getText().toString());
        }));
        View mine = mine(home).getView();
        assertEquals("0", ((TextView) mine.findViewById(R.id.tv_jifen)).getText().toString());
        // A new account shows 0 points, level LV1 and the not-yet-signed-in label.
        assertEquals("LV1", ((TextView) mine.findViewById(R.id.user_lv)).getText().toString());
        assertEquals("点击签到", ((TextView) mine.findViewById(R.id.tv_qiandao)).getText().toString());
    }

    /**
     * Finds the Mine fragment among Home's fragments. Throwing AssertionError makes a missing tab
     * fail the test instead of returning null.
     */
    static Mine mine(HomeActivity home) {
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof Mine) return (Mine) f;
        }
        throw new AssertionError("no Mine tab");
    }

    @Test
    public void loginRejectsEmptyFieldsAndAWrongPassword() throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // Checks run in field order: phone first, then password, then the server's answer. A wrong
        // password leaves the screen open with no token saved.
        assertEquals("请输入手机号", toastAfterClick(login, R.id.btnLogin));
        type(login, R.id.etPhone, "13800000001");
        assertEquals("请输入密码", toastAfterClick(login, R.id.btnLogin));
        type(login, R.id.etPassword, "654321");
        assertEquals("账号或密码错误", toastAfterClick(login, R.id.btnLogin));
        assertFalse(login.isFinishing());
        assertNull(login.getSharedPreferences("UserState", 0).getString("token", null));
    }

    @Test
    public void registerRejectsAWrongSmsCodeAndATakenPhone() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = smsCode(register, "13900000008");
        assertEquals("请输入验证码", toastAfterClick(register, R.id.btnSubmit));
        // Picks a code that differs from the real one whatever the server sent: 111111 if it sent
        // 000000, otherwise 000000.
        type(register, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        assertEquals("请输入密码", toastAfterClick(register, R.id.btnSubmit));
        type(register, R.id.etPassword, "abc123");
        assertEquals("验证码错误", toastAfterClick(register, R.id.btnSubmit));
        // A missing code and a missing password are refused before the code itself is checked, and
        // after a wrong code no user exists.
        assertNull(server.find("users", "account", "13900000008"));

        type(register, R.id.etCode, smsCode(register, "13800000001"));
        // A valid code for an already registered phone is still refused.
        assertEquals("该手机号已注册", toastAfterClick(register, R.id.btnSubmit));
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerTellsTheScreenWhenTheServerCannotBeReached() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etPhone, "13900000007");
        // With the server stopped, both the code request and the submit report a server error
        // toast, and the screen stays open.
        server.stop();
        assertEquals("服务器内部错误", toastAfterClick(register, R.id.btnGetCode));
        type(register, R.id.etCode, "123456");
        type(register, R.id.etPassword, "abc123");
        assertEquals("服务器内部错误", toastAfterClick(register, R.id.btnSubmit));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgetPasswordSetsANewOneWithTheSmsCode() throws Exception {
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        String code = smsCode(forget, "13800000001");
        type(forget, R.id.etPassword, "newpass");
        // A wrong code is refused first. The real one then resets the password, which is stored as
        // its MD5.
        type(forget, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastAfterClick(forget, R.id.btnSubmit));
        type(forget, R.id.etCode, code);
        assertEquals("密码已重置", toastAfterClick(forget, R.id.btnSubmit));
        assertTrue(forget.isFinishing());
        assertEquals(Utils.getMD5("newpass"), server.find("users", "account", "13800000001").get("password").getAsString());
    }
}
