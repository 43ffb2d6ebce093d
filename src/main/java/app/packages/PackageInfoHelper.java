package app.packages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.system.AppEnvironment;

/**
 * Package queries through the application's PackageManager.
 */
public final class PackageInfoHelper {

    /**
     * flags are PackageManager.GET_* flags; a package that is not installed throws
     * NameNotFoundException.
     */
    public static PackageInfo getPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return AppEnvironment.getApplication().getPackageManager().getPackageInfo(packageName, flags);
    }
}
