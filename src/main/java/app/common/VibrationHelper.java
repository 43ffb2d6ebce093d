/*
 * Vibrates the device for the given milliseconds, and does nothing when the vibrator service is
 * unavailable.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public final class VibrationHelper {
    public static void vibrate(Activity activity, long duration) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(duration);
        }
    }
}
