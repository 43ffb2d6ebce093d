/*
 * Checks that ConversionStore, one shared instance, is filled both by the AppsFlyer plugin's
 * router hook and by the SDK conversion listener held in AppsFlyerInitTask.
 */
package tiny.attribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.velbeno.drabelia.ioc.ITinyAppsFlyerPlugin;
import com.velbeno.utility.plugin.PluginManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversionStoreTest {

    @Test
    public void theRouterLinkIsStoredForAttribution() {
        ConversionStore store = ConversionStore.InstanceHolder.INSTANCE;
        PluginManager.get(ITinyAppsFlyerPlugin.class).onUriRouterActivityCreated(Uri.parse("kwai://work/photo?id=7"));

        // invokeUrl keeps the link without its query, while savedDeepLink keeps it whole.
        assertEquals("kwai://work/photo", store.invokeUrl);
        assertEquals("kwai://work/photo?id=7", store.savedDeepLink);
        assertFalse(store.firstLaunch);
    }

    @Test
    public void theSdkConversionCallbacksFillTheStore() {
        ConversionStore store = ConversionStore.InstanceHolder.INSTANCE;
        // is_first_launch true in the conversion data sets firstLaunch.
        AppsFlyerInitTask.CONVERSION_LISTENER.onConversionDataSuccess(Collections.singletonMap("is_first_launch", true));
        AppsFlyerInitTask.CONVERSION_LISTENER.onAppOpenAttribution(Collections.singletonMap("link", "kwai://home"));
        // An attribution map without a "link" key leaves the deep link from the previous call in
        // place.
        AppsFlyerInitTask.CONVERSION_LISTENER.onAppOpenAttribution(Collections.singletonMap("af_status", "Organic"));

        assertTrue(store.firstLaunch);
        assertEquals("kwai://home", store.savedDeepLink);
    }
}
