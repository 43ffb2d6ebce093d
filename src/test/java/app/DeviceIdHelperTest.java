package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.provider.Settings;

import app.device.DeviceIdProvider;
import app.prefs.StorageFacade;
import app.system.AppEnvironment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: a device id that another test's App start made and kept in the cached
// preferences would be read back here.
@Config(instrumentedPackages = "app.device")
public class DeviceIdHelperTest {

    @Test
    public void theIdStaysTheSameAcrossCallsAndRestarts() throws Exception {
        assertTrue(AppEnvironment.getServiceInstance() instanceof DeviceIdHelper);
        DeviceIdHelper helper = new DeviceIdHelper();
        String id = helper.getDeviceId();
        assertTrue(id, id.matches("ANDROID_[0-9a-fA-F]{16}"));
        assertSame(id, helper.getDeviceId());
        // A restart reads it back from the preferences.
        assertEquals(id, new DeviceIdHelper().getDeviceId());

        // The two backup files are written in the background; with the preferences gone they
        // still give the same id back, and heal the preferences.
        waitForBackups(helper);
        SharedPreferences prefs = (SharedPreferences) StorageFacade.getValue("drabelia-video");
        prefs.edit().clear().commit();
        DeviceIdProvider.DeviceIdResult restored = new DeviceIdHelper().getDeviceIdResult();
        assertEquals(id, restored.id);
        assertEquals("Storage_Sdcard2", restored.source);
        assertEquals(id.substring("ANDROID_".length()), prefs.getString("android_id", null));
    }

    @Test
    public void aShortAndroidIdIsPaddedWithNines() throws Exception {
        // The App start already made an id and keeps it: let its background writes end, then
        // forget it, as on a first start with this Android id.
        DeviceIdHelper helper = new DeviceIdHelper();
        AppEnvironment.getServiceInstance().getDeviceId();
        waitForBackups(helper);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "abcdef12");
        ((SharedPreferences) StorageFacade.getValue("drabelia-video")).edit().clear().commit();
        helper.primaryDidFile.delete();
        helper.secondaryDidFile.delete();
        assertEquals("ANDROID_99999999abcdef12", helper.getDeviceIdResult().id);
    }

    /** The backup files are written in the background; waits up to 5 s for both. */
    private static void waitForBackups(DeviceIdHelper helper) throws InterruptedException {
        for (int i = 0; i < 50 && !(helper.primaryDidFile.exists() && helper.secondaryDidFile.exists()); i++) {
            Thread.sleep(100);
        }
    }
}
