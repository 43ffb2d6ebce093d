package app.tallatra;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.analytics.TinyDfmPreloader;
import app.common.TinyPrefs;
import app.restart.RestartHelper;
import app.system.AppEnvironment;

import com.dalrario.oversea.platform.app.ErrorActivity;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;

import dfm.loader.DfmManager;
import dfm.loader.SplitTestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.server.ApiServerRule;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the split manager and the token manager's flags are process-wide.
@Config(instrumentedPackages = "app.tallatra")
public class TinyTokenManagerTest {
    @Rule
    public final ApiServerRule server = new ApiServerRule();

    @Test
    public void basisReadyInBackgroundBindsTheSavedTokenThenRestarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        // The server's switch is on; a messaging token was requested but never bound.
        TinyPrefs.setKillTimePullPushAb(true);
        server.store().switches.addProperty("tinyKillTimePullPush", true);
        TinyPrefs.setRequestToken("fcm-req-1");
        ActivityController<ErrorActivity> shown = Robolectric.buildActivity(ErrorActivity.class).setup();
        SplitTestHost.publishBasisSplit(true);
        TinyDfmPreloader.scheduleDfmPreload();
        SplitTestHost.waitUntil(DfmManager.INSTANCE::isBasisInstalled, 20000);

        // With no activity shown the app is in background; the split becoming ready binds the
        // saved token, and the bound token lets the restart go without the 60 s wait.
        shown.pause().stop().destroy();
        SplitTestHost.waitUntil(TinySprKwaiActivityContext.getInstance()::isInBackground, 5000);
        DfmManager.INSTANCE.refreshLoadStatusAlt();
        SplitTestHost.waitUntil(() -> server.store().pushToken(AppEnvironment.platformName) != null, 20000);
        assertEquals("fcm-req-1", server.store().pushToken(AppEnvironment.platformName));
        SplitTestHost.waitUntil(() -> RestartHelper.lastRestartIntent != null, 5000);
        assertEquals("fcm-req-1", TinyPrefs.getPushRegisterToken());
    }
}
