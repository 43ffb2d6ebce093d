/*
 * Passes the chosen storage mode straight to the shared HardwareEncodeConfig instance and stores
 * nothing here.
 */
package capture;

import com.kwai.video.kscamerakit.hardware.HardwareEncodeConfig;

public class SpModeConfig {

    public enum SpMode {
        SPMODE_CONTENTPROVIDER,//0
        SPMODE_ORIGINAL,//1
    }

    public static void setSpMode(SpMode mode) {
        HardwareEncodeConfig.getInstance().setStorageMode(mode);
    }
}
