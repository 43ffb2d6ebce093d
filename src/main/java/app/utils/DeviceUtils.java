package app.utils;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the device and how the app came onto it.
 */
public final class DeviceUtils {

    /**
     * The store that installed the app, or "" when unknown (sideloaded, or the package manager
     * does not know the app).
     */
    public static String getInstallerPackageName(Context context) {
        try {
            String installer;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = context.getPackageManager().getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Huawei devices, whose status bar is kept shown over full-screen and translucent windows.
     */
    public static boolean isSpecificManufacturer(Context context) {
        return ProcessChecker.isBrand("HUAWEI");
    }
}
