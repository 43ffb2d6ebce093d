/*
 * Builds time-sensitive pushes as protobuf PbMessage payloads, gzipped and Base64-encoded into a
 * push intent, and delivers them to the messaging service. It then takes the notification's
 * full-screen intent and drives TallaTraDialogActivity from it. The tests cover the style-2
 * progress layout and its action buttons, how the lock screen delays the dialog's timed dismissal
 * and the quiet re-post of the heads-up, and show type 2, where each push's full-screen intent is
 * its own click intent. Setup waits for the push start task and points the app at a local server.
 */
package com.velbeno.drabelia.tiny.push.spring_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import app.common.TinyPrefs;
import app.elmerio.PushElmeRioTask;
import app.push.PushStrategyConfig;
import app.utils.AppContext;

import com.google.protobuf.nano.MessageNano;
import com.velbeno.drabelia.tiny.push.KwaiFirebaseMessagingTinyService;
import com.velbeno.drabelia.tiny.push.PushReceiveTest;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import kwai.lite.video.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import proto.BridgeRequest;
import proto.PbMessage;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TallaTraDialogActivityTest {
    private ApiServer server;
    private Application app;

    @Before
    public void startAsTheAppDoes() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PushElmeRioTask.INSTANCE.finishLatch.await(10, TimeUnit.SECONDS);
        server = ApiServer.start(0);
        AppContext.setDebugEnabled(true);
        TinyPrefs.setDebugHost(server.hostPort());
        // The device's bucket follows its id, random under the test host: hold it outside base1,
        // where time-sensitive pushes show.
        PushStrategyConfig.getStrategy().cache.setValue("");
    }

    @After
    public void stopServer() {
        AppContext.setDebugEnabled(false);
        server.stop();
    }

    /** A time-sensitive push (show type 11) as the pb payload, gzipped, of a push intent. */
    static Intent timeSensitivePush(int style, int fullIntentDismissSec) throws Exception {
        // The short form uses id "ts1" and show type 0; only the three-argument tests call it.
        return timeSensitivePush("ts1", 0, style, fullIntentDismissSec);
    }

    static Intent timeSensitivePush(String id, int timeSensitiveShowType, int style, int fullIntentDismissSec) throws Exception {
        PbMessage message = new PbMessage();
        message.id = id;
        message.timeSensitiveShowType = timeSensitiveShowType;
        message.title = "Live now";
        message.body = "Your friend started a live";
        message.uri = "ikwai://live/7";
        message.showType = 11;
        message.sensitivePushStyle = style;
        // A progress of 0.25 is shown as "25.00%" in the style-2 dialog.
        message.progressBar = 0.25;
        message.fullIntentDismissSec = fullIntentDismissSec;
        // Of the four buttons, the tests expect REFRESH to be dropped and only the next two to
        // show, Follow on the left and Watch on the right, so MORE is never shown.
        message.button = "[{\"name\":\"REFRESH\",\"desc\":\"Refresh\",\"deeplink\":\"ikwai://refresh\"},"
                + "{\"name\":\"AUTOFOLLOW\",\"desc\":\"Follow\",\"deeplink\":\"ikwai://profile/7\"},"
                + "{\"name\":\"OPEN\",\"desc\":\"Watch\",\"deeplink\":\"ikwai://live/7\"},"
                + "{\"name\":\"MORE\",\"desc\":\"More\",\"deeplink\":\"ikwai://more\"}]";
        message.serverKey = new BridgeRequest();
        message.serverKey.business = "live";
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        // The try-with-resources closes the gzip stream before the bytes are read, which writes
        // the gzip trailer; reading inside the block would give a truncated stream.
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(MessageNano.toByteArray(message));
        }
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("pb", Base64.encodeToString(zipped.toByteArray(), Base64.DEFAULT));
        intent.putExtra("content_type", "1");
        intent.putExtra("compress_type", "1");
        return intent;
    }

    /** Delivers the push to the messaging service and returns the intent of its full-screen dialog. */
    Intent fullScreenIntentOf(Intent push) throws Exception {
        KwaiFirebaseMessagingTinyService service = Robolectric.buildService(KwaiFirebaseMessagingTinyService.class).create().get();
        service.handleIntent(push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first notification is read, so each test that uses this helper expects a single
        // notification.
        PushReceiveTest.await(() -> shadowOf(manager).size() > 0);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(notification.fullScreenIntent).getSavedIntent();
    }

    @Test
    public void timeSensitivePushShowsTheDialogWithItsActions() throws Exception {
        Intent dialogIntent = fullScreenIntentOf(timeSensitivePush(2, 0));
        assertEquals(TallaTraDialogActivity.class.getName(), dialogIntent.getComponent().getClassName());

        TallaTraDialogActivity dialog = Robolectric.buildActivity(TallaTraDialogActivity.class, dialogIntent).setup().get();

        // Style 2: the progress view.
        assertEquals("Live now", ((TextView) dialog.findViewById(R.id.tv_notification_push_dialog_title)).getText().toString());
        // 0.25 times 100, printed with two decimals, gives "25.00%".
        assertEquals("25.00%", ((TextView) dialog.findViewById(R.id.tv_process_value)).getText().toString());
        // REFRESH is dropped and at most two actions show.
        assertEquals("Follow", ((TextView) dialog.findViewById(R.id.tv_left_action)).getText().toString());
        assertEquals("Watch", ((TextView) dialog.findViewById(R.id.tv_right_action)).getText().toString());

        // The left action is Follow; the tests expect it to open the profile link with
        // arg_auto_follow set and to close the dialog.
        dialog.findViewById(R.id.tv_left_action).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getDataString(), opened.getDataString().contains("profile"));
        assertTrue(opened.getBooleanExtra("arg_auto_follow", false));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void pushOverTheLockScreenDismissesItsDialogAndHeadsUpAfterUnlock() throws Exception {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard is locked before the push arrives, so the dialog opens over the lock
        // screen.
        shadowOf(keyguard).setKeyguardLocked(true);
        // Style 1 with fullIntentDismissSec 5: the dialog should close 5 s after the unlock, not 5
        // s after it opens.
        Intent dialogIntent = fullScreenIntentOf(timeSensitivePush(1, 5));
        TallaTraDialogActivity dialog = Robolectric.buildActivity(TallaTraDialogActivity.class, dialogIntent).setup().get();

        // Thirty seconds pass while the device is locked and the dialog stays open, so the timer
        // has not started.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertFalse(dialog.isFinishing());

        shadowOf(keyguard).setKeyguardLocked(false);
        // The user-present broadcast starts the countdown: after 4 s the dialog is still open, and
        // after the fifth second it closes.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(dialog.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(dialog.isFinishing());
        // 10 s after the unlock the heads-up is posted again quietly, without its full-screen intent.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // At 5 s after the unlock the notification still has its full-screen intent. Another 5 s
        // brings it to 4 + 1 + 5 = 10 s, when it is posted again without one.
        assertNotNull(shadowOf(manager).getNotification("ts1".hashCode()).fullScreenIntent);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(manager).getNotification("ts1".hashCode()).fullScreenIntent);
    }

    @Test
    public void twoTimeSensitivePushesOfShowTypeTwoEachOpenTheirOwnMessage() throws Exception {
        KwaiFirebaseMessagingTinyService service = Robolectric.buildService(KwaiFirebaseMessagingTinyService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Show type 2: the full-screen intent is the push's own click intent.
        service.handleIntent(timeSensitivePush("ts1", 2, 2, 0));
        service.handleIntent(timeSensitivePush("ts2", 2, 2, 0));
        // The wait is for both notifications; each one is then looked up by the hashCode of its
        // own id.
        PushReceiveTest.await(() -> shadowOf(manager).size() >= 2);
        for (String id : new String[] {"ts1", "ts2"}) {
            Notification notification = shadowOf(manager).getNotification(id.hashCode());
            // The message_id extra in each full-screen intent must be that push's id and not the
            // other push's.
            assertEquals(id, shadowOf(notification.fullScreenIntent).getSavedIntent().getStringExtra("message_id"));
        }
    }
}
