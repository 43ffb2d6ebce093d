/*
 * Starts a service under a partial wake lock and lets the service release it later.
 * startWakefulService tags the intent with a fresh id and stores the lock under it;
 * completeWakefulIntent reads the id back and releases that lock.
 */
package wakelock;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

public abstract class WakefulReceiver extends BroadcastReceiver {
    public static final SparseArray<PowerManager.WakeLock> activeWakeLocks = new SparseArray<>();
    public static int nextWakeLockId = 1;

    public static boolean completeWakefulIntent(Intent intent) {
        // An id of 0 means the intent was never tagged, so it returns false.
        int intExtra = intent.getIntExtra("androidx.contentpager.content.wakelockid", 0);
        if (intExtra == 0) {
            return false;
        }
        SparseArray<PowerManager.WakeLock> sparseArray = activeWakeLocks;
        synchronized (sparseArray) {
            PowerManager.WakeLock wakeLock = sparseArray.get(intExtra);
            if (wakeLock != null) {
                wakeLock.release();
                sparseArray.remove(intExtra);
                return true;
            }
            // Also true when no lock is stored for the id, such as after a second call.
            return true;
        }
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        SparseArray<PowerManager.WakeLock> sparseArray = activeWakeLocks;
        synchronized (sparseArray) {
            int id = nextWakeLockId;
            int nextId = id + 1;
            nextWakeLockId = nextId;
            // Ids stay positive: after Integer.MAX_VALUE the increment wraps negative and the
            // counter restarts at 1.
            if (nextId <= 0) {
                nextWakeLockId = 1;
            }
            intent.putExtra("androidx.contentpager.content.wakelockid", id);
            ComponentName startService = context.startService(intent);
            // If no service was started, no lock is taken, though the id extra stays on the
            // intent.
            if (startService == null) {
                return null;
            }
            PowerManager.WakeLock newWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "androidx.core:wake:" + startService.flattenToShortString());
            newWakeLock.setReferenceCounted(false);
            // The 60-second timeout releases the lock even if completeWakefulIntent is never
            // called; with reference counting off, one release ends it.
            newWakeLock.acquire(60000L);
            sparseArray.put(id, newWakeLock);
            return startService;
        }
    }
}
