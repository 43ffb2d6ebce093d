package app.utils;

import android.content.Context;

/**
 * Screen features that vendors announce through their own APIs rather than the platform's.
 */
public final class FeatureChecker {

    /**
     * A notch ("fringe") as Huawei, OPPO, vivo and Xiaomi report it; other makers, and any lookup
     * that fails, give false.
     */
    public static boolean hasFringeScreen(Context context) {
        try {
            if (ProcessChecker.isBrand("HUAWEI")) {
                Class<?> clazz = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
                return (Boolean) clazz.getMethod("hasNotchInScreen").invoke(null);
            }
            if (ProcessChecker.isBrand("OPPO")) {
                return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            }
            if (ProcessChecker.isBrand("vivo")) {
                Class<?> clazz = Class.forName("android.util.FtFeature");
                return (Boolean) clazz.getMethod("isFeatureSupport", int.class).invoke(null, 0x20);
            }
            return ProcessChecker.isBrand("Xiaomi") && "1".equals(ProcessChecker.getSystemProperty("ro.miui.notch"));
        } catch (Throwable e) {
            return false;
        }
    }
}
