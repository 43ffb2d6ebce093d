/*
 * Feeds push intents to KwaiFirebaseMessagingTinyService the way the messaging library delivers
 * them, with a local ApiServer recording push stats and token bindings. One test follows a message
 * from arrival to its stats, its notification and its click intent, and then through
 * UriRouterActivity to the launch event that is logged. The other follows a new token until it is
 * bound on the server and stored in TinyPrefs. await and pushIntent are shared with other push
 * tests in the package.
 */
package com.velbeno.drabelia.tiny.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.common.TinyPrefs;
import app.elmerio.PushElmeRioTask;
import app.log.notify.ListenerRegistry;
import app.log3.LogHandler;
import app.system.AppEnvironment;
import app.utils.AppContext;

import com.dalrario.oversea.platform.router.ui.UriRouterActivity;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.drabelia.log.notify.AddLogListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stub.server.ApiServer;
import stub.server.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class PushReceiveTest {
    private ApiServer server;
    private Application app;

    @Before
    public void startAsTheAppDoes() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The App's start graph runs the push task off the main thread.
        PushElmeRioTask.INSTANCE.finishLatch.await(10, TimeUnit.SECONDS);
        // The server and debug host are set before any service is created, so the pushes' reports
        // go to this server.
        server = ApiServer.start(0);
        AppContext.setDebugEnabled(true);
        TinyPrefs.setDebugHost(server.hostPort());
    }

    @After
    public void stopServer() {
        AppContext.setDebugEnabled(false);
        server.stop();
    }

    /**
     * Polls for up to 15 s, idling the main looper every 10 ms. It does not assert, so callers
     * check the outcome themselves.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Builds a receive-action intent with the message fields as string extras; server_key is a
     * JSON string passed through unparsed.
     */
    static Intent pushIntent(String id, String serverKey) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("id", id);
        intent.putExtra("server_key", serverKey);
        intent.putExtra("title", "New video");
        intent.putExtra("body", "From someone you follow");
        intent.putExtra("uri", "ikwai://home/select");
        return intent;
    }

    @Test
    // A sandbox of its own: the tap's launch must be the process's first (cold) one.
    @Config(instrumentedPackages = "com.velbeno.drabelia.tiny.push")
    public void pushIntentIsReportedArrivedAndBecomesANotificationWithItsClickIntent() throws Exception {
        KwaiFirebaseMessagingTinyService service = Robolectric.buildService(KwaiFirebaseMessagingTinyService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        service.handleIntent(pushIntent("m1", "{\"business\":\"follow\"}"));
        // A single push yields two stats in order: "receive" with "arrived", then one whose status
        // is "notified".
        await(() -> server.store().pushStats().size() == 2);

        ApiStore.PushStat stat = server.store().pushStats().get(0);
        assertEquals("receive", stat.kind);
        assertEquals("arrived", stat.processStatus);
        assertEquals("m1", stat.messageId);
        assertEquals("firebase", stat.provider);
        assertEquals("{\"business\":\"follow\"}", stat.serverKey);
        assertEquals("notified", server.store().pushStats().get(1).processStatus);

        // The notification id is the message id's hashCode: "m1" gives 109 * 31 + 49 = 3428.
        Notification notification = shadowOf(manager).getNotification("m1".hashCode());
        assertEquals("push", notification.getChannelId());
        assertEquals("New video", shadowOf(notification).getContentTitle().toString());
        // A tap opens the push's link inside the app, carrying what the click report needs.
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("ikwai://home/select", click.getDataString());
        // The click intent is resolved through the package manager, so the manifest has to route
        // the ikwai URI to UriRouterActivity.
        assertEquals(UriRouterActivity.class.getName(), click.resolveActivity(app.getPackageManager()).getClassName());
        assertEquals("m1", click.getStringExtra("message_id"));
        assertEquals("{\"business\":\"follow\"}", click.getStringExtra("server_key"));
        assertEquals("firebase", click.getStringExtra("provider"));

        // The tap opens the link's page, counted as a launch from the push with its message id.
        List<ClientEvent.LaunchEvent> launches = new CopyOnWriteArrayList<>();
        AddLogListener listener = report -> {
            if (report.eventPackage != null && report.eventPackage.launchEvent != null) {
                launches.add(report.eventPackage.launchEvent);
            }
        };
        // The listener is registered before the router runs, so the launch event cannot be logged
        // before anyone is listening.
        ListenerRegistry.registerAddLogListener(listener);
        UriRouterActivity router = Robolectric.buildActivity(UriRouterActivity.class, click).setup().get();
        Intent started = shadowOf(router).getNextStartedActivity();
        // The router forwards to another activity; that activity is built from its class name so
        // that its launch is logged.
        Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        await(() -> {
            // Reports are processed on the shared LogHandler's looper, so each poll idles it as
            // well as the main looper.
            shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
            return !launches.isEmpty();
        });
        ListenerRegistry.unregisterAddLogListener(listener);
        assertEquals(6, launches.get(0).source);
        assertEquals("m1", launches.get(0).pushId);
    }

    @Test
    public void newTokenIsBoundOnTheServer() throws Exception {
        KwaiFirebaseMessagingTinyService service = Robolectric.buildService(KwaiFirebaseMessagingTinyService.class).create().get();

        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        // The test waits on the register token and then checks that the same token is bound on the
        // server under the platform name and kept as the request token.
        await(() -> "fcm-token-1".equals(TinyPrefs.getPushRegisterToken()));

        assertEquals("fcm-token-1", server.store().pushToken(AppEnvironment.platformName));
        assertEquals("fcm-token-1", TinyPrefs.getRequestToken());
        assertEquals("fcm-token-1", TinyPrefs.getPushRegisterToken());
    }
}
