package com.dalrario.oversea.platform.router.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.log.notify.ListenerRegistry;
import app.log3.LogHandler;

import com.drabelia.android.syleVex.TalsaTix;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.log.notify.AddLogListener;
import com.velbeno.drabelia.tiny.webview.landingpage.TalreRexLandingActivity;
import com.velbeno.utility.plugin.PluginManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kwai.lite.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the launch this test counts must be the process's first (cold) one.
@Config(instrumentedPackages = "com.dalrario.oversea.platform.router.ui")
public class UriRouterActivityTest {

    @Test
    public void aDeepLinkOpensItsPageOnTheLandingScreenAndCountsAsALaunchFromTheLink() throws Exception {
        // Copy-on-write because the listener may be filled from the log handler's thread while the
        // test thread reads the list.
        List<ClientEvent.LaunchEvent> launches = new CopyOnWriteArrayList<>();
        AddLogListener listener = report -> {
            // Only reports carrying a launch event are kept; every other logged event passes
            // through the same listener and is ignored.
            if (report.eventPackage != null && report.eventPackage.launchEvent != null) {
                launches.add(report.eventPackage.launchEvent);
            }
        };
        ListenerRegistry.registerAddLogListener(listener);
        // As a browser hands the app one of its share links.
        String link = "ikwai://webview?url=https%3A%2F%2Fwww.tinyvideo.example%2Ftiny%2Fevent"
            + "&target_url=https%3A%2F%2Fwww.tinyvideo.example%2Fs%3Fshare_id%3D9%26share_uid%3D7";
        UriRouterActivity router = Robolectric.buildActivity(UriRouterActivity.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();

        assertTrue(router.isFinishing());
        Intent started = Shadows.shadowOf(router).getNextStartedActivity();
        assertEquals(TalreRexLandingActivity.class.getName(), started.getComponent().getClassName());
        TalreRexLandingActivity landing = Robolectric.buildActivity(TalreRexLandingActivity.class, started).setup().get();
        // Runs what the landing screen posted to the main looper during setup, so the page load
        // has happened before the web view is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TalsaTix page = landing.getYodaWebController().getWebView();
        assertEquals("https://www.tinyvideo.example/tiny/event", Shadows.shadowOf(page).getLastLoadedUrl());
        // The same url is kept as a tag on the web view under tiny_fission_key_origin_url.
        assertEquals("https://www.tinyvideo.example/tiny/event", page.getTag(R.id.tiny_fission_key_origin_url));
        // It keeps the link it was opened with as the share-back link.
        assertEquals("https://www.tinyvideo.example/tiny/event",
            landing.getSharedPreferences("tiny_share_back_link", 0).getString("link", null));
        // The open page hears the app's native events (as the login flow sends "pwa_login").
        PluginManager.get(ITinyBusinessPlugin.class).dispatchEventListenerFromJsBridge("pwa_login", "{\"result\":1}");
        // The event name becomes the CustomEvent type, and the JSON payload is inserted unquoted
        // as its detail object.
        assertEquals("window.dispatchEvent(new CustomEvent(\"pwa_login\", {detail: {\"result\":1}}))",
            Shadows.shadowOf(page).getLastEvaluatedJavascript());

        // The router is not counted; the landing page is the cold launch, opened by the link.
        for (int i = 0; i < 100 && launches.isEmpty(); i++) {
            Thread.sleep(10);
            // Up to 100 rounds of 10 ms, about one second in all, each idling the log handler's
            // looper; the loop stops as soon as one launch has been heard.
            Shadows.shadowOf(LogHandler.getSharedHandler().getLooper()).idle();
        }
        // Unregistered before the assertions, so a failing check still leaves the static registry
        // without this test's listener.
        ListenerRegistry.unregisterAddLogListener(listener);
        // Exactly one launch: if the router were also counted, this would be 2.
        assertEquals(1, launches.size());
        assertTrue(launches.get(0).cold);
        assertEquals(4, launches.get(0).source);
        assertEquals(link, launches.get(0).detail);
        // extraStatInfo is a JSON string in which share_id from target_url's query appears as the
        // string "9".
        assertTrue(launches.get(0).extraStatInfo.contains("\"share_id\":\"9\""));
    }
}
