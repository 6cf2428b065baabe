/*
 * Tests the Jfdh screen's tabs against the stub server: the household QR tab, the goods tab and
 * its detail link, the scan menu behind the camera permission, and failure and empty cases. It
 * also holds small helpers that OrderTest and ASRActivityTest import. Most tests log in before
 * building the activity, since the QR lookup already runs at setup, as the login-free test shows
 * by getting a user-not-found toast. The goods-tab tests install an RxJava error handler for the
 * life of the screen, collect what reaches it into a list, reset the handler, and assert the list
 * is empty.
 */
package com.cylevio.iep.ui.homefragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.CommodityPagingInfo;
import com.cylevio.iep.ui.MipcaActivityCapture;
import com.cylevio.iep.ui.communityfragment.exchange.CommodityDetailsActivity;
import com.cylevio.iep.ui.homefragment.activity.Jfdh;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.StubServer;

import static com.cylevio.iep.Stand.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jfdh (积分兑换): scanning, the household QR and the goods that lead to the goods details. */
@RunWith(RobolectricTestRunner.class)
public class JfdhTest {
    private StubServer server;

    /** A user with no household. */
    static void loginNewUser(StubServer server) {
        // The new user has an account with zero points and zero amount, but no household, so the
        // QR tab shows its binding prompt.
        JsonObject user = new JsonObject();
        user.addProperty("userId", "9");
        user.addProperty("account", "13900000009");
        user.addProperty("points", 0);
        user.addProperty("amount", 0);
        server.table("users").add(user);
        login(server, "13900000009");
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The first TextView under root showing text. */
    static View findText(View root, String text) {
        // Depth-first and pre-order: the root is checked before its children, the first match in
        // child order wins, and a view that is neither a TextView nor a ViewGroup ends its branch.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static List<String> texts(Activity a) {
        // Reads texts from the activity's whole decor view, not only its content view.
        return Stand.texts(a.getWindow().getDecorView());
    }


    /** Idles the main looper for a while, for replies that change nothing visible. */
    static void settle(long ms) throws Exception {
        // The condition turns true only after the deadline, so waitFor keeps idling until ms
        // milliseconds of wall time pass; its result is ignored.
        long end = System.currentTimeMillis() + ms;
        Stand.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
    }

    @Test
    public void tabsShowTheHouseholdQrAndTheGoodsThatOpenTheirDetails() throws Exception {
        login(server, "13800000001");
        Jfdh jfdh = Robolectric.buildActivity(Jfdh.class).setup().get();
        TabLayout tb = jfdh.findViewById(R.id.tb);
        // Tab 1 is the QR tab; selecting it leads to the household lookup whose serial number is
        // awaited below.
        assertEquals("我的二维码", tb.getTabAt(1).getText().toString());
        tb.getTabAt(1).select();
        assertTrue(Stand.waitFor(() -> texts(jfdh).contains("310115001001001101")));
        assertTrue(texts(jfdh).contains("将二维码展示给活动工作人员，待工作人员扫码后即可扣除您相应的环保币并赠送礼品！"));

        ((ViewPager) jfdh.findViewById(R.id.vp)).setCurrentItem(2);
        // Page 2 of the pager holds the goods list, which must be shown with two rows.
        RecyclerView rv = jfdh.findViewById(R.id.rvQualityGood);
        assertTrue(Stand.waitFor(() -> rv.isShown() && rv.getChildCount() == 2));
        assertTrue(texts(jfdh).containsAll(java.util.Arrays.asList("公交卡充值10元", "环保购物袋", "300积分", "分类垃圾袋")));
        rv.getChildAt(0).performClick();
        Intent details = next(jfdh);
        assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the clicked goods as a serialized
        // CommodityPagingInfo.ListBean with id 201, plus isMachine set to 1.
        assertEquals("201", ((CommodityPagingInfo.ListBean) details.getSerializableExtra("commodity")).getId());
        assertEquals(1, details.getIntExtra("isMachine", 0));
    }

    @Test
    public void leavingTheGoodsTabBeforeItsReplyKeepsItWorking() throws Exception {
        login(server, "13800000001");
        List<Throwable> crashes = new ArrayList<>();
        // The handler is set before the activity exists, so errors from its streams during the tab
        // switches reach the list.
        RxJavaPlugins.setErrorHandler(crashes::add);
        Jfdh jfdh = Robolectric.buildActivity(Jfdh.class).setup().get();
        ViewPager vp = jfdh.findViewById(R.id.vp);
        // Switching to the goods page and straight back means the goods reply arrives after the
        // page has been left.
        vp.setCurrentItem(2);
        vp.setCurrentItem(0);
        settle(1000);
        // reset restores RxJava's default error handling for later tests.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), crashes);
        vp.setCurrentItem(2);
        // The null check covers polls made before the page has built the list.
        assertTrue(Stand.waitFor(() -> jfdh.findViewById(R.id.rvQualityGood) != null && jfdh.findViewById(R.id.rvQualityGood).isShown()));
    }

    @Test
    public void goodsTabWithOneBannerStillShowsItsGoods() throws Exception {
        login(server, "13800000001");
        JsonArray ads = server.table("ads");
        // Deleting from the end down to index 1 keeps the indices valid and leaves only the first
        // ad; with 3 ads it removes index 2, then 1.
        for (int i = ads.size() - 1; i > 0; i--) ads.remove(i);
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        Jfdh jfdh = Robolectric.buildActivity(Jfdh.class).setup().get();
        ((ViewPager) jfdh.findViewById(R.id.vp)).setCurrentItem(2);
        assertTrue(Stand.waitFor(() -> jfdh.findViewById(R.id.rvQualityGood) != null && jfdh.findViewById(R.id.rvQualityGood).isShown()));
        settle(500);
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<>(), crashes);
    }

