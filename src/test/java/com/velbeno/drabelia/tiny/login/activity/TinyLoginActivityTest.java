/*
 * Covers the login screen end to end under Robolectric against a local ApiServer reset by
 * ApiServerRule for each test. signIn fakes a device that has Play services and a Google account,
 * taps the Google button and answers the account chooser. The tests then check, through the store,
 * TinyAuthStore, toasts and activity results, a successful sign-in reported back to the caller and
 * the web page, the refusals for an account being deleted and for a new user behind an age gate,
 * logout, the protocol links, the early close when already logged in, and a device without Play
 * services. waitFor polls the main looper until background work has settled.
 */
package com.velbeno.drabelia.tiny.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.auth.TinyAuthStore;
import app.auth.TinyLoginFacade;
import app.common.TinyPrefs;
import app.login.TinyLoginFlow;

import com.velbeno.drabelia.ioc.ITinyLoginPlugin;
import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.drabelia.tiny.webview.landingpage.TalreRexLandingActivity;
import com.velbeno.utility.plugin.PluginManager;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kwai.lite.video.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import response.BaseResponse;

import stub.server.ApiServerRule;

@RunWith(RobolectricTestRunner.class)
public class TinyLoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Test
    public void googleAccountSignsInAndTheCallerGetsOk() throws Exception {
        TinyPrefs.setHasEnterInterestPage(true);
        TalreRexHomeActivity host = Robolectric.buildActivity(TalreRexHomeActivity.class).setup().get();
        List<Integer> results = new ArrayList<>();
        // The callback only records the result code; it fires once the result is handed back to
        // the host further down.
        TinyLoginFacade.login2(-101, host, (resultCode, data) -> results.add(resultCode));
        // The facade starts the login screen for a result; the shadow records the intent, and
        // signIn builds the activity from it.
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();

        TinyLoginActivity login = signIn(opened.intent, "nova@mail.example");
        waitFor(login::isFinishing);

        assertTrue(TinyLoginFacade.isLoggedIn());
        assertNotNull(server.store().session(TinyAuthStore.getToken()));
        assertEquals("nova", TinyAuthStore.getName());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Separately built Robolectric activities do not pass results to each other, so the
        // login's code and data are handed to the host by hand.
        shadowOf(host).receiveResult(opened.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(List.of(Activity.RESULT_OK), results);
        // The open page hears the sign-in with the sign-in service's token.
        assertEquals("window.dispatchEvent(new CustomEvent(\"pwa_login\", {detail: {\"token\":\"" + TinyLoginFlow.getToken() + "\"}}))",
                shadowOf(host.getYodaWebController().getWebView()).getLastEvaluatedJavascript());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        TinyLoginActivity login = Robolectric.buildActivity(TinyLoginActivity.class).setup().get();
        Spanned protocol = (Spanned) ((TextView) login.findViewById(R.id.tiny_login_tv_protocol)).getText();
        List<String> opened = new ArrayList<>();
        // The spans come back in text order, terms before privacy, which is the order of the
        // expected list.
        for (ClickableSpan link : protocol.getSpans(0, protocol.length(), ClickableSpan.class)) {
            link.onClick(login.findViewById(R.id.tiny_login_tv_protocol));
            // Each click starts one landing activity, which is taken off the queue before the next
            // click.
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(TalreRexLandingActivity.class.getName(), page.getComponent().getClassName());
            opened.add(page.getStringExtra("key_tiny_landing_origin_url"));
        }
        assertEquals(List.of("https://app.example/agreement/service-terms?webview=yoda",
                "https://app.example/agreement/privacy-policy?webview=yoda"), opened);
    }

    @Test
    public void accountBeingDeletedIsRefusedWithAToast() throws Exception {
        Intent intent = new Intent(app, TinyLoginActivity.class).putExtra("arg_tiny_login_source", -101);
        TinyLoginActivity login = signIn(intent, "leaving@mail.example");
        // The refusal shows up only as a toast, so the test waits for any toast and then checks
        // its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.showedToast(app.getString(R.string.gcw)));
        assertFalse(TinyLoginFacade.isLoggedIn());
        // On refusal the login screen stays open, so the user can try another account.
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutClearsTheStoreAndEndsTheSession() throws Exception {
        Intent intent = new Intent(app, TinyLoginActivity.class).putExtra("arg_tiny_login_source", -101);
        // Logout is only meaningful once the sign-in has finished and a token is stored.
        waitFor(signIn(intent, "mira@mail.example")::isFinishing);
        String token = TinyAuthStore.getToken();
        // The first check must pass with the live token; it shows that the later failure comes
        // from the logout and not from the check itself.
        TestObserver<BaseResponse> check = PluginManager.get(ITinyLoginPlugin.class).checkTinyLoginState().test();
        waitFor(() -> check.valueCount() + check.errorCount() > 0);
        check.assertNoErrors();

        TinyLoginFacade.logout2();

        assertFalse(TinyLoginFacade.isLoggedIn());
        // The server ends the session asynchronously, so the test polls the store rather than
        // asserting right after logout2.
        waitFor(() -> server.store().session(token) == null);
        // The server's check now refuses the old token (result 109).
        TinyAuthStore.setToken(token);
        TinyAuthStore.saveOrClear(true);
        TestObserver<BaseResponse> stale = PluginManager.get(ITinyLoginPlugin.class).checkTinyLoginState().test();
        waitFor(() -> stale.errorCount() > 0);
    }

    @Test
    public void newUserBehindAnOpenAgeGateIsNotSignedIn() throws Exception {
        // The age gate is turned on for the "google" platform before sign-in, so the server treats
        // the new account as blocked.
        server.store().ageGate.put("google", true);
        Intent intent = new Intent(app, TinyLoginActivity.class).putExtra("arg_tiny_login_source", -101);
        TinyLoginActivity login = signIn(intent, "young@mail.example");
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertTrue(ShadowToast.showedToast(app.getString(R.string.gcw)));
        assertFalse(TinyLoginFacade.isLoggedIn());
        // The server must not have created a user record for the blocked account.
        assertNull(server.store().user("google", "young@mail.example"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginScreenClosesAtOnceWhenAlreadyLoggedIn() {
        // A saved token before the activity is built makes the screen finish during setup with
        // RESULT_OK.
        TinyAuthStore.setToken("t-1");
        TinyAuthStore.saveOrClear(true);
        TinyLoginActivity login = Robolectric.buildActivity(TinyLoginActivity.class).setup().get();

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void withoutPlayServicesNoSignInStarts() {
        // Unlike signIn, this test installs no Play services package, so the Google button stops
        // at a toast.
        Intent intent = new Intent(app, TinyLoginActivity.class).putExtra("arg_tiny_login_source", -101);
        TinyLoginActivity login = Robolectric.buildActivity(TinyLoginActivity.class, intent).setup().get();
        login.findViewById(R.id.tiny_google_login_platform_item).performClick();

        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.gcw)));
    }

    /**
     * On a device with Play services, taps the Google button and picks the device's account in the
     * sign-in chooser.
     */
    private TinyLoginActivity signIn(Intent loginIntent, String email) {
        // An installed and enabled package under this name is what makes Play services look
        // present to the login screen.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(gms);
        AccountManager accounts = AccountManager.get(app);
        shadowOf(accounts).addAccount(new Account(email, "com.google"));
        TinyLoginActivity login = Robolectric.buildActivity(TinyLoginActivity.class, loginIntent).setup().get();
        login.findViewById(R.id.tiny_google_login_platform_item).performClick();
        // The Google button starts TinyGoogleSSOActivity, which the shadow only records, so it is
        // built here from that intent.
        Intent ssoIntent = shadowOf(app).getNextStartedActivity();
        TinyGoogleSSOActivity sso = Robolectric.buildActivity(TinyGoogleSSOActivity.class, ssoIntent).setup().get();
        // Idling lets the SSO activity start its account chooser for a result.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult chooser = shadowOf(sso).getNextStartedActivityForResult();
        // The result mimics the account chooser, giving the account name and type under the
        // AccountManager keys.
        Intent chosen = new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google");
        shadowOf(sso).receiveResult(chooser.intent, Activity.RESULT_OK, chosen);
        // The login activity is returned, not the SSO one, because callers wait on its finishing
        // or on its toast.
        return login;
    }

    /**
     * Polls for up to 10 s, idling the main looper every 10 ms so that work posted back from
     * background threads runs. The final assert turns a timeout into a test failure, unlike
     * PushReceiveTest.await.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
