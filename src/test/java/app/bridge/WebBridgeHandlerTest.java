package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.AppBuildInfoSetup;
import app.auth.TinyAuthStore;
import app.common.TinyPrefs;
import app.elmerio.AzerothInitTask;
import app.system.AppEnvironment;
import app.tiny.bridge.LoginStatusFunction;
import app.tiny.bridge.SetCookiesFunction;
import app.utils.AppContext;
import app.webview.YodaBootstrap;
import app.webview.YodaConfig;

import com.drabelia.android.syleVex.TalsaTix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
// The page functions are registered as OverseaTinyPage registers them, which waits for the home
// screen.
public class WebBridgeHandlerTest {
    private TalsaTix view;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppBuildInfoSetup.initBuildInfo();
        AppEnvironment.initialize(app, app, 1L);
        AppContext.init(app);
        TinyPrefs.sharedPrefs = null;
        AzerothInitTask.INSTANCE.executeInner();
        YodaBootstrap.init(new YodaConfig());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        view = new TalsaTix(activity);
        activity.setContentView(view);
        view.getTinyJSBridge().m("ug", "loginStatus", new LoginStatusFunction());
        view.getTinyJSBridge().m("ug", "tinySetCookies", new SetCookiesFunction());
        shadow = Shadows.shadowOf(view);
    }

    private String call(String url, String namespace, String command, String params, String callbackId) {
        view.loadUrl(url);
        WebBridgeHandler bridge = (WebBridgeHandler) shadow.getJavascriptInterface("__yodaBridge__");
        bridge.invoke(namespace, command, params, callbackId);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return shadow.getLastEvaluatedJavascript();
    }

    @Test
    public void pageFunctionsAnswerThroughTheCallback() {
        String page = "https://www.video-app.example/tiny/foryou";
        assertTrue(call(page, "ug", "loginStatus", "{}", "cb1").endsWith("__yodaBridgeCallback__(\"cb1\", {\"result\":0,\"message\":\"not login\",\"businessCode\":0})"));
        TinyAuthStore.setToken("t-1");
        TinyAuthStore.saveOrClear(true);
        assertTrue(call(page, "ug", "loginStatus", "{}", "cb2").contains("(\"cb2\", {\"result\":1,\"businessCode\":1})"));

        assertTrue(call(page, "ug", "tinySetCookies", "{\"host\":\"video-app.example\",\"cookiesObject\":{\"a\":\"1\"}}", "cb3").contains("(\"cb3\", {\"result\":1})"));
        assertEquals("{\"host\":\"video-app.example\",\"cookiesObject\":{\"a\":\"1\"}}", TinyPrefs.getStringPref("web_cookies", null));

        // A built-in method registered by YodaBootstrap, run asynchronously on the main thread.
        assertTrue(call(page, "webview", "getPageLoadStatus", "{}", "cb4").contains("(\"cb4\", {\"result\":1,\"message\":\"loading\"})"));
        // A callback named in params is called directly.
        assertTrue(call(page, "ug", "loginStatus", "{\"callback\":\"window.onStatus\"}", null).endsWith("window.onStatus({\"result\":1,\"businessCode\":1})"));
    }

    @Test
    public void refusesUnknownCommandsForeignHostsAndBadCallbackIds() {
        assertTrue(call("https://www.video-app.example/", "ug", "nope", "{}", "cb1").contains("(\"cb1\", {\"result\":125004"));
        assertTrue(call("https://pages.other.example/", "ug", "loginStatus", "{}", "cb2").contains("(\"cb2\", {\"result\":125013"));
        // A page of a subdomain that only ends like an allowed domain is refused too.
        assertTrue(call("https://www.notvideo-app.example/", "ug", "loginStatus", "{}", "cb3").contains("(\"cb3\", {\"result\":125013"));
        String before = shadow.getLastEvaluatedJavascript();
        assertEquals(before, call("https://www.video-app.example/", "ug", "loginStatus", "{}", "x');alert(1);//"));
    }
}
