/*
 * Robolectric tests that drive the app's API classes against a local StubServer and check which
 * listener callback fires and with what data. Each test sends one request, then polls
 * Stand.waitFor until the shared result array is filled, since replies arrive asynchronously.
 * listener records onSuccess as (message, parsed data) and onFailure as ("failure", error text),
 * so one pair of asserts covers both outcomes. Tests can add routes to the server, write a token
 * into the UserState preferences, or read server state such as issued SMS codes.
 */
package com.cylevio.iep;

import android.content.Context;

import com.cylevio.iep.api.ApiConfig;
import com.cylevio.iep.api.BookingApi;
import com.cylevio.iep.api.ExchangeApi;
import com.cylevio.iep.api.GradeApi;
import com.cylevio.iep.api.UserApi;
import com.cylevio.iep.bean.BookingDetailInfo;
import com.cylevio.iep.bean.CanExchangeGoodsListInfo;
import com.cylevio.iep.bean.ClassAreaInfo;
import com.cylevio.iep.bean.RegisterGetMessage;
import com.cylevio.iep.bean.ScoreRecordInfo;
import com.cylevio.iep.bean.UserBindInfo;
import com.cylevio.iep.bean.UserDetailsByHouseCodeInfo;
import com.google.gson.JsonParser;
import com.cylevio.iep.global.Session;
import com.cylevio.iep.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The two paths to the backend: ApiConfig.HttpPost through QHttpClient, and Utils.getRetrofit. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private StubServer server;
    private Context context;
    /**
     * Written by whichever callback fires; a non-null index 0 is the signal that a reply has
     * arrived.
     */
    private final Object[] result = new Object[2];

    private <T> ApiConfig.ApiRequestListener<T> listener() {
        return new ApiConfig.ApiRequestListener<T>() {
            @Override
            public void onSuccess(String str, T t) {
                result[0] = str;
                result[1] = t;
            }

            @Override
            public void onFailure(String errorStr) {
                result[0] = "failure";
                result[1] = errorStr;
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        // Later tests add routes to this server and read state from it.
        server = Stand.server();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void okReplyReachesOnSuccessWithItsData() throws Exception {
        UserApi.get().getClassArea(context, "310115", this.<List<ClassAreaInfo>>listener());
        assertTrue(Stand.waitFor(() -> result[0] != null));
        assertEquals("成功响应", result[0]);
        assertEquals("绿洲花园", ((List<ClassAreaInfo>) result[1]).get(0).getName());
    }

    @Test
    public void errorReplyReachesOnFailureWithItsMessage() throws Exception {
        // An empty area code gets an error reply, and its message must reach onFailure.
        UserApi.get().getClassArea(context, "", this.<List<ClassAreaInfo>>listener());
        assertTrue(Stand.waitFor(() -> result[0] != null));
        assertEquals("failure", result[0]);
        assertEquals("区域编码不能为空", result[1]);
    }

    @Test
    public void okReplyWithNullDataReachesOnFailure() throws Exception {
        // A reply with status OK but null data: each of the four APIs below must treat it as a
        // failure carrying the reply's message.
        StubServer.Raw nullData = new StubServer.Raw(new JsonParser().parse("{status:'OK',code:'10000',message:'成功响应',data:null}"));
        for (String path : new String[]{"/api/1.0/projectgarbagescoringrecord/garbageScoreRecord", "/api/1.0/terminalcommodity/queryCommodity",
                "/api/1.0/pointtransaction/getResidentAccount", "/api/1.0/ordercommon/*"}) {
            server.route(path, req -> nullData);
        }
        Runnable[] calls = {
                () -> GradeApi.get().getScoreRecord(context, 1, 10, this.<ScoreRecordInfo>listener()),
                () -> ExchangeApi.get().getCanExchangeGoodsList(context, 1, 10, "T01", this.<CanExchangeGoodsListInfo>listener()),
                () -> UserApi.get().getUserDetailsByHouseCode(context, "QR1", this.<UserDetailsByHouseCodeInfo>listener()),
                () -> BookingApi.get().GetGarbageStatus(context, "701", this.<BookingDetailInfo.BookingDetail>listener())};
        for (Runnable call : calls) {
            // Cleared before each call, so the wait sees this call's callback and not the previous
            // one.
            result[0] = null;
            call.run();
            assertTrue(Stand.waitFor(() -> result[0] != null));
            assertEquals("failure", result[0]);
            assertEquals("成功响应", result[1]);
        }
    }

    @Test
    public void expiredTokenLogsTheSessionOut() throws Exception {
        Session session = Session.get(context);
        // Waits until something observes the session before the logout is triggered.
        assertTrue(Stand.waitFor(() -> session.countObservers() > 0));
        session.Login("13800000001", "stale-token");
        // commit writes synchronously, so the request below already sends the stale token.
        context.getSharedPreferences("UserState", Context.MODE_PRIVATE).edit().putString("token", "stale-token").commit();
        UserApi.get().getUserBindList(context, "1", this.<List<UserBindInfo>>listener());
        assertTrue(Stand.waitFor(() -> result[0] != null));
        assertEquals("failure", result[0]);
        // The rejected token must log the session out, not only fail the call.
        assertFalse(session.isLogin());
    }

    @Test
    public void tokenFromLoginOpensTheUsersOwnData() throws Exception {
        // The token is issued by the server for the stored user with that account and replaces any
        // token in the preferences.
        String token = server.login(server.find("users", "account", "13800000001"));
        context.getSharedPreferences("UserState", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        UserApi.get().getUserBindList(context, "1", this.<List<UserBindInfo>>listener());
        assertTrue(Stand.waitFor(() -> result[0] != null));
        assertEquals("绿洲花园1号楼1单元101室", ((List<UserBindInfo>) result[1]).get(0).getDetailAddress());
    }

    @Test
    public void retrofitReachesTheStandInThroughTheSetting() {
        // The base URL goes through Utils.serverUrl, so the call reaches the local server only
        // through that rewrite. blockingFirst waits for the first reply.
        RegisterGetMessage reply = Utils.getRetrofit("http://api.example:9098/api/1.0/verify/code/")
                .getRegisterMessageCode(Collections.singletonMap("mtel", "13900000002")).blockingFirst();
        assertEquals("验证码已发送", reply.getMessage());
        // Checks that the server recorded a code for that number, not just that a reply came back.
        assertTrue(server.smsCodes.containsKey("13900000002"));
    }
}
