package app.log4;

import android.content.Context;
import android.os.Build;

public final class SocUtils {
    private SocUtils() {
    }

    /**
     * The system-on-chip the device reports, "" before Android 12 where it reports none.
     */
    public static String getSocName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Build.SOC_MANUFACTURER + " " + Build.SOC_MODEL;
        }
        return "";
    }
}
