/*
 * Stand-in, not the app's code: the availability check of Google Play services (part of the
 * sign-in service, which can't be had here; the real check also verifies the services' signing
 * certificate, which no test device carries). It answers from the package manager alone, with
 * ConnectionResult's codes: SUCCESS when com.google.android.gms is installed and enabled, else
 * SERVICE_MISSING or SERVICE_DISABLED.
 */
package gms;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

public final class GmsCheckHolder {
    public static final Availability availability = new Availability();

    public static final class Availability {
        public int checkAvailability(Context context) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.google.android.gms", 0);
                return info.enabled ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_DISABLED;
            } catch (PackageManager.NameNotFoundException e) {
                return ConnectionResult.SERVICE_MISSING;
            }
        }
    }
}
