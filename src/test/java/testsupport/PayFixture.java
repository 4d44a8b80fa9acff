/*
 * Gathers the steps the pay tests share. signOrder and notifyPaid talk over HTTP to the pay server
 * named by DataConfigUtil. logIn and completeLogin finish the agent's login through GameLogin's
 * mock dialog. orderBook and setOrderBook read and write the agent's pending-order preference.
 * payResults waits for the pay callbacks the game sent to Unity. Waiting goes through await, which
 * polls from the test thread.
 */
package testsupport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.torsavo.cnchannel.base.net.SharePreferenceHelper;
import com.torsavo.cnchannel.base.util.DataConfigUtil;
import com.torsavo.cnchannel.channel.pay.KuaiShouPayAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The pay flows' common steps: the pay server's address and orders, the mock login, the local
 * order book and the pay results Unity received.
 */
public final class PayFixture {
    /** The order book's preference key (KuaiShouPayAgent.KEY_TRANS_NO_OF_BUY). */
    public static final String ORDER_BOOK = "key_trans_no_of_buy";

    /**
     * One client, reused by every request sent from here.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private PayFixture() {
    }

    /** A name no earlier call gave, e.g. "user-123456789". */
    public static String fresh(String prefix) {
        return prefix + "-" + System.nanoTime();
    }

    public static String payHost() {
        return DataConfigUtil.getPayHost();
    }

    public static int payPort() {
        // java.net.URI gives -1 when the host string names no port.
        return URI.create(payHost()).getPort();
    }

    /** A new unpaid order of the user, signed by the pay server; returns its "data". */
    public static JSONObject signOrder(String userId, String productId) throws IOException, JSONException {
        // money and platformType are always sent with the same values; only the user and the
        // product vary between orders.
        String json = new JSONObject().put("roleId", userId).put("productId", productId)
                .put("money", "6").put("platformType", "1").toString();
        Request request = new Request.Builder().url(payHost() + "/kuaishou/getSignKuaiShou")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = HTTP.newCall(request).execute()) {
            // Throws JSONException when the answer has no "data" object; try-with-resources closes
            // the response either way.
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    /** What Kuaishou's billing does once the player paid: calls the order's payNotifyUrl. */
    public static void notifyPaid(String payNotifyUrl) throws IOException {
        // Request.Builder sends a GET when no method is set; any answer outside 2xx fails the
        // test.
        try (Response response = HTTP.newCall(new Request.Builder().url(payNotifyUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                fail("pay notify answered " + response.code());
            }
        }
    }

    public static String orderBook() {
        // A book that was never set reads as the empty string, not null.
        return SharePreferenceHelper.getString(ORDER_BOOK, "");
    }

    public static void setOrderBook(String value) {
        SharePreferenceHelper.setString(ORDER_BOOK, value);
    }

    /** Starts the agent's login and completes it. */
    public static void logIn(Activity activity) {
        KuaiShouPayAgent.getInstance().doLogin(activity);
        completeLogin();
    }

    /**
     * Completes a login that doLogin started: after its 3 s the mock login dialog shows; a phone
     * ending in an even digit (one account) gets an SMS code, which logs in.
     */
    public static void completeLogin() {
        // The dialog appears only after the 3 s delay, so without this step GameLogin would find
        // no dialog. newPhone(false) ends in 2, a one-account phone, so no account choice comes
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        GameLogin.logIn(GameLogin.newPhone(false));
        // An empty SDK user id means the dialog steps ran but the agent recorded no login.
        assertFalse("not logged in", TextUtils.isEmpty(KuaiShouPayAgent.getInstance().getSdkUserId()));
    }

    /**
     * Waits until Unity's object got count onPayCallBack messages; returns their JSON, oldest first.
     */
    public static List<JSONObject> payResults(String unityObject, int count) throws JSONException {
        String prefix = unityObject + "|onPayCallBack|";
        List<String> found = new ArrayList<>();
        await(() -> {
            // Each poll rebuilds the list from the whole log, so no message is counted twice.
            // After await returns, found holds the last poll, which can be longer than count:
            // asking for two can return three results.
            found.clear();
            for (String message : UnityMessages.all()) {
                if (message.startsWith(prefix)) {
                    found.add(message.substring(prefix.length()));
                }
            }
            return found.size() >= count;
        }, count + " pay results for " + unityObject + " (Unity got " + UnityMessages.all() + ")");
        List<JSONObject> results = new ArrayList<>();
        for (String json : found) {
            results.add(new JSONObject(json));
        }
        return results;
    }

    /** Waits up to 10 s for a condition that another thread makes true. */
    public static void await(BooleanSupplier condition, String what) {
        // Polls every 20 ms until 10 s after the start; fail throws AssertionError, which ends the
        // loop.
        long end = System.currentTimeMillis() + 10_000;
        // The loop never idles the main looper itself, so it waits only on what other threads do.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
