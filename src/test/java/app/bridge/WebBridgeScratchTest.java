package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.AppBuildInfoSetup;
import app.common.TinyPrefs;
import app.elmerio.AzerothInitTask;
import app.system.AppEnvironment;
import app.tiny.bridge.LoginStatusFunction;
import app.utils.AppContext;

import com.drabelia.android.syleVex.TalsaTix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBridgeScratchTest {
    @Test
    public void scratch() {
        Application app = RuntimeEnvironment.getApplication();
        AppBuildInfoSetup.initBuildInfo();
        AppEnvironment.initialize(app, app, 1L);
        AppContext.init(app);
        TinyPrefs.sharedPrefs = null;
        AzerothInitTask.INSTANCE.executeInner();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TalsaTix view = new TalsaTix(activity);
        activity.setContentView(view);
        view.getTinyJSBridge().m("ug", "loginStatus", new LoginStatusFunction());
        view.loadUrl("https://www.video-app.example/tiny/foryou");
        ShadowWebView shadow = Shadows.shadowOf(view);
        System.out.println("UA=" + view.getSettings().getUserAgentString());
        WebBridgeHandler bridge = (WebBridgeHandler) shadow.getJavascriptInterface("__yodaBridge__");
        bridge.invoke("ug", "loginStatus", "{}", "cb1");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("JS=" + shadow.getLastEvaluatedJavascript());
        bridge.invoke("ug", "nope", "{}", "cb2");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("JS=" + shadow.getLastEvaluatedJavascript());
        bridge.invoke("webview", "getPageLoadStatus", "{}", "cb3");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("JS=" + shadow.getLastEvaluatedJavascript());
    }
}
