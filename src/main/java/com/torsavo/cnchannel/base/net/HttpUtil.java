/*
 * Builds the JSON bodies for the consume and inventory calls and posts them to DataConfigUtil's
 * pay host with the path appended. Neither method returns anything; the caller learns the outcome
 * only through the OkHttp Callback.
 */
package com.torsavo.cnchannel.base.net;

import com.torsavo.cnchannel.base.util.DataConfigUtil;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Callback;

/**
 * Order-server calls of the channel bridge. Each posts JSON to the pay host through
 * NetUtil.postSync; the answer (or the failure) reaches the callback on OkHttp's thread.
 */
public class HttpUtil {
    /**
     * Appended directly to getPayHost(), with no separator added between host and path.
     */
    public static final String PATH_CONSUME = "/order/consume";
    public static final String PATH_INVENTORY = "/order/inventory";

    /**
     * Consumes one paid order. Answer: {"code":0} when consumed, another code otherwise.
     */
    public static void AsyncConsume(String userId, String channelId, String orderId, String gameCode, Callback callback) {
        try {
            // The body carries the user, channel, order and game codes under the key names the
            // order server reads, so renaming a key changes the request.
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("channelId", channelId);
            json.put("orderId", orderId);
            json.put("gameCode", gameCode);
            NetUtil.postSync(DataConfigUtil.getPayHost() + PATH_CONSUME, json.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the user's paid and unconsumed orders. Answer:
     * {"code":0,"data":[{"productCode":..,"orderId":..}]}.
     */
    public static void queryInventoryAsync(String userId, String channelId, String gameCode, Callback callback) {
        try {
            // Same body as a consume, minus orderId, since the inventory covers all of the user's
            // unconsumed orders.
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("channelId", channelId);
            json.put("gameCode", gameCode);
            NetUtil.postSync(DataConfigUtil.getPayHost() + PATH_INVENTORY, json.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
