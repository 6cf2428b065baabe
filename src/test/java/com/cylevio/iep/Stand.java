package com.cylevio.iep;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import com.cylevio.iep.bean.UserMsgInfo;
import com.cylevio.iep.global.Session;
import com.cylevio.iep.global.SessionManager;
import com.cylevio.iep.ui.login.LoginActivity2;
import com.cylevio.iep.utils.UserSharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test plumbing: the server stand-in behind the iep.server setting, and waiting on the main looper. */
public class Stand {
    /**
     * Called at the start of every test. It must run before any Session or preferences use,
     * because the singletons are cleared here and then rebuilt on the current application.
     */
    public static StubServer server() throws Exception {
        // a fresh process for each test: these singletons would keep the previous test's app
        for (Field f : new Field[]{UserSharedPreferencesUtil.class.getDeclaredField("user"),
                LocalBroadcastManager.class.getDeclaredField("mInstance"), Session.class.getDeclaredField("mInstance"),
                SessionManager.class.getDeclaredField("mInstance")}) {
            f.setAccessible(true);
            // The fields are static, so the target is null.
            f.set(null, null);
        }
        UserMsgInfo.clean();
        Session session = Session.get(RuntimeEnvironment.getApplication());
        // The result is not checked, so if isFirst never turns true, setup goes on after the 10 s
        // limit.
        waitFor(() -> session.isFirst());  // its settings are read (a fresh app has pref.isFirst true)
        // ButterKnife lets one click through per frame and sets its flag back on the main looper
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Without this a test could start with the flag still false from the previous test, and
        // its first click would be dropped.
        enabled.set(null, true);
        StubServer server = new StubServer();
        // Each call starts a new server and points the app at it. An earlier server is not stopped
        // here.
        System.setProperty("iep.server", server.url());
        return server;
    }

    /** Logs the user in as the login screen does (UserState id, token, phone). */
    public static JsonObject login(StubServer server, String account) {
        // This fails with a NullPointerException if the account is not in the users table.
        JsonObject user = server.find("users", "account", account);
        RuntimeEnvironment.getApplication().getSharedPreferences("UserState", 0).edit()
                .putString("id", user.get("userId").getAsString()).putString("token", server.login(user))
                .putString("phone", account).commit();
        return user;
    }

    /** Logs in on the login screen that the app started: types the account and password, taps 登录, waits until it closes. */
    public static LoginActivity2 logIn(Intent started, String account, String password) throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, started).setup().get();
        ((EditText) login.findViewById(R.id.etPhone)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // The wait's result is ignored, so the screen is returned even if it is still open after
        // 10 s.
        waitFor(login::isFinishing);
        return login;
    }

    /** Runs the main looper until done says true (calls land from OkHttp's threads), at most 10 s. */
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        // Callers get false after 10 s and must assert the result themselves.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Tasks posted from background threads run only when the main looper is idled, so it
            // is drained before every check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return true;
            // The sleep gives OkHttp's threads time to deliver between checks.
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Empty texts are skipped, and a parent's text comes before its children's (depth first).
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
