/*
 * Drives the home screen under Robolectric, from the package's launcher activity to the home
 * activity and its web view. The first test runs a first start: a local ApiServer serves the
 * discovery feed, the interest discovery page shows over the web page, and reporting "skip" hides
 * it and loads the for-you URL. The second test runs a start with discovery already seen and
 * checks deep links, the reload on sign-in and the double-back exit. Each test sets the static
 * prefs and flags it relies on, because they are shared within the sandbox, and @After switches
 * debug mode off and stops any server.
 */
package com.velbeno.drabelia.tiny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.common.TinyPrefs;
import app.exoplayer.ExoPlayerWrapperTest;
import app.utils.ActivityLifecycleHelper;

import com.velbeno.drabelia.events.TinyLoginEvent;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestRootFragment;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestSelectFragment;

import dfm.loader.DfmProgressOverlay;

import discovery.FeedEventLog;

import kwai.lite.video.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.utils.AppContext;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The URL the web view is expected to load once discovery ends; it carries
     * loginForceNotReload=1, unlike the profile URL loaded in the second test.
     */
    private static final String FOR_YOU = "https://www.video-app.example/tiny/foryou?hyId=tinyPackage&loginForceNotReload=1";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the first test starts a server, so this stays null in the second test; that is why
     * stopServer checks for null.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        // Debug mode is switched off so that later tests in the sandbox do not send requests to
        // the debug host of a server stopped just below.
        AppContext.setDebugEnabled(false);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theLauncherOpensHomeWhichShowsInterestDiscoveryBeforeTheForYouPage() throws Exception {
        // A first start (the preferences and the first page's autoplay are held statically across
        // this sandbox's tests).
        TinyPrefs.setHasEnterInterestPage(false);
        TinyInterestSelectFragment.firstLaunch = true;
        // The discovery page loads its feed from the stand-in server.
        server = ApiServer.start(0);
        AppContext.setDebugEnabled(true);
        TinyPrefs.setDebugHost(server.hostPort());
        // The launch intent comes from the package manager, so this follows whatever the manifest
        // marks as the launcher; the test builds PrivoDexActivity with it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PrivoDexActivity launcher = Robolectric.buildActivity(PrivoDexActivity.class, launch).setup().get();
        // The launcher finishes itself after asking for the home activity. The shadow only records
        // that start, so the home activity is built by hand below from the recorded intent.
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TalreRexHomeActivity.class.getName(), next.getComponent().getClassName());

        TalreRexHomeActivity home = Robolectric.buildActivity(TalreRexHomeActivity.class, next).setup().get();
        // First start: the interest discovery page shows, the web page waits for it.
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_interest_discovery).getVisibility());
        // ShadowWebView records loads instead of fetching pages; a null last URL means nothing has
        // been loaded yet.
        ShadowWebView page = shadowOf(home.getYodaWebController().getWebView());
        assertNull(page.getLastLoadedUrl());
        // The discovery pager shows the feed's first page of photos; the first one is to play.
        TinyInterestRootFragment discovery = home.tinyDiscoveryRootFragment;
        // The adapter appears only after the feed request answers off the main thread, so the test
        // polls instead of asserting at once.
        ExoPlayerWrapperTest.idleUntil(() -> discovery.viewPager.getAdapter() != null);
        assertEquals(5, discovery.viewPager.getAdapter().getCount());
        TinyInterestSelectFragment first = discovery.viewPager.adapter.getDisplay(0);
        assertEquals("5001", first.photo.getPhotoId());
        // The first page's controller is marked selected, which the comment above reads as the
        // photo that plays, on a run with firstLaunch forced to true.
        assertTrue(first.controller.selected);

        // The FeedEventLog is taken from the activity's own ViewModelStore, so the report reaches
        // the same instance the home screen observes; idling the main looper delivers it before
        // the checks.
        new ViewModelProvider(home).get(FeedEventLog.class).report("skip");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, home.findViewById(R.id.fl_interest_discovery).getVisibility());
        assertEquals(FOR_YOU, page.getLastLoadedUrl());
    }

    @Test
    public void aPageHearsDeepLinksAndSignInAndTwoQuickBacksLeave() {
        // With the interest page marked as seen, discovery is skipped and the urlToLoad extra
        // loads straight away.
        TinyPrefs.setHasEnterInterestPage(true);
        String url = "https://www.video-app.example/tiny/profile";
        TalreRexHomeActivity home = Robolectric.buildActivity(TalreRexHomeActivity.class,
                new Intent(app, TalreRexHomeActivity.class).putExtra("urlToLoad", url)).setup().get();
        ShadowWebView page = shadowOf(home.getYodaWebController().getWebView());
        assertEquals(url, page.getLastLoadedUrl());

        // An ikwai link arriving at the open home is handed to the page's script once.
        Intent link = new Intent(app, TalreRexHomeActivity.class).putExtra("key_ikwai_uri", "ikwai://profile/7");
        home.onNewIntent(link);
        // The URI is sent as JSON with its slashes escaped, and the call is guarded by typeof, so
        // a page that does not define parseIkwaiProtocol ignores it.
        assertEquals("typeof parseIkwaiProtocol === 'function' && parseIkwaiProtocol('{\"uri\":\"ikwai:\\/\\/profile\\/7\"}')",
                page.getLastEvaluatedJavascript());
        // The handler blanks the extra on the delivered Intent object itself, which is what keeps
        // a second delivery of the same intent from reaching the page.
        assertEquals("", link.getStringExtra("key_ikwai_uri"));

        // Signing in reloads a page without loginForceNotReload=1.
        ActivityLifecycleHelper.getInstance().post(new TinyLoginEvent());
        assertEquals(1, page.getReloadInvocations());

        // With the basis split in, two backs within 2.5 s leave; one does not.
        int splitProgress = DfmProgressOverlay.progress;
        DfmProgressOverlay.progress = 100;
        try {
            // The two backs are back to back, well inside the 2.5 s window: the first must only
            // arm the exit and the second must finish the activity.
            home.onBackPressed();
            assertFalse(home.isFinishing());
            home.onBackPressed();
            assertTrue(home.isFinishing());
        } finally {
            DfmProgressOverlay.progress = splitProgress;
        }
    }
}
