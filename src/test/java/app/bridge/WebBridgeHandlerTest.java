/*
 * Opens the home activity on a page of the allowed domain, then calls the web bridge as page
 * script would. The call goes through the JavaScript interface registered under the bridge's name.
 * The main looper then runs, and the last evaluated script holds the answer. The tests cover
 * answers from page functions and built-in methods, refusals by command, host and callback id, and
 * a login call that waits for a valid token from the stub server.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static com.velbeno.drabelia.tiny.login.activity.TinyLoginActivityTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import app.auth.TinyAuthStore;
import app.common.TinyPrefs;
import app.login.TinyLoginHelper;
import app.utils.AppContext;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.drabelia.tiny.login.api.TinyLoginUserResponse;

import io.reactivex.observers.TestObserver;

import java.util.HashMap;

import login.AccountApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import stub.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeHandlerTest {
    private TalreRexHomeActivity home;
    private TalsaTix view;
    private ShadowWebView shadow;

    @Before
    public void openHome() {
        // Fresh preferences, with the interest page flag set before the activity starts.
        TinyPrefs.sharedPrefs = null;
        TinyPrefs.setHasEnterInterestPage(true);
        // The home screen builds its page, OverseaTinyPage, which registers the page functions.
        home = Robolectric.buildActivity(TalreRexHomeActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), TalreRexHomeActivity.class)
                .putExtra("urlToLoad", "https://www.video-app.example/tiny/foryou")).setup().get();
        view = home.getYodaWebController().getWebView();
        shadow = Shadows.shadowOf(view);
    }

    /**
     * Loads the url first, so the bridge judges the call by that page's host. Returns the script
     * evaluated last, which is the previous one if the call evaluated nothing.
     */
    private String call(String url, String namespace, String command, String params, String callbackId) {
        view.loadUrl(url);
        WebBridgeHandler bridge = (WebBridgeHandler) shadow.getJavascriptInterface("__yodaBridge__");
        bridge.invoke(namespace, command, params, callbackId);
        // Answers are posted to the main looper, so it is idled before the script is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
    }

    @Test
    public void pageFunctionsAnswerThroughTheCallback() {
        String page = "https://www.video-app.example/tiny/foryou";
        // Signed out: result 0 with a message and business code 0.
        assertTrue(call(page, "ug", "loginStatus", "{}", "cb1").endsWith("__yodaBridgeCallback__(\"cb1\", {\"result\":0,\"message\":\"not login\",\"businessCode\":0})"));
        // Storing a token and saving it switches loginStatus to signed in.
        TinyAuthStore.setToken("t-1");
        TinyAuthStore.saveOrClear(true);
        assertTrue(call(page, "ug", "loginStatus", "{}", "cb2").contains("(\"cb2\", {\"result\":1,\"businessCode\":1})"));

        assertTrue(call(page, "ug", "tinySetCookies", "{\"host\":\"video-app.example\",\"cookies\":{\"a\":\"1\"}}", "cb3").contains("(\"cb3\", {\"result\":1})"));
        // The params are stored exactly as sent, under the web_cookies pref.
        assertEquals("{\"host\":\"video-app.example\",\"cookies\":{\"a\":\"1\"}}", TinyPrefs.getStringPref("web_cookies", null));

        assertTrue(call(page, "view", "changeNavigationBarColor", "{\"colorString\":\"#ff0000\"}", "cb5").contains("(\"cb5\", {\"result\":1})"));
        // The color string is applied to the activity window's navigation bar as opaque red.
        assertEquals(0xffff0000, home.getWindow().getNavigationBarColor());

        // A built-in method registered by YodaBootstrap, run asynchronously on the main thread.
        assertTrue(call(page, "webview", "getPageLoadStatus", "{}", "cb4").contains("(\"cb4\", {\"result\":1,\"message\":\"loading\"})"));
        // A callback named in params is called directly.
        assertTrue(call(page, "ug", "loginStatus", "{\"callback\":\"window.onStatus\"}", null).endsWith("window.onStatus({\"result\":1,\"businessCode\":1})"));
    }

    @Test
    public void refusesUnknownCommandsForeignHostsAndBadCallbackIds() {
        // An unknown command on an allowed host answers with code 125004.
        assertTrue(call("https://www.video-app.example/", "ug", "nope", "{}", "cb1").contains("(\"cb1\", {\"result\":125004"));
        // A host outside the allowed domain answers with 125013.
        assertTrue(call("https://pages.other.example/", "ug", "loginStatus", "{}", "cb2").contains("(\"cb2\", {\"result\":125013"));
        // A page of a subdomain that only ends like an allowed domain is refused too.
        assertTrue(call("https://www.notvideo-app.example/", "ug", "loginStatus", "{}", "cb3").contains("(\"cb3\", {\"result\":125013"));
        // A callback id that is not a plain name makes the bridge evaluate nothing, so the last
        // script is still this earlier one.
        String before = shadow.getLastEvaluatedJavascript();
        assertEquals(before, call("https://www.video-app.example/", "ug", "loginStatus", "{}", "x');alert(1);//"));
    }

    @Test
    public void loginWithTheStateCheckAnswersOnceTheTokenIsValid() throws Exception {
        ApiServer server = ApiServer.start(0);
        AppContext.setDebugEnabled(true);
        TinyPrefs.setDebugHost(server.hostPort());
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("platform", "google");
            params.put("open_id", "g-login");
            params.put("access_token", "google-id-token");
            // Signs in through the account API against the stub server, then saves the response as
            // the login flow does.
            TestObserver<TinyLoginUserResponse> signIn = AccountApi.thirdPlatformLogin(params).test();
            waitFor(() -> signIn.valueCount() > 0);
            TinyLoginHelper.saveLoginResponse(signIn.values().get(0));

            // With needCheckLoginState set, the answer comes only after the token is checked, so
            // the next line polls for the callback.
            call("https://www.video-app.example/tiny/foryou", "component", "login", "{\"param\":{\"needCheckLoginState\":true}}", "cb1");
            // valueOf turns a null script into text, so the check does not throw before anything
            // is evaluated.
            waitFor(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).contains("(\"cb1\", {\"result\":1})"));
        } finally {
            AppContext.setDebugEnabled(false);
            server.stop();
        }
    }
}
