/*
 * Tests the fission plugins: binding an invitation code that arrives by deep link or from the
 * clipboard, the clipboard pattern source, and the landing-page host and path lists. Codes come in
 * through PluginManager lookups of the bind-code and fission plugins, and each binding test waits
 * until the local server's store records a binding. A deep link while logged out is kept as a
 * pending request and in BindCodeCache prefs, then bound after a hot start and a Google sign-in. A
 * copied code is bound on foreground once the server's popup config has supplied a regex that
 * accepts it.
 */
package velbeno.drabelia.tiny.fission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import app.playcoin.PlayCoinConfig;
import app.tiny.bindcode.BindCodeCache;
import app.tiny.bindcode.BindCodeManager;

import clipboard.ClipboardUtils;

import hotstart.HotStartLoader;

import com.velbeno.drabelia.ioc.ITinyBindCodePlugin;
import com.velbeno.drabelia.ioc.ITordaLiaPlugin;
import com.velbeno.drabelia.tiny.login.activity.TinyGoogleSSOActivity;
import com.velbeno.drabelia.tiny.login.activity.TinyLoginActivity;
import com.velbeno.utility.plugin.PluginManager;

import java.util.List;

import kwai.lite.video.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stub.server.ApiServer;
import stub.server.ApiServerRule;
import stub.server.ApiStore;

import static velbeno.drabelia.tiny.fission.bindcode.TinyBindCodePluginImplTest.signIn;
import static velbeno.drabelia.tiny.fission.bindcode.TinyBindCodePluginImplTest.waitFor;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the pending request, clipboard pattern and popup config these tests leave
// in static state stay out of other tests.
@Config(instrumentedPackages = "velbeno.drabelia.tiny.fission")
public class TordaLiaPluginImplTest {
    /**
     * The local API server; its store holds the popup config the tests edit and the bindings they
     * wait for.
     */
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Test
    public void deepLinkCodeWhileLoggedOutIsKeptAndBoundAfterLogin() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ikwai://invite?invitationCodeInfo=VexaAB12CD34&source=share"));
        // The link's invitationCodeInfo param carries the code; with no user signed in, the code
        // is only kept.
        PluginManager.get(ITinyBindCodePlugin.class).handleBindCodeFromDeepLink(link);

        // The pending request's url holds the bare code, not the whole link.
        assertEquals("VexaAB12CD34", BindCodeManager.INSTANCE.getPendingRequest().getUrl());
        // The prefs write is asynchronous, so waitFor idles until the cached entry exists before
        // its content is checked.
        waitFor(() -> BindCodeCache.prefs.getString("cachedBindCodeInfo", null));
        assertTrue(BindCodeCache.prefs.getString("cachedBindCodeInfo", null).contains("VexaAB12CD34"));
        // No bind call may go out while logged out.
        assertTrue(server.store().requests().stream().noneMatch(r -> r.path.equals(ApiServer.BIND_BY_CODE)));

        hotStart();
        // Sign-in goes through the real login and SSO screens, so the kept code is bound by the
        // app's own login path.
        signInWithGoogle("ravi@mail.example");

