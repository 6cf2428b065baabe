/*
 * Exercises the exchange mall's screens under Robolectric against a StubServer from
 * Stand.server(), with account 13800000001 logged in before each test. Most tests follow one path:
 * a screen is built and tapped, next takes the intent it started, and open launches that intent as
 * the next screen. At the end the test reads back the server's users, terminalGoods, shopsOrders
 * and payOrders tables. ExchangeRefusalsTest also uses the static helpers, so a change to them
 * changes that class's setup as well.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.HomeActivity;
import com.cylevio.iep.ui.communityfragment.exchange.fragment.ExchangeEquipmentFragment;
import com.cylevio.iep.ui.communityfragment.exchange.fragment.ExchangePostFragment;
import com.cylevio.iep.ui.communityfragment.exchange.fragment.GoodsStoreFragment;
import com.cylevio.iep.ui.homefragment.activity.Jfdh;
import com.cylevio.iep.ui.minefragment.activity.IntegralDetailsActivity;
import com.cylevio.iep.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exchange mall's jobs against the server stand-in: machine, station, terminal list and eco-coin shop. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobsTest {
    private StubServer server;
    /**
     * The logged-in user's row from the server's users table; tests read its amount and points
     * after the screens' requests to see what was charged.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        user = server.find("users", "account", "13800000001");
        login(server, user);
    }

    /** The logged-in user as the login screen leaves it. */
    static void login(StubServer server, JsonObject user) throws Exception {
        Stand.login(server, user.get("account").getAsString());
        // The UserState preferences get the balance the later assertions start from, 50 coins and
        // 1200 points. Mode 0 is MODE_PRIVATE, and commit writes the values before any screen in
        // the test reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserState", 0).edit()
                .putString("amount", "50").putString("points", "1200").commit();
    }

    /**
     * Waits for the next intent the activity started and returns it. Robolectric takes that intent
     * off its queue, so each started activity is returned once. If nothing was started during the
     * wait, the result is null.
     */
    static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        Stand.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass changes the given intent itself, so an intent taken from another screen is
        // launched as type. setup then takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Returns the stock of the terminalGoods row with this id, or -1 when no row has that id; for
     * example, good 301 starts at 5 and reads 4 after one sale.
     */
    static int stock(StubServer server, String id) {
        for (Object g : server.table("terminalGoods")) {
            JsonObject o = (JsonObject) g;
            if (o.get("id").getAsString().equals(id)) return o.get("stock").getAsInt();
        }
        return -1;
    }

    /** ShopExchangeActivity of terminal T1001; the tapped item opens Pay2Activity. */
    static Pay2Activity pay2(int item) throws Exception {
        // The shop of terminal T1001. Waiting for more than item children makes sure the tapped
        // row exists; pay2(2), for example, needs at least 3 rows.
        ShopExchangeActivity shop = open(ShopExchangeActivity.class, new Intent().putExtra("terminalNo", "T1001"));
        RecyclerView rv = shop.findViewById(R.id.rvShops);
        assertTrue(Stand.waitFor(() -> rv.getChildCount() > item));
        rv.getChildAt(item).performClick();
        return open(Pay2Activity.class, next(shop));
    }

    /** A pull on a paged list as the gesture ends it (down reloads page 1, up loads the next page). */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshBase v, boolean up) throws Exception {
        // The gesture itself is skipped: the private listener field is read by reflection and its
        // callback is called directly. If the library renames the field, getDeclaredField throws
        // NoSuchFieldException.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(v);
        // up=true calls the load-more callback, false the reload of page 1.
        if (up) l.onPullUpToRefresh(v);
        else l.onPullDownToRefresh(v);
    }

    @Test
    public void shopTabOpensTheMallWithTheNearbyMachineAndTheHouseholdCode() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.rgTab)).check(R.id.rbShop);
        // The shop tab's content is present only after the tab switch has been handled, so the
        // test waits for the mall link before tapping it.
        assertTrue(Stand.waitFor(() -> home.findViewById(R.id.tvExchangeMall) != null));
        home.findViewById(R.id.tvExchangeMall).performClick();
        GoodsListActivity mall = open(GoodsListActivity.class, next(home));
        View root = mall.getWindow().getDecorView();
        assertTrue(Stand.waitFor(() -> Stand.texts(root).contains("矿泉水")));
        // The equipment tab lists the nearby machine's goods with their price in coins.
        assertTrue(Stand.texts(root).contains("10 环保币"));

        ((RadioGroup) mall.findViewById(R.id.rgExchangeGoods)).check(R.id.rbPost);
        // The post tab shows the prompt to bind a household before a QR code can appear, and the
        // machine's goods are no longer in the view.
        assertTrue(Stand.waitFor(() -> Stand.texts(root).contains("请先绑定住户，才能显示二维码哦！")));
        assertFalse(Stand.texts(root).contains("矿泉水"));
    }

    @Test
    public void recreatedMallKeepsOneOfEachTab() throws Exception {
        ActivityController<GoodsListActivity> mall = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)).setup();
        mall.recreate();  // e.g. the screen turned
        // After recreate, the fragment manager also holds the restored fragments. Exactly one of
        // each tab class shows the activity did not add a second set on top of them, which would
        // make 4.
        int tabs = 0;
        for (Fragment f : mall.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ExchangeEquipmentFragment || f instanceof ExchangePostFragment) tabs++;
        }
        assertEquals(2, tabs);
    }

    @Test
    public void machineGoodsExchangeTakesEcoCoinsAndATrackItem() throws Exception {
        GoodsListActivity mall = open(GoodsListActivity.class, new Intent());
        RecyclerView rv = mall.findViewById(R.id.rvExchangeGoods);
        assertTrue(Stand.waitFor(() -> rv.getChildCount() > 0));
        rv.getChildAt(0).performClick();
        CommodityDetailsActivity details = open(CommodityDetailsActivity.class, next(mall));
        assertTrue(Stand.texts(details.getWindow().getDecorView()).contains("10环保币换购"));

        details.findViewById(R.id.btnGoExchange).performClick();
        // The machine exchange asks for confirmation in a dialog; the store exchange below goes
        // straight to Jfdh without one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        assertEquals(Jfdh.class.getName(), next(details).getComponent().getClassName());
        // 50 coins minus the item's 10 leaves 40, and good 301's stock drops from 5 to 4. The
        // order is the first shopsOrders row, tagged as a machine order.
        assertEquals(40, user.get("amount").getAsInt());
        assertEquals(4, stock(server, "301"));
        assertEquals("machine", ((JsonObject) server.table("shopsOrders").get(0)).get("source").getAsString());
    }

    @Test
    public void storeGoodsExchangeTakesPointsAndLeavesAPickupOrder() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A bare AppCompatActivity hosts the store fragment alone. commitNow attaches it
        // synchronously, so its views exist for the findViewById on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GoodsStoreFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rvCommodityOptimization);
        // The seeded store has four goods, all on the first page.
        assertTrue(Stand.waitFor(() -> rv.getChildCount() == 4));
        rv.getChildAt(0).performClick();
        CommodityDetailsActivity details = open(CommodityDetailsActivity.class, next(host));
        View root = details.getWindow().getDecorView();
        assertTrue(Stand.texts(root).contains("300积分换购（1V）"));
        assertTrue(Stand.texts(root).contains("提取方式：环保驿站自提"));

        details.findViewById(R.id.btnGoExchange).performClick();
        assertEquals(Jfdh.class.getName(), next(details).getComponent().getClassName());
        // 1200 points minus the bag's 300 leaves 900. The store order is tagged post and carries a
        // six-character pickup code.
        assertEquals(900, user.get("points").getAsInt());
        JsonObject order = (JsonObject) server.table("shopsOrders").get(0);
        assertEquals("post", order.get("source").getAsString());
        assertEquals(6, order.get("extractCode").getAsString().length());

        // point_type 2 opens the points history, where the exchange appears as a -300 row with its
        // description.
        View rows = open(IntegralDetailsActivity.class, new Intent().putExtra("point_type", 2)).getWindow().getDecorView();
        assertTrue(Stand.waitFor(() -> Stand.texts(rows).contains("-300")));
        assertTrue(Stand.texts(rows).contains("积分兑换：环保购物袋"));
    }

    @Test
    public void mallAndStoreLeftBeforeTheirAdsFail() throws Exception {
        server.route("/api/1.0/basicinfo/plate", null);  // the ads fail (no such path)
        ActivityController<GoodsListActivity> mall = Robolectric.buildActivity(GoodsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)).setup();
        // The mall is torn down right after setup and the store fragment is removed right after
        // being added, so the ad replies can only arrive once both are gone.
        mall.pause().stop().destroy();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GoodsStoreFragment store = new GoodsStoreFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(store).commitNow();
        long end = System.currentTimeMillis() + 1000;
        Stand.waitFor(() -> System.currentTimeMillis() > end);  // the replies land on the gone screens
        // The test passes if nothing thrown while the replies are handled ends it, and the
        // fragment stays detached.
        assertFalse(store.isAdded());
    }

    @Test
    public void terminalGoodsListSellsAnItemAndCanFinish() throws Exception {
        GoodsList02Activity list = open(GoodsList02Activity.class, new Intent().putExtra("terminalno", "T1001"));
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.ptrlv)).getRefreshableView();
        assertTrue(Stand.waitFor(() -> lv.getAdapter().getCount() > 3));
        // Position 1 is the row whose prompt names 矿泉水 at 10.0 coins.
        lv.performItemClick(null, 1, 0);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("您将花费“10.0环保币”购买“矿泉水”？", ((TextView) hint.findViewById(R.id.tvTitle)).getText().toString());

        // After confirming, the wait looks for the success text in a newer dialog than the prompt.
        hint.findViewById(R.id.buttonConfirm).performClick();
        assertTrue(Stand.waitFor(() -> {
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle);
            return title != null && "恭喜您，购买成功！".equals(title.getText().toString());
        }));
        assertEquals(40, user.get("amount").getAsInt());
        assertEquals(4, stock(server, "301"));
        // Cancelling the success dialog closes the whole list screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonCancel).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void terminalAndStoreListsLoadMoreAgainAfterAReload() throws Exception {
        for (int i = 0; i < 8; i++) {  // 11 goods at the terminal, 12 in the store: two pages each
            JsonObject t = server.find("terminalGoods", "id", "301").deepCopy();
            // New ids 900 to 907 and 800 to 807 keep the copies distinct from the seeded rows and
            // from each other.
            t.addProperty("id", "90" + i);
            server.table("terminalGoods").add(t);
            JsonObject g = server.find("goods", "id", "201").deepCopy();
            g.addProperty("id", "80" + i);
            server.table("goods").add(g);
        }
        GoodsList02Activity list = open(GoodsList02Activity.class, new Intent().putExtra("terminalno", "T1001"));
        PullToRefreshListView lv = list.findViewById(R.id.ptrlv);
        assertTrue(Stand.waitFor(() -> lv.getRefreshableView().getAdapter().getCount() > 10));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GoodsStoreFragment()).commitNow();
        RecyclerView rv = host.findViewById(R.id.rvCommodityOptimization);
        // A full first page holds 10 of the 12 store goods.
        assertTrue(Stand.waitFor(() -> rv.getAdapter().getItemCount() == 10));
        for (PullToRefreshBase v : new PullToRefreshBase[]{lv, host.findViewById(R.id.ptrssv)}) {
            pull(v, true);
            // The second page holds the remaining goods and is the last one, so the list stops
            // offering pull-up. Reloading page 1 must turn pull-up back on, which BOTH shows.
            assertTrue(Stand.waitFor(() -> v.getMode() == PullToRefreshBase.Mode.PULL_FROM_START));  // the last page
            pull(v, false);
            assertTrue(Stand.waitFor(() -> v.getMode() == PullToRefreshBase.Mode.BOTH));
        }
    }

    @Test
    public void ecoCoinPaymentAtATerminalShopSucceeds() throws Exception {
        Pay2Activity pay = pay2(0);
        View root = pay.getWindow().getDecorView();
        assertTrue(Stand.texts(root).contains("矿泉水"));
        // The pay screen shows the balance that login wrote to UserState.
        assertTrue(Stand.texts(root).contains("当前可用:50环保币/1200积分"));

        pay.findViewById(R.id.coinPay).performClick();
        Stand.waitFor(() -> true);
        pay.findViewById(R.id.btnSubmit).performClick();
        // The coin payment charges as the machine exchange does, 50 to 40 coins and stock 5 to 4,
        // and the result screen shows success.
        PayResultActivity result = open(PayResultActivity.class, next(pay));
        assertTrue(Stand.texts(result.getWindow().getDecorView()).contains("支付成功"));
        assertEquals(40, user.get("amount").getAsInt());
        assertEquals(4, stock(server, "301"));
    }

    @Test
    public void weChatsAnswerShowsTheResultAndClosesTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int[][] answers = {{0, 0}, {-2, -2}, {-3, -1}};  // WeChat's errCode, the payResult shown
        for (int[] answer : answers) {
            // Each round starts from a fresh pay screen, since the previous one has finished.
            Pay2Activity pay = pay2(0);
            // WeChat calls back the app's wxapi entry through its SDK's channel
            Bundle bundle = new Bundle();
            // The response is packed into a bundle the way the WeChat SDK's channel carries it,
            // then sent to WXPayEntryActivity in this app's package.
            PayResp resp = new PayResp();
            resp.errCode = answer[0];
            resp.toBundle(bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = app.getPackageName();
            args.targetClassName = WXPayEntryActivity.class.getName();
            args.content = "weixin://sendresp";
            args.bundle = bundle;
            assertTrue(MMessageActV2.send(app, args));
            // The intent that send started is recorded on the application, so shadowOf(app) picks
            // it up.
            WXPayEntryActivity entry = open(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity());
            // The default 1 matches none of the expected values, so a missing payResult extra
            // fails; errCode -3, for example, must show as -1.
            assertEquals(answer[1], next(entry).getIntExtra("payResult", 1));
            assertTrue(entry.isFinishing());
            // The entry screen closes itself and also closes the pay screen that was waiting.
            assertTrue(pay.isFinishing());
        }
    }
}
