/*
 * Checks what the app's start left in the middleware: the switch config provider, the no-op event
 * logger, and the platform name as device id. It also checks the params processor, which always
 * adds the locale param and adds auth params only once a token is saved.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.auth.TinyAuthStore;
import app.common.TinyPrefs;
import app.middleware.AzerothManager;
import app.network.RequestParamsProcessor;
import app.system.AppEnvironment;
import app.utils.AppContext;

import com.kwai.middleware.azeroth.Azeroth2;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {

    @Test
    public void middlewareGetsTheAppsParamsAndAuthOnlyWhenSignedIn() {
        TinyPrefs.sharedPrefs = null;
        // The App's start ran AzerothInitTask, which ran AppInitializer.init.
        assertTrue(Azeroth2.INSTANCE.getConfigProvider() instanceof SwitchConfigAdapter);
        assertSame(NoOpEventLogger.INSTANCE, Azeroth2.INSTANCE.getEventLogger());
        // The device id in the common params is the platform name.
        assertEquals(AppEnvironment.platformName, AzerothManager.getInstance().getCommonParams().getDeviceId());
        RequestParamsProcessor processor = AzerothManager.getInstance().getConfig().getApiConfig().createParamsProcessor();
        Map<String, String> params = new HashMap<>();
        // Before sign-in, the processor adds exploreLocale but no token.
        processor.processParams(params);
        assertTrue(params.containsKey("exploreLocale"));
        assertFalse(params.containsKey("token"));

        // Saves a token and an api_st value; the same processor then adds both on its next call to
        // the same map.
        TinyAuthStore.setToken("t-1");
        TinyAuthStore.putString2("drabelia_api_st", "st-1");
        TinyAuthStore.saveOrClear(true);
        processor.processParams(params);
        assertEquals("t-1", params.get("token"));
        assertEquals("st-1", params.get("kwaipro.api_st"));
    }
}
