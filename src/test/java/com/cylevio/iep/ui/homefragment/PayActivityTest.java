package com.cylevio.iep.ui.homefragment;

import android.content.Intent;

import com.cylevio.iep.R;
import com.cylevio.iep.Stand;
import com.cylevio.iep.ui.communityfragment.exchange.PayResultActivity;
import com.cylevio.iep.ui.homefragment.activity.PayActivity;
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

import static com.cylevio.iep.Stand.login;
import static com.cylevio.iep.ui.homefragment.JfdhTest.next;
import static com.cylevio.iep.ui.homefragment.JfdhTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** PayActivity: paying an item with eco-coins and the result screen it leads to; refusals and unpaid ways. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private StubServer server;
    private JsonObject user;

    private PayActivity open(String amount) {
        RuntimeEnvironment.getApplication().getSharedPreferences("UserState", 0).edit().putString("amount", amount).commit();
        Intent intent = new Intent().putExtra("id", "201").putExtra("channal", 2).putExtra("price", 300)
                .putExtra("name", "环保购物袋").putExtra("img", server.url() + "/img/bag.png");
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    /** Chooses a way to pay, submits and waits for the result screen. */
    private Intent pay(PayActivity pay, int way) throws Exception {
        pay.findViewById(way).performClick();
        Stand.waitFor(() -> true);
        pay.findViewById(R.id.btnSubmit).performClick();
        Intent[] result = new Intent[1];
        assertTrue(Stand.waitFor(() -> (result[0] = next(pay)) != null));
        assertEquals(PayResultActivity.class.getName(), result[0].getComponent().getClassName());
        return result[0];
    }

    @Before
    public void setUp() throws Exception {
        server = Stand.server();
        user = login(server, "13800000001");
    }

    @Test
    public void ecoCoinPaymentExchangesTheItem() throws Exception {
        user.addProperty("amount", 500);
        PayActivity pay = open("500");
        assertTrue(texts(pay).containsAll(Arrays.asList("环保购物袋", "300", "￥3.00", "当前可用:500")));
        Intent result = pay(pay, R.id.coinPay);
        assertEquals(0, result.getIntExtra("payResult", -1));
        assertTrue(pay.isFinishing());
        assertEquals(200, user.get("amount").getAsInt());
        assertEquals("环保购物袋", ((JsonObject) server.table("shopsOrders").get(0)).get("name").getAsString());
    }

    @Test
    public void refusedAndUnpaidPaymentsShowTheFailure() throws Exception {
        PayActivity poor = open("50");
        assertFalse(poor.findViewById(R.id.coinPay).isClickable());
        poor.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // 本地记的余额够，服务器上的不够
        PayActivity pay = open("500");
        Intent refused = pay(pay, R.id.coinPay);
        assertEquals(-1, refused.getIntExtra("payResult", 0));
        assertEquals("环保币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(50, user.get("amount").getAsInt());
        assertFalse(pay.isFinishing());

        pay.findViewById(R.id.wePay).performClick();
        Stand.waitFor(() -> true);
        pay.findViewById(R.id.btnSubmit).performClick();
        Stand.waitFor(() -> true);
        assertEquals("未找到微信，请先安装", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("shopsOrders").size());

        // 支付宝：订单生成，支付未完成
        assertEquals(-2, pay(pay, R.id.aliPay).getIntExtra("payResult", 0));
        assertEquals("unpaid", ((JsonObject) server.table("payOrders").get(0)).get("status").getAsString());
    }
}
