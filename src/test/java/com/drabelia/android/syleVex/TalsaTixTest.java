/*
 * Exercises the web view TalsaTix as TalreRexHomeActivity hosts it. The tests cover its user
 * agent, the sign-in and saved cookies, the pause and resume events dispatched to the page, the
 * error layout and retry after a failed load, and the file chooser with and without media
 * permissions. Each test starts the home through startHome, which resets TinyPrefs' static handle
 * and sets the interest-page flag before building the activity with PAGE as its urlToLoad extra.
 * The @After method clears sign-in state after each test.
 */
package com.drabelia.android.syleVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.auth.TinyAuthStore;
import app.common.TinyPrefs;

import com.velbeno.drabelia.tiny.TalreRexHomeActivity;

import java.io.File;

import kwai.lite.video.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TalsaTixTest {
    /**
     * The cookie assertions are made for this page's host; a page of any other host is expected to
     * get no sign-in cookie.
     */
    private static final String PAGE = "https://www.video-app.example/tiny/foryou";
    /**
     * A fixed single-file chooser request for images; only the mode and the accept types carry
     * values, and the remaining methods return null or false.
     */
    private static final WebChromeClient.FileChooserParams IMAGES = new WebChromeClient.FileChooserParams() {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[] {"image/*"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return null; }
    };

    /**
     * Gives a file outside the app's own directories, deleted after each test; it stands for a
     * file the user picked.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        // Calls saveOrClear(false) after each test, the counterpart of the saveOrClear(true) that
        // the cookie test uses to store its token.
        TinyAuthStore.saveOrClear(false);
    }

    private ActivityController<TalreRexHomeActivity> startHome() {
        // Clears TinyPrefs' static sharedPrefs field before writing the flag, so the write does
        // not go through a handle left by an earlier test in this sandbox.
        TinyPrefs.sharedPrefs = null;
        TinyPrefs.setHasEnterInterestPage(true);
        return Robolectric.buildActivity(TalreRexHomeActivity.class,
                new Intent(app, TalreRexHomeActivity.class).putExtra("urlToLoad", PAGE)).setup();
    }

    @Test
    public void theHomePageLoadsWithItsUserAgentAndCookiesAndHearsPauseAndResume() {
        TinyAuthStore.setToken("t-9");
        // The token t-9 set here is what the cookie check expects to see as token=t-9 on the
        // page's host.
        TinyAuthStore.saveOrClear(true);
        TinyPrefs.sharedPrefs = null;
        // Cookies a page saved through ug.tinySetCookies.
        TinyPrefs.putStringPref("web_cookies", "{\"host\":\"www.video-app.example\",\"cookies\":{\"theme\":\"dark\"}}");
        ActivityController<TalreRexHomeActivity> home = startHome();
        TalsaTix view = home.get().getYodaWebController().getWebView();

        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        String userAgent = view.getSettings().getUserAgentString();
        // Each marker is matched with its leading space, so each must be appended as a separate
        // token of the user agent.
        assertTrue(userAgent, userAgent.contains(" Yoda/1.0.2") && userAgent.contains(" ISLP/")
                && userAgent.contains(" locale/") && userAgent.contains(" webviewPreloaded/false"));
        // Read back for the page's origin; both the sign-in token and the saved cookie must be
        // present there.
        String cookies = CookieManager.getInstance().getCookie("https://www.video-app.example");
        assertTrue(cookies, cookies.contains("token=t-9") && cookies.contains("theme=dark"));
        // The page hears the screen going away and coming back.
        home.pause();
        // The pause event is matched exactly, including its detail object.
        assertEquals("window.dispatchEvent(new CustomEvent(\"pause\", {detail: {'type': 'pagePause'}}))",
                shadowOf(view).getLastEvaluatedJavascript());
        home.resume();
        // The resume event is matched only by substring, so any wrapper around it may vary.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("(\"resume\", {detail: {'type': 'pageResume'}})"));
        // A page of another host gets no sign-in cookie.
        view.loadUrl("https://pages.other.example/");
        // Null means CookieManager holds no cookie at all for that host.
        assertNull(CookieManager.getInstance().getCookie("https://pages.other.example"));
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseRetryReloads() {
        TalreRexHomeActivity home = startHome().get();
        TalsaTix view = home.getYodaWebController().getWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Simulates a DNS failure for the main page URL through WebViewClient's four-argument
        // error callback.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        // Runs the UI change the error callback posted to the main looper.
        ShadowLooper.idleMainLooper();
        View error = home.findViewById(R.id.tiny_error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error layout replaces the web view rather than covering it: the view itself is
        // hidden.
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(home.getString(R.string.gd6), ((TextView) error.findViewById(R.id.description)).getText().toString());

        error.findViewById(R.id.retry_btn).performClick();
        // One click, one reload of the view; loadUrl is not used for the retry.
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void aPickedFileReachesThePageButAFileOfTheAppsOwnDoesNot() throws Exception {
        TalreRexHomeActivity home = startHome().get();
        // Both media permissions are granted up front, so the chooser opens without a permission
        // request.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        WebChromeClient chrome = shadowOf(home.getYodaWebController().getWebView()).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        File picked = folder.newFile("photo.jpg");
        File own = new File(app.getFilesDir(), "session.txt");
        // createNewFile returns true, which shows the file did not exist before, inside the app's
        // own files directory.
        assertTrue(own.createNewFile());

        // The same chooser request runs twice: first for the picked file, then for the app's own
        // file. The order of the answers follows from this.
        for (File file : new File[] {picked, own}) {
            chrome.onShowFileChooser(home.getYodaWebController().getWebView(), answers::add, IMAGES);
            ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
            // The chooser is started for a result with request code 200.
            assertEquals(200, chooser.requestCode);
            // Feeds back a result as if the chooser had returned this file's URI.
            shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }

        assertEquals(2, answers.size());
        assertEquals(Uri.fromFile(picked), answers.get(0)[0]);
        // For a file inside the app's own directory the page's callback gets null, not an array.
        assertNull(answers.get(1));
    }

    @Test
    public void withoutTheMediaPermissionsThePageAsksAndARefusalAnswersNoFile() throws Exception {
        TalreRexHomeActivity home = startHome().get();
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(home.getYodaWebController().getWebView()).getWebChromeClient()
                .onShowFileChooser(home.getYodaWebController().getWebView(), answers::add, IMAGES);
        // The request is made from the IO scheduler and handed to the main thread.
        ShadowActivity.PermissionsRequest request = null;
        // Polls up to 200 rounds of 10 ms, about two seconds, idling the main looper each time
        // until a permission request shows up.
        for (int i = 0; i < 200 && request == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            request = shadowOf(home).getLastRequestedPermission();
        }
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO")));
        // Nothing is answered while the request is still pending.
        assertTrue(answers.isEmpty());

        int[] refused = new int[request.requestedPermissions.length];
        // -1 is PackageManager.PERMISSION_DENIED, so every requested permission is refused.
        Arrays.fill(refused, -1);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        // A refusal answers the page's callback once, with null.
        assertNull(answers.get(0));
    }
}