        // waitFor keeps polling only on null, so an empty binding list is mapped to null.
        List<ApiStore.Binding> bindings = waitFor(() -> server.store().bindings().isEmpty() ? null : server.store().bindings());
        assertEquals("1001", bindings.get(0).ownerId);
        assertEquals("1002", bindings.get(0).userId);
        // Once the bind succeeds, both the in-memory pending request and the cached prefs entry
        // are cleared.
        assertNull(BindCodeManager.INSTANCE.getPendingRequest());
        assertNull(BindCodeCache.prefs.getString("cachedBindCodeInfo", null));
    }

    @Test
    public void copiedCodeMatchingTheServersPatternIsBoundOnForeground() throws Exception {
        // The server's own pattern takes the bare code, which the built-in one (prefix "Vexa")
        // refuses; a config without reportInfo still carries it.
        server.store().popupConfig.remove("reportInfo");
        server.store().popupConfig.addProperty("regexBindCode", "^[A-Z0-9]{8}$");
        signIn("ravi@mail.example");
        hotStart();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // A plain-text clip with no label, holding a code without the Vexa prefix.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "AB12CD34"));
        // onLogin brings in the popup config; the wait below polls until PlayCoinConfig holds the
        // server's regex, so onForeground tests the clip against that regex.
        PluginManager.get(ITordaLiaPlugin.class).onLogin();
        // The ternary maps a mismatch to null, so waitFor keeps polling.
        waitFor(() -> "^[A-Z0-9]{8}$".equals(PlayCoinConfig.getRegexBindCode()) ? true : null);

        // As TordaLiaInitModule passes the app's foreground on.
        PluginManager.get(ITordaLiaPlugin.class).onForeground();

        List<ApiStore.Binding> bindings = waitFor(() -> server.store().bindings().isEmpty() ? null : server.store().bindings());
        assertEquals("AB12CD34", bindings.get(0).code);
        // A bound code is taken off the clipboard.
        waitFor(() -> clipboard.hasPrimaryClip() ? null : true);
        ITordaLiaPlugin plugin = PluginManager.get(ITordaLiaPlugin.class);
        // The blacklist is checked by host: a page on the blocked host matches and one on the
        // incentive host does not.
        assertTrue(plugin.inFissionLandingHostBlackList("https://blocked.example/page"));
        assertFalse(plugin.inFissionLandingHostBlackList("https://incentive.shortvideo.example/page"));
    }

    /**
     * The cold-start config is asked for once the hot start has told the country. The config
     * plugin sends the hot start when the app comes to the foreground and on login.
     */
    private static void hotStart() {
        HotStartLoader.requestHotStart();
    }

    /**
     * Signs in as the app does: the Google button of the sign-in screen, on a device with Play
     * services and the account.
     */
    private static void signInWithGoogle(String email) {
        Application app = RuntimeEnvironment.getApplication();
        // Registers an enabled Play services package, so the sign-in screen finds Google services
        // on the device.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(gms);
        // A device account of type com.google with the given email, for the account chooser to
        // return.
        shadowOf(AccountManager.get(app)).addAccount(new Account(email, "com.google"));
        // Opens the login screen as a caller would, with a source extra of -103.
        Intent intent = new Intent(app, TinyLoginActivity.class).putExtra("arg_tiny_login_source", -103);
        TinyLoginActivity login = Robolectric.buildActivity(TinyLoginActivity.class, intent).setup().get();
        login.findViewById(R.id.tiny_google_login_platform_item).performClick();
        // The Google button starts the SSO activity, which is built from the intent taken off the
        // started-activity queue.
        TinyGoogleSSOActivity sso = Robolectric.buildActivity(TinyGoogleSSOActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The SSO activity starts an account chooser for a result; answering RESULT_OK with the
        // account name and type acts as the user picking that account.
        ShadowActivity.IntentForResult chooser = shadowOf(sso).getNextStartedActivityForResult();
        shadowOf(sso).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, email).putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
    }

    @Test
    public void clipboardPatternFollowsTheLatestCustomPattern() {
        // With no custom pattern, the first pattern is built from the built-in source.
        ClipboardUtils.setCustomPattern(null);
        assertEquals(ClipboardUtils.getPatternSource(), ClipboardUtils.getPatterns().get(0).pattern());

        ClipboardUtils.setCustomPattern("^[0-9]{6}$");

        // Setting a custom pattern replaces the list with that one pattern rather than adding to
        // it.
        assertEquals(1, ClipboardUtils.getPatterns().size());
        assertEquals("^[0-9]{6}$", ClipboardUtils.getPatterns().get(0).pattern());
    }

    @Test
    public void landingWhitelistTakesListedPathsPruneFallbackAndWebviewTargets() {
        ITordaLiaPlugin plugin = PluginManager.get(ITordaLiaPlugin.class);

        // Listed paths pass on their own; any other path on the same host passes only with
        // pruneFallback=1.
        assertTrue(plugin.inLandingWhitList(Uri.parse("https://incentive.shortvideo.example/freebuy/list")));
        assertTrue(plugin.inLandingWhitList(Uri.parse("https://incentive.shortvideo.example/other?pruneFallback=1")));
        assertFalse(plugin.inLandingWhitList(Uri.parse("https://incentive.shortvideo.example/other")));
        // Deep links are judged by their encoded url param, but only for the webview target: the
        // same url under home is refused.
        assertTrue(plugin.inLandingWhitList(Uri.parse("ikwai://webview?url=" + Uri.encode("https://incentive.shortvideo.example/activity/boost"))));
        assertFalse(plugin.inLandingWhitList(Uri.parse("ikwai://home?url=" + Uri.encode("https://incentive.shortvideo.example/activity/boost"))));
    }
}
