/*
 * Builds the consume-orders request of KuaiShouPayAgent and posts it to the pay host; the result
 * reaches the Callback only, nothing is returned.
 */
package com.torsavo.cnchannel.channel.pay.util;

import com.torsavo.cnchannel.base.net.NetUtil;
import com.torsavo.cnchannel.base.util.DataConfigUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Callback;

/**
 * Pay-server calls of KuaiShouPayAgent. Both post JSON through NetUtil.postSync; the callback
 * runs on OkHttp's thread.
 */
public class HttpUtil {
    /**
     * Appended directly to getPayHost(), with no separator added.
     */
    public static final String PATH_CONSUME_ORDERS = "/kuaishou/consumeOrders";

    public static void postAsync(String url, String json, Callback callback) {
        // Only forwards to NetUtil.postSync with the same arguments.
        NetUtil.postSync(url, json, callback);
    }

    /**
     * Consumes the user's paid orders among orderIds. Answer:
     * {"code":200,"data":[{"productId","orderId","startTime","status","platformType"}]}, listing
     * the orders this call consumed (status 1: paid); unpaid, consumed or unknown ids are left out.
     */
    public static void AsyncConsume(String userId, String channel, List<String> orderIds, String platformType, String gameId, Callback callback) {
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("channel", channel);
            // orderIds becomes a JSON array in list order; an empty list still sends the request,
            // with an empty array.
            json.put("orderIds", new JSONArray(orderIds));
            json.put("platformType", platformType);
            json.put("gameId", gameId);
            postAsync(DataConfigUtil.getPayHost() + PATH_CONSUME_ORDERS, json.toString(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
