/*
 * Robolectric tests for the record screens reached from the points page. They cover
 * IntegralDetailsActivity, whose point_type extra selects the kind of record, and the lucky-bag
 * page with its details list. Lists load asynchronously, so the checks poll with Stand.waitFor.
 * Pulling up or scrolling to the end fetches the next page, while pulling down or refreshing
 * reloads the first. A stale token in the UserState preferences, or server sessions cleared
 * mid-test, exercises the expired-login paths.
 */
package com.cylevio.iep.ui.minefragment;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.communityfragment.exchange.fuli.AnswerQuestionsActivity;
import com.cylevio.iep.ui.login.LoginActivity2;
import com.cylevio.iep.ui.minefragment.activity.IntegralDetailsActivity;
import com.cylevio.iep.ui.minefragment.activity.VipDetail;
import com.cylevio.iep.ui.minefragment.activity.LuckyBag;
import com.cylevio.iep.ui.minefragment.activity.LuckyBagDetails;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points, eco-coin and lucky-bag records: grouped by month, paged, and what happens without records or login. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        Screens.login(server, "1", "13800000001");
    }

    private static IntegralDetailsActivity details(int type) {
        return Screens.open(IntegralDetailsActivity.class, new Intent().putExtra("point_type", type));
    }

    private static int rows(PullToRefreshListView list) {
        // The list's adapter is wrapped with header and footer views, so the count comes from the
        // wrapped adapter to count only records.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }

    private static void expireToken() {
        // commit writes synchronously, so the next screen opened already reads the stale token.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserState", Context.MODE_PRIVATE).edit().putString("token", "stale").commit();
    }

    @Test
    public void pointDetailsOpenFromThePointsPageAndLoadThreeMonthsAPageUntilTheLast() throws Exception {
        VipDetail vip = Screens.open(VipDetail.class, new Intent());
        Screens.click(vip, "积分详情");
        // Opened with the Intent the points page started, so it carries whatever extras that page
        // sets.
        IntegralDetailsActivity a = Screens.open(IntegralDetailsActivity.class, Screens.started(vip));
        PullToRefreshListView list = a.findViewById(R.id.list);
        assertTrue(Screens.shows(a, "积分详情"));
        assertTrue(Screens.shows(a, "积分值"));
        assertTrue(Screens.shows(a, "+5"));
        assertTrue(Screens.shows(a, "-100"));
        // The first load gives four rows, including both a gain and a deduction.
        assertEquals(4, rows(list));

        ShadowToast.reset();
        // Pulling up loads one more row, and the toast says this was the last page.
        assertTrue(Screens.pull(list, true));
        assertTrue(Stand.waitFor(() -> rows(list) == 5));
        assertEquals("已到最后", ShadowToast.getTextOfLatestToast());
        // Once the last page is reached, a further pull up is not accepted.
        assertFalse(Screens.pull(list, true));
        // Pulling down reloads from the first page, so the count drops back to four.
        assertTrue(Screens.pull(list, false));
        assertTrue(Stand.waitFor(() -> rows(list) == 4));
    }

    @Test
    public void epCoinDetailsAreTheCoinRecords() throws Exception {
        // Type 1 shows the eco-coin records with their own title and column heading.
        IntegralDetailsActivity a = details(1);
        assertTrue(Screens.shows(a, "环保币详情"));
        assertTrue(Screens.shows(a, "环保币数"));
        assertTrue(Screens.shows(a, "废品回收"));
        assertTrue(Screens.shows(a, "-5"));
    }

    @Test
    public void noRecordsShowNothingToSeeAndAnExpiredLoginSaysSo() throws Exception {
        Screens.login(server, "9", "13900000009");
        // User 9 has no records, so type 3 shows the empty-state text.
        assertTrue(Screens.shows(details(3), "暂无数据"));

        expireToken();
        ShadowToast.reset();
        // With the stale token, opening type 2 produces the expired-login toast.
        details(2);
        assertTrue(Stand.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void luckyBagOpensItsDetailsWhichAddOlderMonths() throws Exception {
        LuckyBag bag = Screens.open(LuckyBag.class, new Intent().putExtra("id", "1"));
        Screens.click(bag, "答题领福袋");
        assertEquals(AnswerQuestionsActivity.class.getName(), Screens.started(bag).getComponent().getClassName());
        // The details button passes the same id on to LuckyBagDetails.
        Screens.click(bag, "详情");
        Intent intent = Screens.started(bag);
        assertEquals("1", intent.getStringExtra("id"));

        LuckyBagDetails d = Screens.open(LuckyBagDetails.class, intent);
        XRecyclerView xrv = d.findViewById(R.id.xrv);
        // The first load gives four items, among them a month heading.
        assertTrue(Stand.waitFor(() -> xrv.getAdapter().getItemCount() == 4));
        assertTrue(Screens.shows(d, "2024-05"));
        assertTrue(Screens.shows(d, "答题领福袋"));

        xrv.scrollToPosition(3);
        assertTrue(Stand.waitFor(() -> ((LinearLayoutManager) xrv.getLayoutManager()).findLastVisibleItemPosition() == 3));
        xrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Advancing the main looper by a second lets work posted with a delay run before the count
        // is polled; the next load adds one older item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Stand.waitFor(() -> xrv.getAdapter().getItemCount() == 5));

        // refresh() reloads from the newest page, so the count returns to four.
        xrv.refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Stand.waitFor(() -> xrv.getAdapter().getItemCount() == 4));
    }

    @Test
    public void luckyBagDetailsReloadedAfterTheLoginEndedShowNoOldRows() throws Exception {
        LuckyBagDetails d = Screens.open(LuckyBagDetails.class, new Intent());
        assertTrue(Screens.shows(d, "2024-05"));
        server.sessions.clear();  // the login ends on the server
        ((XRecyclerView) d.findViewById(R.id.xrv)).refresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity2.class.getName(), Screens.started(d).getComponent().getClassName());
        assertTrue(Stand.waitFor(() -> !Stand.texts(d.getWindow().getDecorView()).contains("2024-05")));
    }

    @Test
    public void luckyBagDetailsWithAnExpiredLoginOpenTheLogin() throws Exception {
        expireToken();
        ShadowToast.reset();
        // With the token already stale, opening the screen starts the login screen and shows the
        // expired-login toast.
        LuckyBagDetails d = Screens.open(LuckyBagDetails.class, new Intent());
        assertEquals(LoginActivity2.class.getName(), Screens.started(d).getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
