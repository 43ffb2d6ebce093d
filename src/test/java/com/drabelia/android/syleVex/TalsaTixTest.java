package com.drabelia.android.syleVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;

import app.auth.TinyAuthStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TalsaTixTest {
    @After
    public void signOut() {
        TinyAuthStore.saveOrClear(false);
    }

    @Test
    public void aPageOfTheAppsHostsLoadsWithItsUserAgentAndTheSignInCookie() {
        TinyAuthStore.setToken("t-9");
        TinyAuthStore.saveOrClear(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TalsaTix view = new TalsaTix(activity);
        activity.setContentView(view);

        view.loadUrl("https://www.video-app.example/tiny/foryou");

        assertEquals("https://www.video-app.example/tiny/foryou", Shadows.shadowOf(view).getLastLoadedUrl());
        String userAgent = view.getSettings().getUserAgentString();
        assertTrue(userAgent, userAgent.contains(" Yoda/1.0.2") && userAgent.contains(" ISLP/") && userAgent.contains(" locale/"));
        assertTrue(CookieManager.getInstance().getCookie("https://www.video-app.example").contains("token=t-9"));
        // A page of another host gets no sign-in cookie.
        view.loadUrl("https://pages.other.example/");
        assertNull(CookieManager.getInstance().getCookie("https://pages.other.example"));
    }
}
