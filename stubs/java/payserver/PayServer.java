// Stand-in for the game's pay server, which can't be had: it signs new Kuaishou orders, takes the
// pay notification that Kuaishou's billing sends to an order's payNotifyUrl, consumes paid orders
// and lists the paid orders not yet delivered. Orders live in memory and every answer comes from
// their state (unpaid -> paid -> consumed). It listens on 127.0.0.1 at config/data's payhost port.
// Start beside the app: mvn -q test-compile exec:java   (stop it with Ctrl-C).
package payserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayServer {
    public static final String UNPAID = "unpaid";
    public static final String PAID = "paid";
    public static final String CONSUMED = "consumed";

    /** Order status in the Kuaishou consume answer: the order was paid (and this call consumed it). */
    private static final int STATUS_PAID = 1;
    private static final String NOTIFY_PATH = "/kuaishou/payNotify";

    private static final class Order {
        final String orderId;
        final String userId;
        final String productId;
        final String price;
        final String extension;
        final int platformType;
        final long startTime;
        String state = UNPAID;

        Order(String orderId, String userId, String productId, String price, String extension,
              int platformType, long startTime) {
            this.orderId = orderId;
            this.userId = userId;
            this.productId = productId;
            this.price = price;
            this.extension = extension;
            this.platformType = platformType;
            this.startTime = startTime;
        }
    }

    /** Computes the JSON answer of one call; null when the order asked for is unknown. */
    private interface Route {
        JSONObject answer(HttpExchange exchange, String body) throws JSONException;
    }

    private final HttpServer server;
    private final int port;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Mac signer;

    private PayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = server.getAddress().getPort();
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        try {
            signer = Mac.getInstance("HmacSHA256");
            signer.init(new SecretKeySpec(key, "HmacSHA256"));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        route("/kuaishou/getSignKuaiShou", this::createOrder);
        route(NOTIFY_PATH, this::payNotify);
        route("/kuaishou/consumeOrders", this::consumeOrders);
        route("/order/consume", this::consume);
        route("/order/inventory", this::inventory);
    }

    public static PayServer start(int port) throws IOException {
        PayServer payServer = new PayServer(port);
        payServer.server.start();
        return payServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The order's state (unpaid, paid or consumed), or null for an unknown id. */
    public synchronized String stateOf(String orderId) {
        Order order = orders.get(orderId);
        return order == null ? null : order.state;
    }

    /**
     * Body (JSON): roleId, productId, money, extension, platformType, ... An unpaid order is made;
     * answer {"code":200,"data":{orderId, sign, payNotifyUrl, extension, userIp}}.
     */
    private JSONObject createOrder(HttpExchange exchange, String body) throws JSONException {
        JSONObject request = new JSONObject(body);
        Order order = new Order("ks" + UUID.randomUUID().toString().replace("-", ""),
                request.optString("roleId"), request.optString("productId"),
                request.optString("money"), request.optString("extension"),
                request.optInt("platformType"), System.currentTimeMillis());
        orders.put(order.orderId, order);
        JSONObject data = new JSONObject();
        data.put("orderId", order.orderId);
        data.put("sign", sign(order));
        data.put("payNotifyUrl", "http://127.0.0.1:" + port + NOTIFY_PATH + "?orderId=" + order.orderId);
        data.put("extension", order.extension);
        data.put("userIp", exchange.getRemoteAddress().getAddress().getHostAddress());
        return new JSONObject().put("code", 200).put("data", data);
    }

    /** Any method, query orderId=...: an unpaid order becomes paid. */
    private JSONObject payNotify(HttpExchange exchange, String body) throws JSONException {
        Order order = orders.get(queryParam(exchange.getRequestURI(), "orderId"));
        if (order == null) {
            return null;
        }
        if (UNPAID.equals(order.state)) {
            order.state = PAID;
        }
        return new JSONObject().put("code", 200).put("msg", "success");
    }

    /**
     * Body: userId, channel, orderIds, platformType, gameId. The user's paid orders among orderIds
     * are consumed and listed; answer {"code":200,"data":[{productId, orderId, startTime, status,
     * platformType}]}.
     */
    private JSONObject consumeOrders(HttpExchange exchange, String body) throws JSONException {
        JSONObject request = new JSONObject(body);
        JSONArray orderIds = request.getJSONArray("orderIds");
        JSONArray data = new JSONArray();
        for (int i = 0; i < orderIds.length(); i++) {
            Order order = paidOrderOf(request.optString("userId"), orderIds.getString(i));
            if (order != null) {
                order.state = CONSUMED;
                JSONObject entry = new JSONObject();
                entry.put("productId", order.productId);
                entry.put("orderId", order.orderId);
                entry.put("startTime", order.startTime);
                entry.put("status", STATUS_PAID);
                entry.put("platformType", order.platformType);
                data.put(entry);
            }
        }
        return new JSONObject().put("code", 200).put("data", data);
    }

    /** Body: userId, channelId, orderId, gameCode. Answer {"code":0} when the order was consumed. */
    private JSONObject consume(HttpExchange exchange, String body) throws JSONException {
        JSONObject request = new JSONObject(body);
        String orderId = request.optString("orderId");
        Order order = paidOrderOf(request.optString("userId"), orderId);
        if (order == null) {
            return new JSONObject().put("code", 1).put("msg", "order " + orderId + " is not a paid order of the user");
        }
        order.state = CONSUMED;
        return new JSONObject().put("code", 0);
    }

    /** Body: userId, channelId, gameCode. Answer {"code":0,"data":[{productCode, orderId}]}. */
    private JSONObject inventory(HttpExchange exchange, String body) throws JSONException {
        String userId = new JSONObject(body).optString("userId");
        JSONArray data = new JSONArray();
        for (Order order : orders.values()) {
            if (order.userId.equals(userId) && PAID.equals(order.state)) {
                data.put(new JSONObject().put("productCode", order.productId).put("orderId", order.orderId));
            }
        }
        return new JSONObject().put("code", 0).put("data", data);
    }

    private Order paidOrderOf(String userId, String orderId) {
        Order order = orders.get(orderId);
        if (order != null && order.userId.equals(userId) && PAID.equals(order.state)) {
            return order;
        }
        return null;
    }

    /** HMAC-SHA256 over the order's fields with this server's key, as hex. */
    private String sign(Order order) {
        String fields = order.orderId + "&" + order.userId + "&" + order.productId + "&" + order.price
                + "&" + order.platformType + "&" + order.startTime;
        byte[] digest = signer.doFinal(fields.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Answers 200 with the route's JSON, 404 for an unknown order, 400 for a body that isn't the JSON asked for. */
    private void route(String path, Route route) {
        server.createContext(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int code;
            String answer;
            try {
                JSONObject json;
                synchronized (this) {
                    json = route.answer(exchange, body);
                }
                code = json == null ? 404 : 200;
                answer = json == null ? "{\"code\":404,\"msg\":\"unknown order\"}" : json.toString();
            } catch (JSONException e) {
                code = 400;
                answer = "{\"code\":400,\"msg\":" + JSONObject.quote(e.getMessage()) + "}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private static String queryParam(URI uri, String name) {
        String query = uri.getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2 && parts[0].equals(name)) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** The port of the payhost line in config/data (same parse as DataConfigUtil). */
    static int portFromConfig(Path configData) throws IOException {
        String payhost = null;
        for (String line : Files.readAllLines(configData, StandardCharsets.UTF_8)) {
            String[] parts = line.split("=");
            if (!line.startsWith("//") && parts.length > 1 && parts[0].trim().equals("payhost")) {
                payhost = parts[1].trim();
            }
        }
        if (payhost == null) {
            throw new IllegalStateException("no payhost in " + configData);
        }
        return URI.create(payhost).getPort();
    }

    /** Runs until the process is killed, on the port of src/main/assets/config/data's payhost. */
    public static void main(String[] args) throws Exception {
        PayServer payServer = start(portFromConfig(Paths.get("src/main/assets/config/data")));
        System.out.println("PayServer listening on http://127.0.0.1:" + payServer.port);
        Thread.currentThread().join();
    }
}