    @Test
    public void qrTabClosesItsSpinnerWhenTheLookupFails() throws Exception {
        // No login here, so the QR lookup gets a user-not-found reply, and the spinner dialog must
        // be closed afterwards.
        Robolectric.buildActivity(Jfdh.class).setup();
        assertTrue(Stand.waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the server stopped, a second screen's lookup fails with the connection-timeout
        // toast, and its spinner must close too.
        server.stop();
        Robolectric.buildActivity(Jfdh.class).setup();
        assertTrue(Stand.waitFor(() -> "连接超时".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scanTabOpensTheScannerOnceTheCameraIsAllowed() throws Exception {
        Jfdh jfdh = Robolectric.buildActivity(Jfdh.class).setup().get();
        jfdh.findViewById(R.id.menu_fetch).performClick();
        // Without the camera permission, the first click starts the system permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(jfdh).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // An always-true condition, used only to let the main looper run queued work once.
        Stand.waitFor(() -> true);
        jfdh.findViewById(R.id.menu_fetch).performClick();
        Intent scan = next(jfdh);
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // The scanner intent carries a whichjump extra whose value is that same string.
        assertEquals("whichjump", scan.getStringExtra("whichjump"));
    }

    @Test
    public void withoutHouseholdOrGoodsTheTabsSaySo() throws Exception {
        loginNewUser(server);
        // Every goods row is given type 1, after which the test expects all three goods sections
        // to stay hidden.
        server.table("goods").forEach(g -> g.getAsJsonObject().addProperty("type", 1));
        Jfdh jfdh = Robolectric.buildActivity(Jfdh.class).setup().get();
        assertTrue(Stand.waitFor(() -> texts(jfdh).contains("请先绑定住户，才能显示二维码哦！")));
        assertFalse(jfdh.findViewById(R.id.textViewSerialNumber).isShown());

        ((ViewPager) jfdh.findViewById(R.id.vp)).setCurrentItem(2);
        View goods = jfdh.findViewById(R.id.qualityGood);
        // A fixed 1.5 s settle, because hidden sections offer nothing to poll for.
        settle(1500);
        assertFalse(goods.isShown() || jfdh.findViewById(R.id.smallGifts).isShown() || jfdh.findViewById(R.id.popularRight).isShown());
    }
}
