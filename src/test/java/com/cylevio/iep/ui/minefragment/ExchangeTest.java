/*
 * Robolectric tests for the pickup records list and one pickup's bag details, logged in as user 1
 * from setUp. The list test adds records to the server's concerns table so that a second page
 * exists, then scrolls to the end to load it and opens the first row. The other test covers a user
 * with no records and a detail request for a record that is not the current user's.
 */
package com.cylevio.iep.ui.minefragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.minefragment.activity.ExchangeActivity;
import com.cylevio.iep.ui.minefragment.activity.ExchangeDetailActivity;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 取袋: the user's bag pickups, ten a page, and the bags of one pickup. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        Screens.login(server, "1", "13800000001");
    }

    private ExchangeActivity pickups(String userId) {
        return Screens.open(ExchangeActivity.class, new Intent().putExtra("id", userId));
    }

    @Test
    public void listsPickupsPageByPageAndOpensTheBagsOfOne() throws Exception {
        // Nine more records for user 1; together with the records already in the table they total
        // 11, so a page of ten leaves one record for the next page.
        for (int i = 0; i < 9; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", "95" + i);
            c.addProperty("userId", "1");
            c.addProperty("terminalNo", "T1002");
            c.addProperty("countNum", 1);
            c.addProperty("opeTime", "2024-04-0" + (i + 1) + " 08:00:00");
            server.table("concerns").add(c);
        }
        ExchangeActivity a = pickups("1");
        XRecyclerView xrv = a.findViewById(R.id.xrv);
        // The first page holds ten rows; the T1001 shown comes from the existing records, not from
        // the added T1002 ones.
        assertTrue(Stand.waitFor(() -> xrv.getAdapter().getItemCount() == 10));
        assertTrue(Screens.shows(a, "设备号：T1001"));
        // The wait for position 9 to become visible must come before idle is reported, since
        // XRecyclerView loads the next page only when idle at the last row.
        xrv.scrollToPosition(9);
        assertTrue(Stand.waitFor(() -> ((LinearLayoutManager) xrv.getLayoutManager()).findLastVisibleItemPosition() == 9));
        xrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The next page adds the one remaining record.
        assertTrue(Stand.waitFor(() -> xrv.getAdapter().getItemCount() == 11));

        xrv.scrollToPosition(0);
        // Scrolling back and waiting until a holder is bound at position 0 keeps the click below
        // from hitting a null holder.
        assertTrue(Stand.waitFor(() -> xrv.findViewHolderForAdapterPosition(0) != null));
        xrv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Screens.started(a);
        assertEquals(ExchangeDetailActivity.class.getName(), detail.getComponent().getClassName());
        ExchangeDetailActivity d = Screens.open(ExchangeDetailActivity.class, detail);
        assertTrue(Screens.shows(d, "条码：B2405180002"));
        assertTrue(Screens.shows(d, "设备号：T1001"));
        assertTrue(Screens.shows(d, "取物数量：2"));
        assertTrue(Screens.shows(d, "2024-05-18 09:10:00"));
    }

    @Test
    public void noPickupsIsAnEmptyListAndOthersBagsAreRefused() throws Exception {
        // Opened for user 9, who has no records, so the list stays empty.
        ExchangeActivity a = pickups("9");
        // The login switches to user 9 before the detail request, so record 901 is not this user's
        // and the answer is that it doesn't exist.
        Screens.login(server, "9", "13900000009");
        // Cleared so the wait below sees only the toast from this request.
        ShadowToast.reset();
        Screens.open(ExchangeDetailActivity.class, new Intent().putExtra("concernsInfoId", "901"));
        Stand.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("取袋记录不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((XRecyclerView) a.findViewById(R.id.xrv)).getAdapter().getItemCount());
    }
}
