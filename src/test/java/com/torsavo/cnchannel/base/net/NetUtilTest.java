/*
 * Runs NetUtil and Streams against a JDK HttpServer on a port the OS picks. The server answers by
 * path, counts requests and keeps the last request body. Synchronous GETs report through a
 * recording NetCallback. POSTs report to an okhttp Callback that the test waits for with a latch
 * and reads through atomic references. The server is created before each test and stopped after
 * it, so the hit count starts at zero in every test.
 */
package com.torsavo.cnchannel.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * NetUtil's GET and POST with retry, and Streams, against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {
    /** Longer than both Streams buffers (2 K chars for read, 16 KB for copy). */
    private static final String LONG_BODY = longBody();

    private HttpServer server;
    /**
     * Counts requests reaching the server, which shows how many attempts a retry makes.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Volatile because the handler writes it on the server's thread and the test reads it on its
     * own thread.
     */
    private volatile String received;

    @Before
    public void startServer() throws IOException {
        // Port 0 asks the OS for any free port; url() reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /status/<code> answers that code with a body naming it; /long answers LONG_BODY;
        // /echo answers what was posted.
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // The request body is read on every request, even a GET with an empty body, so
            // received always holds the latest request's body.
            received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            int code = 200;
            String body;
            if (path.startsWith("/status/")) {
                // For example, "/status/404" answers with code 404 and the body "body 404".
                code = Integer.parseInt(path.substring("/status/".length()));
                body = "body " + code;
            } else if (path.equals("/long")) {
                body = LONG_BODY;
            } else {
                body = "got " + received;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as the content length so the client can read the whole
            // body.
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSyncWithRetryPassesA2xxBodyToOnSuccess() {
        Results results = new Results();

        assertTrue(NetUtil.getSyncWithRetry(url("/status/200"), results));

        assertEquals(List.of("body 200"), results.successes);
        assertTrue(results.failures.isEmpty());
        // One hit shows that a success is not retried.
        assertEquals(1, hits.get());
    }

    @Test
    public void getSyncWithRetrySucceedsOn3xxAndTriesErrorsThreeTimesWithOneOnFail() {
        Results redirect = new Results();
        assertTrue(NetUtil.getSyncWithRetry(url("/status/300"), redirect));
        assertEquals(List.of("body 300"), redirect.successes);

        // hits is reset so only the 400 attempts are counted: three requests reach the server, yet
        // onFail is called just once, with the status and the body.
        hits.set(0);
        Results error = new Results();
        assertFalse(NetUtil.getSyncWithRetry(url("/status/400"), error));
        assertEquals(3, hits.get());
        assertTrue(error.successes.isEmpty());
        assertEquals(List.of("400:body 400"), error.failures);

        Results refused = new Results();
        assertFalse(NetUtil.getSyncWithRetry("http://127.0.0.1:" + closedPort() + "/", refused));
        // A refused connection has no HTTP status, so it is reported as code 0 with an empty
        // message.
        assertEquals(List.of("0:"), refused.failures);
    }

    @Test
    public void postSyncWithRetryDeliversTheJsonAndTheAnswer() throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        // The call returns true, but the answer arrives on the callback, possibly on another
        // thread, hence the latch and the atomic reference. received confirms that the JSON went
        // out unchanged as the request body.
        assertTrue(NetUtil.postSyncWithRetry(url("/echo"), "{\"orderId\":\"A1\"}", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answer.set(response.body().string());
                done.countDown();
            }
        }));

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("{\"orderId\":\"A1\"}", received);
        assertEquals("got {\"orderId\":\"A1\"}", answer.get());
    }

    @Test
    public void postSyncWithRetryReportsARefusedConnectionToOnFailure() throws Exception {
        AtomicReference<IOException> failure = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);

        // The refused port must reach onFailure with an IOException. The 10-second latch limit
        // stops the test from hanging if neither callback runs.
        NetUtil.postSyncWithRetry("http://127.0.0.1:" + closedPort() + "/", "{}", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure.set(e);
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) {
                done.countDown();
            }
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotNull(failure.get());
    }

    @Test
    public void streamsReadAndCopyWholeBodiesLongerThanTheirBuffers() throws IOException {
        Results results = new Results();
        // The 40-K-character body passes through the read buffer many times and must come back
        // whole.
        NetUtil.getSyncWithRetry(url("/long"), results);
        assertEquals(List.of(LONG_BODY), results.successes);

        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        // Streams.copy is checked on a plain URL stream, apart from NetUtil.
        try (InputStream in = new URL(url("/long")).openStream()) {
            Streams.copy(in, copy);
        }
        assertEquals(LONG_BODY, copy.toString(StandardCharsets.UTF_8.name()));
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static int closedPort() {
        // Binds a free port and closes it at once, so a connection to it right afterwards is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String longBody() {
        StringBuilder sb = new StringBuilder();
        // Appends "0,1,2,…" until the text reaches 40 × 1024 = 40,960 characters, well past both
        // buffer sizes.
        for (int i = 0; sb.length() < 40 * 1024; i++) {
            sb.append(i).append(',');
        }
        return sb.toString();
    }

    /**
     * Records callbacks in order, with failures stored as "code:message" so a single string checks
     * both parts.
     */
    private static class Results implements NetUtil.NetCallback {
        final List<String> successes = new ArrayList<>();
        final List<String> failures = new ArrayList<>();

        @Override
        public void onSuccess(String response) {
            successes.add(response);
        }

        @Override
        public void onFail(int errorCode, String errorMsg) {
            failures.add(errorCode + ":" + errorMsg);
        }
    }
}
