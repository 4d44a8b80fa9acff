/*
 * Tests KuaiShouPayAgent's order recovery, its order book and its consume step. Most tests use
 * PayServer, and some swap in a scripted HttpServer on the same loopback port to get consumeOrders
 * answers the pay server never gives. setUp starts PayServer, empties the order book and runs
 * AsyncPayInit, so startScriptedServer must come after setUp. The order book is a string of
 * status&orderId entries joined by "|", newest first, where 0 marks an unconsumed order and 1 a
 * consumed one. Results reach Unity with status 100 for a paid buy, 101 for a recovered order and
 * 200 for a failure.
 */
package com.torsavo.cnchannel.channel.pay;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.sun.net.httpserver.HttpServer;
import com.torsavo.cnchannel.nativeutil.ChannelNativeUtility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import payserver.PayServer;
import testsupport.PayFixture;

/**
 * The agent's order recovery (AsyncQueryOrders), its order book and its consume retries. The
 * order book and consume answers the stand-in server never gives come from a scripted server.
 */
@RunWith(RobolectricTestRunner.class)
public class KuaiShouPayAgentTest {
    /**
     * Fresh names per test instance, so payResults for this Unity object holds only this test's
     * results.
     */
    private final String user = PayFixture.fresh("user");
    private final String unity = PayFixture.fresh("PayObject");
    /**
     * getInstance returns the shared agent, so whatever it keeps carries over between tests.
     */
    private final KuaiShouPayAgent agent = KuaiShouPayAgent.getInstance();
    private PayServer server;
    private HttpServer scripted;
    /** Bodies of the consumeOrders calls the scripted server got. */
    private final List<String> consumeCalls = new CopyOnWriteArrayList<>();
    /** Its consumeOrders answer; "$ID" stands for the last order it signed. */
    private volatile String consumeAnswer;
    private volatile String lastOrderId;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = PayServer.start(PayFixture.payPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayFixture.setOrderBook("");
        // Binds this test's user and Unity object before every test, so pay results go to unity.
        ChannelNativeUtility.getInstance().AsyncPayInit(activity, user, "appId", "appKey", "", unity);
    }

    @After
    public void tearDown() {
        // Turns the billing switch off so the next test starts with billing that does not pay.
        AllInSDKClient.setBillingPaysForTest(false);
        if (server != null) {
            server.stop();
        }
        // stop(0) closes the scripted server at once without waiting for open exchanges.
        if (scripted != null) {
            scripted.stop(0);
        }
    }

