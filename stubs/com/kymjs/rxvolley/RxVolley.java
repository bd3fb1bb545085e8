/*
 * A small working replacement for the RxVolley network library, which no registry here serves.
 */
package com.kymjs.rxvolley;

import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RxVolley {
    private static final int TIMEOUT_MS = 10000;

    /**
     * POSTs the params as JSON on the calling thread and tells the callback of the reply.
     */
    public static void post(String url, HttpParams params, HttpCallback callback) {
        String reply;
        // Unlike RxVolley, which queues the request and returns at once, this blocks the caller
        // until a reply, error or the ten-second timeout, and only then calls back.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getJsonParams().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                callback.onFailure(status, connection.getResponseMessage());
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            callback.onFailure(-1, e.toString());
            return;
        }
        callback.onSuccess(reply);
    }
}
