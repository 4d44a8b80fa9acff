/*
 * Runs Unity's pay entry points on ChannelNativeUtility against a PayServer started for each test.
 * Unity's results are read through PayFixture.payResults under a per-test object name.
 * AsyncPayInit queries orders, so a paid but unconsumed order is replayed as status 101. A buy
 * before login makes no order, a paid buy is consumed and gives 100, and failures reach Unity as
 * 200. tearDown turns the billing switch off, and the test that swaps the static holder puts it
 * back, so state does not leak into later tests.
 */
package com.torsavo.cnchannel.nativeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.torsavo.cnchannel.base.pay.AbsPayAgent;
import com.torsavo.cnchannel.channel.pay.KuaiShouPayAgent;
import com.torsavo.cnchannel.channel.pay.PayAgentHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

import payserver.PayServer;
import testsupport.PayFixture;

/**
 * Unity's pay calls (AsyncPayInit, AsyncBuyProduct) against the stand-in pay server, and the
 * consume step of the pay callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelNativeUtilityPayTest {
    private final String user = PayFixture.fresh("user");
    private final String unity = PayFixture.fresh("PayObject");
    /**
     * The shared singleton, so its state carries over between tests.
     */
    private final ChannelNativeUtility channel = ChannelNativeUtility.getInstance();
    private PayServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = PayServer.start(PayFixture.payPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty book keeps orders from earlier tests out of this test's queries.
        PayFixture.setOrderBook("");
    }

    @After
    public void tearDown() {
        AllInSDKClient.setBillingPaysForTest(false);
        if (server != null) {
            server.stop();
        }
    }

    private void payInit() {
        channel.AsyncPayInit(activity, user, "appId", "appKey", "", unity);
    }

    @Test
    public void payInit_replaysPaidUnconsumedOrdersAs101() throws Exception {
        // Signed and marked paid before init, so the query at init finds it.
        JSONObject paid = PayFixture.signOrder(user, "gem60");
        PayFixture.notifyPaid(paid.getString("payNotifyUrl"));
        // Signed but never paid, so it must not be replayed.
        String unpaid = PayFixture.signOrder(user, "gem120").getString("orderId");

        payInit();

        AbsPayAgent agent = PayAgentHolder.createInstance().getCurPayAgent();
        // AsyncPayInit hands the activity to the current agent.
        assertSame(activity, agent.getmActRef());
        JSONObject result = PayFixture.payResults(unity, 1).get(0);
        assertEquals(101, result.getInt("status"));
        assertEquals(paid.getString("orderId"), result.getString("orderId"));
        assertEquals("gem60", result.getString("productId"));
        assertEquals(user, result.getString("userId"));
        // Replaying the order also consumed it on the server.
        assertEquals(PayServer.CONSUMED, server.stateOf(paid.getString("orderId")));
        assertEquals(PayServer.UNPAID, server.stateOf(unpaid));
        // config/data has isautologin=0: AsyncLoginAccount is not run.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("info")) {
            // The log line is the assertion message, so a failure shows which line mentioned the
            // login.
            assertFalse(item.msg, item.msg.contains("into AsyncLoginAccount"));
        }
    }

    @Test
    public void payInit_withNoPayAgentStillQueriesOrders() throws Exception {
        // sInstance holds the shared holder, and reflection swaps it for a fresh one that has not
        // been initialised.
        Field holder = PayAgentHolder.class.getDeclaredField("sInstance");
        holder.setAccessible(true);
        // Saved so the finally block can put it back even if payInit throws; otherwise every later
        // test would get the empty holder.
        Object shared = holder.get(null);
        // A holder not yet initialised: its one agent slot is empty.
        holder.set(null, new PayAgentHolder());
        try {
            payInit();
        } finally {
            holder.set(null, shared);
        }
        // The query still ran for this user, shown by a log line ending in the user id.
        assertTrue(ShadowLog.getLogsForTag("info").stream()
                .anyMatch(item -> item.msg.endsWith("into AsyncQueryOrders " + user)));
    }

    @Test
    public void buy_beforeLoginLogsIn_thenUnpaidOrderGives200() throws Exception {
        payInit();
        // The login is static; this test needs none yet.
        Field sdkUserId = KuaiShouPayAgent.class.getDeclaredField("mSdkUserId");
        sdkUserId.setAccessible(true);
        sdkUserId.set(null, "");

        // The buy before login makes no order, as the single book entry below shows.
        channel.AsyncBuyProduct(user, "gem60", "Gems", "6", "ext");
        // completeLogin finishes the login, so the second buy makes an order.
        PayFixture.completeLogin();
        channel.AsyncBuyProduct(user, "gem60", "Gems", "6", "ext");

        List<JSONObject> results = PayFixture.payResults(unity, 1);
        String orderId = results.get(0).getString("orderId");
        // Billing is not set to pay, so the order stays unpaid and the buy reports 200.
        assertEquals(200, results.get(0).getInt("status"));
        assertEquals(PayServer.UNPAID, server.stateOf(orderId));
        // One order only: the buy before login made none.
        assertEquals("0&" + orderId, PayFixture.orderBook());
    }

    @Test
    public void buy_whenBillingPays_consumesAndGives100() throws Exception {
        payInit();
        // Logs in after init, before billing is switched on.
        PayFixture.logIn(activity);
        AllInSDKClient.setBillingPaysForTest(true);

        channel.AsyncBuyProduct(user, "gem60", "Gems", "6", "ext");

        JSONObject result = PayFixture.payResults(unity, 1).get(0);
        String orderId = result.getString("orderId");
        assertEquals(100, result.getInt("status"));
        assertEquals(PayServer.CONSUMED, server.stateOf(orderId));
        // The book entry flips to 1 once the consume is recorded, which may land after the result.
        PayFixture.await(() -> PayFixture.orderBook().equals("1&" + orderId), "order marked consumed");
    }

    @Test
    public void failures_give200() throws Exception {
        payInit();
        PayFixture.logIn(activity);
        AllInSDKClient.setBillingPaysForTest(true);

        // The consume of an order that isn't paid answers code 1, not 0.
        String unpaid = PayFixture.signOrder(user, "gem60").getString("orderId");
        // The pay callback is called directly, skipping the buy, so the consume runs on an order
        // the server never saw paid.
        PayAgentHolder.createInstance().getCurPayAgent().getPayCallBack()
                .onPayCallBack(100, "paid", user, "gem60", unpaid);
        JSONObject consume = PayFixture.payResults(unity, 1).get(0);
        assertEquals(200, consume.getInt("status"));
        assertEquals(unpaid, consume.getString("orderId"));
        // The failed consume leaves the order unpaid on the server.
        assertEquals(PayServer.UNPAID, server.stateOf(unpaid));

        // A price the SDK can't take as a whole number.
        channel.AsyncBuyProduct(user, "gem60", "Gems", "6.00", "ext");
        JSONObject decimal = PayFixture.payResults(unity, 2).get(1);
        assertEquals(200, decimal.getInt("status"));
        assertEquals("请求订单号发生", decimal.getString("message"));

        // With the server stopped, the sign request fails; setting server to null keeps tearDown
        // from stopping it again.
        server.stop();
        server = null;
        channel.AsyncBuyProduct(user, "gem60", "Gems", "6", "ext");
        JSONObject down = PayFixture.payResults(unity, 3).get(2);
        assertEquals(200, down.getInt("status"));
        assertEquals("请求订单错误 onFailure", down.getString("message"));
    }
}
