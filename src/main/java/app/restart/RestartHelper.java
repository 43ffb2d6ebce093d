/*
 * Restarts the app by arming an alarm that opens the launch activity 300 ms of elapsed realtime
 * later, then killing the current process. When asked, it first kills the app's other processes
 * that share this uid. The alarm must be set before the kill, because no code runs after
 * Process.killProcess on the calling process. The four-argument overloads ignore their helper
 * argument and take a mask that can force killAllProcesses off.
 */
package app.restart;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

/**
 * Restarts the app: schedules its launch activity, then ends this process (and, when asked, the
 * app's other processes).
 */
public final class RestartHelper {
    public static final RestartHelper INSTANCE = new RestartHelper();

    private static final long RELAUNCH_DELAY_MS = 300L;

    /**
     * The launch intent of the last restart, kept for tests.
     */
    public static volatile Intent lastRestartIntent;

    public static void restart(Context context) {
        restart(context, false);
    }

    /**
     * Does not return on a device.
     */
    public static void restart(Context context, boolean killAllProcesses) {
        // Falls back to the given context when getApplicationContext returns null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch == null) {
            // With no launch intent, an ACTION_MAIN intent limited to this package is used, and it
            // names no component.
            launch = new Intent(Intent.ACTION_MAIN).setPackage(appContext.getPackageName());
        }
        // NEW_TASK is needed to start an activity from outside an activity, and CLEAR_TASK removes
        // the old task's activities.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        lastRestartIntent = launch;
        // CANCEL_CURRENT replaces any earlier matching pending intent with request code 0, and
        // IMMUTABLE is required on Android 12 and later.
        PendingIntent pending = PendingIntent.getActivity(appContext, 0, launch,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager, no launch is scheduled, but the process is still killed below.
        if (alarmManager != null) {
            // ELAPSED_REALTIME does not wake the device, so on a sleeping device the launch waits
            // until it wakes.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RELAUNCH_DELAY_MS, pending);
        }
        if (killAllProcesses) {
            killOtherProcesses(appContext);
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * Bit 1 of the mask selects the default for killAllProcesses (false).
     */
    public static void restart(RestartHelper helper, Context context, boolean killAllProcesses, int mask) {
        // Example: a mask of 2 gives false whatever killAllProcesses is, and a mask of 0 with true
        // gives true.
        restart(context, (mask & 2) == 0 && killAllProcesses);
    }

    public static void restartDefault(RestartHelper helper, Context context, boolean killAllProcesses, int mask) {
        restart(helper, context, killAllProcesses, mask);
    }

    private static void killOtherProcesses(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            // Only processes with this uid are killed, and this process is left for the final kill
            // in restart.
            if (info.uid == Process.myUid() && info.pid != Process.myPid()) {
                Process.killProcess(info.pid);
            }
        }
    }
}
