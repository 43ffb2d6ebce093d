/*
 * Checks that ShareToImFriendUriRouterActivity, given a plain-text ACTION_SEND share, finishes
 * itself during setup when no host router is present to take the share.
 */
package com.dalrario.oversea.platform.router.im;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareToImFriendUriRouterActivityTest {

    @Test
    public void withoutTheHostRouterTheShareClosesAtOnce() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.video-app.example/p/1");
        ShareToImFriendUriRouterActivity activity = Robolectric.buildActivity(ShareToImFriendUriRouterActivity.class, share).setup().get();
        // setup() drives create, start and resume, so isFinishing is true only if finish() was
        // called somewhere in those steps.
        assertTrue(activity.isFinishing());
    }
}
