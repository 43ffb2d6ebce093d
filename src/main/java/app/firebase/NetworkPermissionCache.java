/*
 * Lazily creates one shared instance and remembers, per permission, whether ACCESS_NETWORK_STATE
 * or WAKE_LOCK is granted. Each Boolean field stays null until its first check. After that the
 * stored answer is returned without asking a Context again, so a later grant or revocation is not
 * seen.
 */
package app.firebase;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;

public class NetworkPermissionCache {

    public static NetworkPermissionCache instance;
    public Boolean wakeLockPermission;
    public Boolean networkStatePermission;

    public static synchronized NetworkPermissionCache getInstance() {
        if (instance == null) {
            instance = new NetworkPermissionCache();
        }
        return instance;
    }

    public boolean hasNetworkStatePermission(Context context) {
        // The first caller's context decides the cached answer for everyone;
        // checkCallingOrSelfPermission also accepts a calling process's permission during IPC.
        if (networkStatePermission == null) {
            networkStatePermission =
                    context.checkCallingOrSelfPermission(permission.ACCESS_NETWORK_STATE)
                            == PackageManager.PERMISSION_GRANTED;
        }
        networkStatePermission.booleanValue();
        return networkStatePermission;
    }

    public boolean hasWakeLockPermission(Context context) {
        if (wakeLockPermission == null) {
            wakeLockPermission =
                    context.checkCallingOrSelfPermission(permission.WAKE_LOCK)
                            == PackageManager.PERMISSION_GRANTED;
        }
        wakeLockPermission.booleanValue();
        return wakeLockPermission;
    }
}
