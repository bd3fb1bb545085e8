/*
 * Robolectric tests for HuosdkHeartService. Each test may start a loopback HTTP server on a free
 * port, points the service at it through the huosdk.api.url system property, and starts the
 * service. The tests check that a heartbeat arrives as a POST to /api/heartbeat, and that a failed
 * reply or a missing server is logged under HttpCallbackDecode while the loop lives on. They also
 * check that a second start adds no loop, that destroy ends the loop thread, and that nothing is
 * sent while SdkState is not ready.
 */
package com.game.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.sdk.state.SdkState;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HuosdkHeartServiceTest {
    /**
     * Written on the server's thread and read by the test thread; poll waits with a timeout.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private HttpServer server;
    private ServiceController<HuosdkHeartService> service;

    /** The channel's server on this machine, answering each POST with the given reply. */
    private int startServer(final String reply) throws IOException {
        // Port 0 lets the system pick a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request is recorded as method, URI and body, e.g. POST /api/heartbeat {...}.
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    private void startService(int port) {
        // Set before the service is built, so the address is in place from create onward.
        System.setProperty("huosdk.api.url", "http://127.0.0.1:" + port);
        service = Robolectric.buildService(HuosdkHeartService.class).create().startCommand(0, 1);
    }

    /** The thread that runs the heartbeat loop, or null when no loop runs. */
    private static Thread heartbeatThread() {
        // A thread counts as the loop when any frame on its stack comes from a nested or anonymous
        // class of HuosdkHeartService.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(HuosdkHeartService.class.getName() + "$")) {
                    return thread.getKey();
                }
            }
        }
        return null;
    }

    private static boolean failureLogged() throws InterruptedException {
        // Checks the captured logs up to 100 times, 100 ms apart, and gives false after about 10
        // seconds.
        for (int i = 0; i < 100; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if ("HttpCallbackDecode".equals(item.tag)) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Before
    public void ready() {
        SdkState.setReady(true);
    }

    @After
    public void stop() throws InterruptedException {
        service.destroy();
        // Wakes the loop from its minute's sleep, so that it sees it has stopped.
        for (Thread thread; null != (thread = heartbeatThread()); Thread.sleep(100)) {
            thread.interrupt();
        }
        if (null != server) {
            server.stop(0);
        }
    }

    @Test
    public void theHeartbeatReachesTheServerAndGoesOnAfterAFailure() throws Exception {
        startService(startServer("{\"code\":500,\"msg\":\"busy\"}"));
        String heartbeat = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(heartbeat);
        assertTrue(heartbeat, heartbeat.startsWith("POST /api/heartbeat {"));
        assertTrue(failureLogged());

        // Waking the loop early should bring a second heartbeat within the timeout instead of
        // after the loop's sleep.
        heartbeatThread().interrupt();
        assertNotNull(received.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void withNoServerTheFailureIsReportedAndTheLoopGoesOn() throws Exception {
        int port;
        // The port was just free and its socket is now closed, so nothing is listening there.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        startService(port);
        assertTrue(failureLogged());
        assertNotNull(heartbeatThread());
    }

    @Test
    public void aSecondStartKeepsOneLoopAndDestroyEndsItsThread() throws Exception {
        startService(startServer("{\"code\":200,\"msg\":\"ok\"}"));
        service.startCommand(0, 2);
        assertNotNull(received.poll(10, TimeUnit.SECONDS));
        // No second request within 2 seconds shows that the second start added no extra loop.
        assertNull(received.poll(2, TimeUnit.SECONDS));

        Thread loop = heartbeatThread();
        service.destroy();
        loop.interrupt();
        loop.join(10000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void noHeartbeatIsSentBeforeTheSdkIsReady() throws Exception {
        SdkState.setReady(false);
        startService(startServer("{\"code\":200,\"msg\":\"ok\"}"));
        assertNull(received.poll(2, TimeUnit.SECONDS));
    }
}
