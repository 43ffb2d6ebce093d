/*
 * Caches an integer device class level for the "trinityGeneralDeviceClassifier" key from
 * DeviceConfigManager. The first read stores the value returned by d(...) and passes g a callback
 * that writes later values through setDeviceClassifier.
 */
package app.common;

import com.kwai.video.devicepersona.config.DeviceConfigManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class DeviceClassifierCache {
    /**
     * Null until first use. Once created it holds -1 until a level is set.
     */
    public static volatile AtomicInteger deviceClassLevel;

    public static int getDeviceClassifier() {
        if (deviceClassLevel == null) {
            deviceClassLevel = new AtomicInteger(-1);
            int currentLevel = DeviceConfigManager.e().d("trinityGeneralDeviceClassifier");
            DeviceConfigManager.e().g((newLevel) -> DeviceClassifierCache.setDeviceClassifier(newLevel), "trinityGeneralDeviceClassifier");
            deviceClassLevel.set(currentLevel);
        }
        return deviceClassLevel.get();
    }

    public static void setDeviceClassifier(int level) {
        if (deviceClassLevel == null) {
            deviceClassLevel = new AtomicInteger(-1);
        }
        deviceClassLevel.set(level);
    }
}
