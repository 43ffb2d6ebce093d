package app.utils;

import android.text.TextUtils;

/**
 * The vendor ROM whose status bar takes its own dark-icon flag: OPPO's ColorOS, known by its
 * version property.
 */
public final class FeatureCheck {

    public static boolean isVendorRom() {
        return !TextUtils.isEmpty(ProcessChecker.getSystemProperty("ro.build.version.opporom"));
    }
}