    /** In place of the pay server: signs orders, takes pay notifications, answers consumeOrders as told. */
    private void startScriptedServer() throws Exception {
        // PayServer must free the port before the scripted server can bind it; setting it to null
        // keeps tearDown from stopping it a second time.
        server.stop();
        server = null;
        // Binds the same loopback port, so the agent's configured pay host now reaches this
        // server. A backlog of 0 uses the system default.
        scripted = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PayFixture.payPort()), 0);
        scripted.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every other path, such as the payNotify URL, answers a plain code 200.
            String answer = "{\"code\":200}";
            if (path.equals("/kuaishou/getSignKuaiShou")) {
                // Each sign request makes a new order id, remembered so that "$ID" in
                // consumeAnswer names the newest order.
                lastOrderId = PayFixture.fresh("order");
                answer = "{\"code\":200,\"data\":{\"orderId\":\"" + lastOrderId + "\",\"sign\":\"s\",\"payNotifyUrl\":\""
                        + PayFixture.payHost() + "/kuaishou/payNotify\",\"extension\":\"ext\",\"userIp\":\"127.0.0.1\"}}";
            } else if (path.equals("/kuaishou/consumeOrders")) {
                // The request body is kept before answering, so tests can count how many consume
                // calls named an order.
                consumeCalls.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
                // consumeAnswer must be set before the agent calls consumeOrders, or replace is
                // called on null. String.valueOf gives "null" if no order has been signed yet.
                answer = consumeAnswer.replace("$ID", String.valueOf(lastOrderId));
            }
            byte[] bytes = answer.getBytes(UTF_8);
            // The content length is the byte count of the UTF-8 answer, not its character count.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        scripted.start();
    }

    /**
     * One entry of a consumeOrders data array for product gem60; given "$ID", it names the last
     * signed order once the server replaces it.
     */
    private static String consumed(String orderId) {
        return "{\"productId\":\"gem60\",\"orderId\":\"" + orderId + "\",\"startTime\":1,\"status\":1,\"platformType\":1}";
    }

    @Test
    public void initDataConfigReadsTheManifestAndTakesNoMetaDataAsNoKeys() {
        // The test app's manifest meta-data gives game code 10001 and channel id 20.
        agent.initDataConfig(activity);
        assertEquals(10001, agent.getGameCode());
        assertEquals(20, agent.getChannelId());
        // With the meta-data bundle removed, both values read as 0 instead of failing.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = null;
        agent.initDataConfig(activity);
        assertEquals(0, agent.getGameCode());
        assertEquals(0, agent.getChannelId());
    }

    @Test
    public void queriesAfterLogin_deliverPaidLocalOrderOnce() throws Exception {
        // Logging in schedules the order queries that recover the paid order below.
        PayFixture.logIn(activity);
        ChannelNativeUtility.getInstance().AsyncBuyProduct(user, "gem60", "Gems", "6", "ext");
        String paid = PayFixture.payResults(unity, 1).get(0).getString("orderId");
        ChannelNativeUtility.getInstance().AsyncBuyProduct(user, "gem120", "Gems", "12", "ext");
        String unpaid = PayFixture.payResults(unity, 2).get(1).getString("orderId");
        // Both orders are unconsumed (0), and the newer gem120 order comes first.
        assertEquals("newest first", "0&" + unpaid + "|0&" + paid, PayFixture.orderBook());
        // Only the first order is marked paid on the server.
        PayFixture.notifyPaid(PayFixture.payHost() + "/kuaishou/payNotify?orderId=" + paid);

        // The login scheduled queries at 0, 10, ... 40 s; the one at 0 s ran with the login,
        // before any order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The two buys gave results 1 and 2, and the query at 10 s gives the third, for the paid
        // order only.
        JSONObject result = PayFixture.payResults(unity, 3).get(2);
        assertEquals(101, result.getInt("status"));
        assertEquals("补单成功", result.getString("message"));
        assertEquals(paid, result.getString("orderId"));
        // Recovery consumed the paid order on the server and left the unpaid one alone.
        assertEquals(PayServer.CONSUMED, server.stateOf(paid));
        assertEquals(PayServer.UNPAID, server.stateOf(unpaid));
        // The entry flips from 0 to 1 in place, keeping its position. It is awaited because the
        // write can land after the result arrives.
        PayFixture.await(() -> PayFixture.orderBook().equals("0&" + unpaid + "|1&" + paid), "status swapped in place");

        // Runs the 20 s query.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The 20 s query has nothing to deliver, so its only trace is the log line; three answers
        // cover the queries at 0, 10 and 20 s.
        PayFixture.await(() -> queryAnswers() == 3, "the third query's answer");
        // The recovered order, now 1 in the book, is not delivered a second time.
        assertEquals(3, PayFixture.payResults(unity, 3).size());
    }

    /**
     * Counts the agent's "onResponse" log lines, one for each query answer, including answers that
     * lead to no result.
     */
    private static long queryAnswers() {
        return ShadowLog.getLogsForTag("KuaiShouPayAgent").stream()
                .filter(item -> item.msg.contains("AsyncQueryOrders onResponse  msg:")).count();
    }

    @Test
    public void queryOrders_sendsUnconsumedIds_andSkipsUnknownAndConsumedOnes() throws Exception {
        startScriptedServer();
        // Even with an empty order book, the query still calls consumeOrders, with an empty
        // orderIds array.
        consumeAnswer = "{\"code\":200,\"data\":[]}";
        agent.AsyncQueryOrders();
        PayFixture.await(() -> consumeCalls.size() == 1, "query with empty order book");
        assertEquals(0, new JSONObject(consumeCalls.get(0)).getJSONArray("orderIds").length());

        // K1 is unconsumed and J1 is already consumed.
        PayFixture.setOrderBook("0&K1|1&J1");
        // The answer lists Z1 (absent from the book), J1 (already 1) and K1, in that order.
        consumeAnswer = "{\"code\":200,\"data\":[" + consumed("Z1") + "," + consumed("J1") + "," + consumed("K1") + "]}";
        agent.AsyncQueryOrders();
        JSONObject result = PayFixture.payResults(unity, 1).get(0);
        // Only status-0 ids go out, so the request carries K1 alone.
        assertEquals(new JSONArray().put("K1").toString(),
                new JSONObject(consumeCalls.get(1)).getJSONArray("orderIds").toString());
        // Z1 (unknown here) and J1 (consumed) come first in the answer, and reached no one.
        assertEquals(1, PayFixture.payResults(unity, 1).size());
        // K1 is the only delivery, as a recovered order with status 101.
        assertEquals("K1", result.getString("orderId"));
        assertEquals(101, result.getInt("status"));
        // K1 becomes 1 while J1 and the entry order stay as they were.
        PayFixture.await(() -> PayFixture.orderBook().equals("1&K1|1&J1"), "K1 marked consumed");
    }

    @Test
    public void consume_stopsAfterSuccess_andReportsOtherCodesAs200() throws Exception {
        startScriptedServer();
        PayFixture.logIn(activity);
        // With billing paying, each buy's pay callback reports success and moves on to the
        // consume.
        AllInSDKClient.setBillingPaysForTest(true);

        // Code 200 with an entry for the order just signed counts as a successful consume.
        consumeAnswer = "{\"code\":200,\"data\":[" + consumed("$ID") + "]}";
        ChannelNativeUtility.getInstance().AsyncBuyProduct(user, "gem60", "Gems", "6", "ext");
        JSONObject success = PayFixture.payResults(unity, 1).get(0);
        String orderId = success.getString("orderId");
        // A successful consume turns the buy into status 100.
        assertEquals(100, success.getInt("status"));
        // Past the 10 s retry interval: no second consume of the order.
        Thread.sleep(10_500);
        // Exactly one consume call named this order, so a success stops the retries.
        assertEquals(1, consumeCalls.stream().filter(call -> call.contains(orderId)).count());
        // The book holds only this order, marked consumed.
        assertEquals("1&" + orderId, PayFixture.orderBook());

        // Code 500 is a failure even though the data lists the order.
        consumeAnswer = "{\"code\":500,\"data\":[" + consumed("$ID") + "]}";
        ChannelNativeUtility.getInstance().AsyncBuyProduct(user, "gem60", "Gems", "6", "ext");
        JSONObject failure = PayFixture.payResults(unity, 2).get(1);
        // A non-200 consume code reaches Unity as status 200 with the consume-failure message.
        assertEquals(200, failure.getInt("status"));
        assertEquals("验单消耗失败", failure.getString("message"));
    }
}
