/*
 * Robolectric test that a landing page opened for a host on the popup config's H5 host blacklist
 * finishes itself and shows a toast. The config is pushed through PlayCoinConfig.applyConfig
 * before the activity is built, so the activity's start-up already sees the list. The @After hook
 * resets that process-wide config so later tests start without the blacklist.
 */
package com.velbeno.drabelia.tiny.webview.landingpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import app.playcoin.AppPopupConfig;
import app.playcoin.PlayCoinConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import kwai.lite.video.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalreRexLandingActivityTest {

    @After
    public void clearTheConfig() {
        PlayCoinConfig.reset();
    }

    @Test
    public void aBlacklistedHostClosesTheLandingPageWithAToast() {
        // The fission config as the cold-start request delivers it.
        AppPopupConfig config = new AppPopupConfig();
        // The list holds only the host of the URL passed below, so the match rests on
        // "blocked.example" and not on the path.
        config.h5HostBlackList = new ArrayList<>(Collections.singletonList("blocked.example"));
        PlayCoinConfig.applyConfig(config);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalreRexLandingActivity.class)
            .putExtra("key_tiny_landing_origin_url", "https://blocked.example/tiny/invite");
        TalreRexLandingActivity activity = Robolectric.buildActivity(TalreRexLandingActivity.class, intent).setup().get();

        // The activity is already finishing right after setup(), so the check happens during
        // creation, before any user action.
        assertTrue(activity.isFinishing());
        // Advancing the paused main looper by 500 ms runs messages queued during and after setup,
        // so a toast posted with a short delay is shown before the latest toast is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gcj), ShadowToast.getTextOfLatestToast());
    }
}
