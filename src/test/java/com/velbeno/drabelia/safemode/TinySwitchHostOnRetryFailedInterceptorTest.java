/*
 * Checks that the client built by OkHttpHolder resends a failed startup-config request once to the
 * next API host. A local JDK HttpServer answers for both hosts: it returns 500 to one host and 200
 * to the other, and records the Host header of each request in order.
 */
package com.velbeno.drabelia.safemode;

import static org.junit.Assert.assertEquals;

import app.info.OkHttpHolder;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/**
 * A plain JUnit test with no Robolectric runner: only the client builder and a real local socket
 * are involved.
 */
public class TinySwitchHostOnRetryFailedInterceptorTest {

    @Test
    public void failedConfigRequestIsRetriedOnceOnTheNextApiHost() throws Exception {
        // One local server plays both API hosts; the first answers 500, the second 200.
        List<String> hosts = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system choose a free port on the loopback address; the URL below reads
        // it back.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The port is cut from the Host header, so the two names can be compared as plain
            // hosts.
            String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
            hosts.add(host);
            byte[] body = "{}".getBytes();
            // Example: the first request arrives for service-a.example and gets 500; the retry for
            // any other host gets 200.
            exchange.sendResponseHeaders(host.equals("service-a.example") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The custom DNS maps every name ending in .example to loopback, so both hosts reach
            // this one server; any other name fails with UnknownHostException.
            OkHttpClient client = OkHttpHolder.createClientBuilder().dns(name -> {
                if (name.endsWith(".example")) {
                    return Collections.singletonList(InetAddress.getLoopbackAddress());
                }
                throw new UnknownHostException(name);
            }).build();
            // The path and the requestScene=requestConfig query mark this as the config request
            // that the retry applies to.
            String url = "http://service-a.example:" + server.getAddress().getPort() + "/rest/o/system/startup?requestScene=requestConfig";

            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(200, response.code());
            }
            // The list shows exactly one retry, and that it went to service-b.example.
            assertEquals(List.of("service-a.example", "service-b.example"), hosts);
        } finally {
            // Stops with no delay, even when an assertion above has failed.
            server.stop(0);
        }
    }
}
