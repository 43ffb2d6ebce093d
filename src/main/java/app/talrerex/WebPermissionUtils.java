/*
 * Helpers for web permission checks: an API-level test for Android 13 (API 33) and a runtime
 * permission check that returns false on a bad name, a null context or any error.
 */
package app.talrerex;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.velbeno.utility.TextUtils;

public final class WebPermissionUtils {

    public static boolean isAndroid13OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean hasPermission(Context context, String str) {
        if (TextUtils.q(str)) {
            return false;
        }
        if (context == null) {
            return false;
        }
        boolean z = true;
        try {
            // Below API 23 permissions are granted at install time, so the default true is
            // returned; from API 23 on, the runtime check decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                z = false;
            }
            return z;
        } catch (Exception e) {
            return false;
        }
    }

}
