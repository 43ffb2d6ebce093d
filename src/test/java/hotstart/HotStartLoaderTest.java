package hotstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.common.FissionRequestClient;
import app.common.InternalFileUtil;
import app.common.TinyPrefs;
import app.config.TinyRouterManager;
import app.route3.UrlRoute;
import app.system.AppEnvironment;

import io.reactivex.observers.TestObserver;

import java.util.concurrent.TimeUnit;

import json.EventParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.server.ApiServerRule;
import stub.server.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class HotStartLoaderTest {
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Test
    public void comingToTheForegroundAppliesTheHotStartSwitchesCountryAndHosts() throws Exception {
        server.store().switches.addProperty("TinyDFMDownloadFailRetryCount", 5);
        server.store().switches.addProperty("tinyShowPushDialogTimeIntervalHour", 6);
        server.store().bucket = "us";
        TestObserver<EventParams> config = HotStartLoader.observeHotStartConfig().test();

        // The app goes to the background and comes back: the config module asks for the hot start.
        // Android creates the manifest's providers at start; Robolectric waits until one is asked for.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Robolectric.buildActivity(Activity.class).setup();
        long end = System.currentTimeMillis() + 10000;
        while (config.valueCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // Each return to the foreground asks again; the first reply is enough here.
        assertFalse(config.values().isEmpty());
        assertEquals(5, TinyPrefs.getDfmDownloadFailRetryCount());
        assertEquals(6L, TinyPrefs.getPushNotificationDialogInterval());
        assertEquals(10000, TinyPrefs.getSafeModeThresholdTime());
        assertTrue(InternalFileUtil.fileExists("lite_google_package_name_check_long"));
        assertFalse(InternalFileUtil.fileExists("key_tiny_safe_mode_enabled"));
        assertEquals("us", FissionRequestClient.getBucket());
        assertEquals("ID", FissionRequestClient.getCountryInfo());
        // The idc list of the reply replaces the hosts of every route and is saved for the next start.
        assertEquals(server.hostPort(), TinyRouterManager.INSTANCE.getCurrentHost(UrlRoute.ULOG).host);
        assertTrue(TinyPrefs.getIdcList().contains(server.hostPort()));
        ApiStore.Request request = server.store().requests().stream()
            .filter(r -> r.path.equals("/rest/o/config/hotStart")).findFirst().get();
        assertEquals("POST", request.method);
        assertEquals("1", request.params.get("enable_push"));
    }
}
