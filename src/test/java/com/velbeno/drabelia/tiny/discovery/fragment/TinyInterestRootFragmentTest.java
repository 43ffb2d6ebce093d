/*
 * Checks the failure path of the discovery page: with the debug host pointing at a server that has
 * already stopped, the feed request fails, the discovery fragment is dropped, FeedEventLog records
 * "feed_failed", the discovery container is hidden and the web view goes on to the for-you page.
 * There is nothing to stop in @After, so it only switches debug mode off.
 */
package com.velbeno.drabelia.tiny.discovery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.common.TinyPrefs;
import app.exoplayer.ExoPlayerWrapperTest;
import app.utils.AppContext;

import com.velbeno.drabelia.tiny.TalreRexHomeActivity;

import discovery.FeedEventLog;

import kwai.lite.video.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TinyInterestRootFragmentTest {
    @After
    public void debugOff() {
        AppContext.setDebugEnabled(false);
    }

    @Test
    public void aFeedThatCannotBeFetchedEndsTheDiscoveryPageAndTheWebPageLoads() throws Exception {
        TinyPrefs.setHasEnterInterestPage(false);
        // The debug host points at a server that has gone: nothing answers the feed request.
        ApiServer server = ApiServer.start(0);
        AppContext.setDebugEnabled(true);
        TinyPrefs.setDebugHost(server.hostPort());
        // The server is stopped before the activity is built, so its host and port answer nothing
        // when the feed is requested.
        server.stop();

        TalreRexHomeActivity home = Robolectric.buildActivity(TalreRexHomeActivity.class).setup().get();
        // The home activity clears tinyDiscoveryRootFragment when discovery ends, so polling until
        // it is null waits for the failure to be handled.
        ExoPlayerWrapperTest.idleUntil(() -> home.tinyDiscoveryRootFragment == null);

        assertEquals("feed_failed", new ViewModelProvider(home).get(FeedEventLog.class).getDiscoveryFinished().getValue());
        assertEquals(View.GONE, home.findViewById(R.id.fl_interest_discovery).getVisibility());
        // The check uses contains because only the for-you path matters here, not the query
        // string.
        assertTrue(shadowOf(home.getYodaWebController().getWebView()).getLastLoadedUrl().contains("/tiny/foryou"));
    }
}
