/*
 * Checks host failover: a request on a route whose current host refuses connections calls
 * onFailure, after which the route's URL prefix moves to the next host in its list. The test seeds
 * the API host list from JSON, pins the route's index to the dead host, enqueues one request, then
 * polls the prefix before asserting.
 */
package net.ellazo;

import static org.junit.Assert.assertEquals;

import app.common.TinyPrefs;
import app.config.TinyRouterManager;
import app.route3.UrlRoute;
import app.system.AppEnvironment;
import app.utils.AppContext;

import com.google.gson.JsonParser;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import json.EventParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Before
    public void initEnvironment() {
        // Drops the preferences object kept from an earlier test's app, so prefs bind to this
        // test's application.
        TinyPrefs.sharedPrefs = null;
    }

    @Test
    public void failedRequestMovesTheRouteToItsNextHost() throws Exception {
        int closedPort;
        // Binding port 0 lets the OS pick a free port; closing the socket at once leaves a local
        // port where connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String deadHost = "127.0.0.1:" + closedPort;
        TinyRouterManager.INSTANCE.updateHostsFromJson(new EventParams(JsonParser.parseString("{\"api\": [\"" + deadHost + "\", \"next.example\"]}").getAsJsonObject()));
        // Pins the index to 0 so the first attempt goes to the dead host, whatever an earlier test
        // left.
        TinyRouterManager.hostIndexes.put(UrlRoute.API_HTTPS.name(), 0);
        CountDownLatch failed = new CountDownLatch(1);

        new RequestBuilder().addParam("message_id", "m-1").<EventParams>build().enqueue(EventParams.class, new ResponseCallback<EventParams>() {
            @Override
            public void onFailure() {
                failed.countDown();
            }

            @Override
            public void onSuccess(EventParams response) {
            }
        });

        // The await result is ignored; the final assertion is what fails if the host never
        // changes.
        failed.await(10, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s in case the host index changes on another thread after the callback.
        while (TinyRouterManager.INSTANCE.buildUrlPrefix(UrlRoute.API_HTTPS).contains(deadHost) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals("https://next.example", TinyRouterManager.INSTANCE.buildUrlPrefix(UrlRoute.API_HTTPS));
    }
}
