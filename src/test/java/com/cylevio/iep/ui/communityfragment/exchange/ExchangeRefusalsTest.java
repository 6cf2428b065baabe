/*
 * Checks what the exchange mall refuses, using the same StubServer and login as ExchangeJobsTest
 * and its static helpers to reach the pay screen and read stock. Each test ends by reading the
 * server's rows back. A refusal passes only when balance, points, stock and the order tables are
 * unchanged, and when the screens show the expected refusal text.
 */
package com.cylevio.iep.ui.communityfragment.exchange;

import android.content.Intent;
import android.view.View;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.bean.CommodityPagingInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.cylevio.iep.ui.communityfragment.exchange.ExchangeJobsTest.next;
import static com.cylevio.iep.ui.communityfragment.exchange.ExchangeJobsTest.open;
import static com.cylevio.iep.ui.communityfragment.exchange.ExchangeJobsTest.pay2;
import static com.cylevio.iep.ui.communityfragment.exchange.ExchangeJobsTest.stock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the exchanges refuse: too few coins or points, payments left unpaid, terminals without goods. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRefusalsTest {
    private StubServer server;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        user = server.find("users", "account", "13800000001");
        ExchangeJobsTest.login(server, user);
    }

    @Test
    public void notEnoughEcoCoinsOrPointsIsRefused() throws Exception {
        // Item 2 is good 303, which the 50 coins from login do not cover.
        Pay2Activity pay = pay2(2);
        pay.findViewById(R.id.coinPay).performClick();
        Stand.waitFor(() -> true);
        pay.findViewById(R.id.btnSubmit).performClick();
        Intent result = next(pay);
        // A refusal still starts the result screen, with payResult -1. The default 0 keeps a
        // missing extra from passing.
        assertEquals(-1, result.getIntExtra("payResult", 0));
        assertEquals("环保币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(50, user.get("amount").getAsInt());
        // Good 303's stock stays at its seeded 3.
        assertEquals(3, stock(server, "303"));

        // Good 202 is taken straight from the server's goods table and passed to the details
        // screen as its commodity extra, skipping the store list. The 1200 points from login do
        // not cover it.
        CommodityPagingInfo.ListBean cup = new Gson().fromJson(server.find("goods", "id", "202"), CommodityPagingInfo.ListBean.class);
        CommodityDetailsActivity details = open(CommodityDetailsActivity.class, new Intent().putExtra("commodity", cup).putExtra("isMachine", 1));
        details.findViewById(R.id.btnGoExchange).performClick();
        assertTrue(Stand.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast())));
        // No screen is started and no order row is written.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals(1200, user.get("points").getAsInt());
        assertEquals(0, server.table("shopsOrders").size());
    }

    @Test
    public void unansweredPaymentsStayUnpaid() throws Exception {
        Pay2Activity pay = pay2(0);
        // The first payment method ends on the result screen with the cancelled text.
        pay.findViewById(R.id.aliPay).performClick();
        Stand.waitFor(() -> true);
        pay.findViewById(R.id.btnSubmit).performClick();
        PayResultActivity result = open(PayResultActivity.class, next(pay));
        assertTrue(Stand.texts(result.getWindow().getDecorView()).contains("用户取消"));

        Pay2Activity wePay = pay2(0);
        wePay.findViewById(R.id.wePay).performClick();
        Stand.waitFor(() -> true);
        wePay.findViewById(R.id.btnSubmit).performClick();
        // The second method stops at a toast saying the app is missing.
        assertTrue(Stand.waitFor(() -> "未找到微信，请先安装".equals(ShadowToast.getTextOfLatestToast())));
        // Both attempts still left a pay order, each unpaid, while coins stay at 50 and good 301's
        // stock at 5.
        assertEquals(2, server.table("payOrders").size());
        for (Object o : server.table("payOrders")) assertEquals("unpaid", ((JsonObject) o).get("status").getAsString());
        assertEquals(50, user.get("amount").getAsInt());
        assertEquals(5, stock(server, "301"));
    }

    @Test
    public void terminalsWithoutGoodsShowNoData() throws Exception {
        // Terminal T1002 has no goods, so the list shows its empty text.
        GoodsList02Activity list = open(GoodsList02Activity.class, new Intent().putExtra("terminalno", "T1002"));
        View root = list.getWindow().getDecorView();
        assertTrue(Stand.waitFor(() -> Stand.texts(root).contains("暂无数据")));

        // With the first residents row removed, the mall finds no exchange machine for the user's
        // area and says so.
        server.table("residents").remove(0);
        GoodsListActivity mall = open(GoodsListActivity.class, new Intent());
        View mallRoot = mall.getWindow().getDecorView();
        assertTrue(Stand.waitFor(() -> Stand.texts(mallRoot).contains("您所在的区域暂无积分/环保币兑换机！")));
    }
}
