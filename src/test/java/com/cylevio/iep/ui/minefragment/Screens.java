package com.cylevio.iep.ui.minefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.UserMsgInfo;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the points, coin, bag and binding tests: a logged-in user and screens driven as a user would. */
class Screens {
    /** Logs a user in as the login screen does; a user outside the seed's "users" (other residents) gets a token too. */
    static void login(StubServer server, String userId, String account) throws Exception {
        JsonObject u = server.find("users", "userId", userId);
        // A user outside the seed gets only a userId and account, which is all that is filled in
        // before server.login.
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userId", userId);
            u.addProperty("account", account);
        }
        String token = server.login(u);
        // commit, not apply, so the values are written before the screen under test reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserState", Context.MODE_PRIVATE).edit()
                .putString("id", userId).putString("token", token).putString("phone", account).commit();
        // Screens also read the user from UserMsgInfo, so it is set alongside the preferences.
        UserMsgInfo.get().userId = userId;
        UserMsgInfo.get().account = account;
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static boolean shows(Activity a, String text) throws Exception {
        return Stand.waitFor(() -> Stand.texts(a.getWindow().getDecorView()).contains(text));
    }

    /** The visible TextView showing this text. */
    static TextView view(View v, String text) {
        // A hidden view hides its whole subtree, so the search stops here; the first match in
        // depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = view(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the text where a finger would: on it or the row around it that takes clicks. */
    static void click(Activity a, String text) throws Exception {
        assertTrue(text, shows(a, text));
        // Climbs from the text to the nearest view with a click listener; with none, the click
        // falls on the topmost view.
        View v = view(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Clicks and returns the toast that follows. */
    static String toast(View v) throws Exception {
        ShadowToast.reset();
        v.performClick();
        Stand.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started(Activity a) throws Exception {
        // Peek waits without using up the intent; get then removes it.
        Stand.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** A pull on the list as the gesture ends it (down refreshes, up loads more), where the list's mode allows it. */
    @SuppressWarnings("unchecked")
    static boolean pull(PullToRefreshBase v, boolean up) throws Exception {
        PullToRefreshBase.Mode m = v.getMode();
        // For example, a PULL_FROM_START list refuses a pull up: this returns false and calls no
        // listener.
        if (m != PullToRefreshBase.Mode.BOTH && m != (up ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.PULL_FROM_START)) return false;
        // Reads the private two-way listener; with no OnRefreshListener2 set, l is null and the
        // call below throws.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(v);
        if (up) l.onPullUpToRefresh(v);
        else l.onPullDownToRefresh(v);
        return true;
    }
}
