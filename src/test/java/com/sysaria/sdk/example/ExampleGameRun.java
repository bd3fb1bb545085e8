/*
 * Plays one scripted session on Robolectric. A loopback HTTP server stands for the channel's
 * server, a user is signed in to HuosdkManager, ExampleGameActivity is set up, and the service the
 * SDK asked Android for is started. The game then reports a role, pays, logs out and exits,
 * cancelling the exit dialog. Results and server requests are printed, not asserted, so the run
 * fails only on an exception.
 */
package com.sysaria.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.game.sdk.HuosdkHeartService;
import com.game.sdk.HuosdkManager;
import com.sun.net.httpserver.HttpServer;
import com.sysaria.sdk.base.SDKBridge;
import com.sysaria.sdk.base.callback.IPluginCallback;
import com.sysaria.sdk.base.model.SZOrderInfo;
import com.sysaria.sdk.base.model.SZRoleInfo;
import com.sysaria.sdk.external.SZSDK;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * One game session on the SDK, with Robolectric as the device: `mvn -q test -Dtest=ExampleGameRun`.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class ExampleGameRun {
    private static IPluginCallback print(final String call) {
        return new IPluginCallback() {
            @Override
            public void onFinished(int code, String data) {
                System.out.println("== " + call + " result: " + code + " " + data);
            }
        };
    }

    @Test
    public void playOneSession() throws Exception {
        // Prints the logs captured so far, then streams later ones straight to standard output.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;

        // The channel's server, on this machine.
        final CountDownLatch heartbeat = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("== channel server received " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] reply = "{\"code\":200,\"msg\":\"ok\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
            // Counts down on the first request to any path, which the run takes as the heartbeat.
            heartbeat.countDown();
        });
        server.start();
        // Set before the activity and service are built, so they find this address.
        System.setProperty("huosdk.api.url", "http://127.0.0.1:" + server.getAddress().getPort());

        // Logouts that the channel starts by itself are printed as channel logout.
        SDKBridge.setLogoutCallback(print("channel logout"));
        HuosdkManager.getInstance().signIn("10086", "token-10086");
        // setup drives create, start and resume, so the init in onCreate begins here.
        ActivityController<ExampleGameActivity> game = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        // Runs the tasks waiting on the main looper, including calls that InternalManager posted
        // from other threads.
        shadowOf(Looper.getMainLooper()).idle();

        // Android's part: start the service that the SDK asked for.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records startService instead of running it, so the service is built from the
        // recorded Intent.
        ServiceController<HuosdkHeartService> service = Robolectric.buildService(HuosdkHeartService.class, started).create().startCommand(0, 1);
        // Prints false if no request arrived within 10 seconds; the run goes on either way.
        System.out.println("== heartbeat received: " + heartbeat.await(10, TimeUnit.SECONDS));

        SZRoleInfo role = new SZRoleInfo();
        role.setType(2);
        role.setRoleServerId(1);
        role.setServerName("S1");
        role.setRoleId("role-1");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        // SZSDK keeps this role, so any later login carries it.
        SZSDK.getInstance().updateRoleInfo(true, role, print("updateRoleInfo"));

        SZOrderInfo order = new SZOrderInfo();
        order.setItemName("60 gems");
        order.setItemPrice("6");
        order.setItemJson("{\"order_id\":\"order-1\",\"coin_name\":\"gem\",\"coin_rate\":10}");
        SZSDK.getInstance().pay(game.get(), order, print("pay"));

        SZSDK.getInstance().logout(game.get(), print("logout"));

        SZSDK.getInstance().exit(game.get(), print("exit"));
        // The cast expects exit to have shown an AlertDialog by now.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("== exit dialog shown: " + exit.isShowing());
        // Clicks the neutral button; idle then runs any work the click posted.
        exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== exit cancelled, dialog shown: " + exit.isShowing());

        // pause, stop and destroy reach the SDK through the Activity's callbacks before the
        // service and server are shut down.
        game.pause().stop().destroy();
        service.destroy();
        server.stop(0);
    }
}
