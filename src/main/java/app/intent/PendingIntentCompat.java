/*
 * Holds a version-dependent mutability flag and a helper that wraps an Intent broadcast in a
 * PendingIntent.
 */
package app.intent;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentCompat {

    // PendingIntent.FLAG_MUTABLE on Android 12 (and its previews) and later, otherwise 0.
    public static final int mutableFlag = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z')) ? PendingIntent.FLAG_MUTABLE : 0;

    /**
     * The request code is always 0, so intents that compare equal under filterEquals share one
     * PendingIntent, and the flags decide whether its extras are replaced.
     */
    public static PendingIntent createBroadcast(Context context, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
