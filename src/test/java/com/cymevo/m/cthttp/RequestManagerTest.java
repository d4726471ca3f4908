package com.cymevo.m.cthttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.cthttp.response.SyncResponse;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Requests go over HTTP: a non-200 answer is retried, repeated connection failures switch the domain to its IP. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Volatile because the server's handler thread reads it while the test thread sets it.
     */
    private volatile int answerCode = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; getAddress().getPort() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "{\"Code\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answerCode, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String host, int port) {
        return "http://" + host + ":" + port + "/api/test";
    }

    @Test
    public void non200AnswerIsRetriedThenReported() {
        answerCode = 500;
        JsonRequest<JSONObject> request = new JsonRequest<>(url("127.0.0.1", server.getAddress().getPort()), new JsonListener());
        // Two retries after the first try make three hits: 1 + 2 = 3.
        request.setRetryTimes(2);
        SyncResponse response = RequestManager.getInstance().sendSyncRequest(request);
        // The SyncResponse carries -1002 as its status, while the base response keeps the server's
        // 500.
        assertEquals(-1002, response.getStatusCode());
        assertEquals(500, response.getBaseResponse().getHttpStatusCode());
        assertEquals(3, hits.get());
    }

    @Test
    public void failingDomainIsSwitchedToItsIp() throws Exception {
        int closedPort;
        // Binds and then closes a socket to get a port that nothing listens on afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final AtomicInteger errors = new AtomicInteger();
        // Two connection failures on localhost are what lead the manager to switch that domain.
        for (int i = 0; i < 2; i++) {
            JsonRequest<JSONObject> failing = new JsonRequest<>(url("localhost", closedPort),
                    new JsonListener<>(new BaseListener.Listener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject o, BaseResponse r) {
                        }

                        @Override
                        public void onError(int code, Exception e, BaseResponse r) {
                            errors.incrementAndGet();
                        }
                    }));
            RequestManager.getInstance().sendAsyncRequest(failing);
        }
        waitFor(() -> errors.get() == 2);

        final List<JSONObject> results = new ArrayList<>();
        JsonRequest<JSONObject> request = new JsonRequest<>(url("localhost", server.getAddress().getPort()),
                new JsonListener<>(new BaseListener.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject o, BaseResponse r) {
                        results.add(o);
                    }

                    @Override
                    public void onError(int code, Exception e, BaseResponse r) {
                    }
                }));
        // the IP is resolved in the background after the failures
        waitFor(() -> {
            // Each poll offers a throwaway request to SwitchDomainManager; it returns true once
            // localhost can be switched.
            JsonRequest<JSONObject> probe = new JsonRequest<>(url("localhost", 1), null);
            return com.cymevo.m.cthttp.domain.SwitchDomainManager.getInstance().switchDomainAndHttpDns(probe);
        });
        // Sent only after the switch is ready, so its URL is rewritten before it goes out.
        RequestManager.getInstance().sendAsyncRequest(request);
        waitFor(() -> !results.isEmpty());
        assertTrue(request.getRequestUrl().startsWith("http://127.0.0.1:"));
        assertNotNull(results.get(0));
    }

    private interface Condition {
        boolean met() throws Exception;
    }

    /**
     * Polls up to 200 times, 50 ms apart, about 10 seconds in all, running the main looper before
     * each check so posted callbacks arrive.
     */
    private static void waitFor(Condition condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
