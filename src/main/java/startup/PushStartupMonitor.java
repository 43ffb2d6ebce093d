/*
 * Four public hooks pass fixed milestone names to track, which logs each name only on its first
 * call in the process, even across threads, with the milliseconds since the process started.
 * warmUp works apart from them: it binds with BIND_AUTO_CREATE, so the service is created if it is
 * not running, and logs how long the connection took.
 */
package startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;

import app.push.PushEventLogger;
import app.push.PushTinyLog;
import app.system.AppEnvironment;

import com.velbeno.drabelia.tiny.push.ipc.aidl.service.PushProcessorService;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The main process's start milestones as the push side tracks them, each logged once per process
 * (tiny_push_to_main_process_tracker) with the time since the process started; and the warm-up,
 * which brings the push process up by binding its PushProcessorService and keeps the binding.
 */
public final class PushStartupMonitor {
    public static final String TAG = "PushStartupMonitor";
    /**
     * Names already logged in this process; add on this concurrent key set is atomic, so two
     * threads racing on one name log it once.
     */
    private static final Set<String> tracked = ConcurrentHashMap.newKeySet();

    public static void onPWAFirstFrame() {
        track("pwa_first_frame");
    }

    public static void onDiscoveryFirstFrame() {
        track("discovery_first_frame");
    }

    public static void onHotStartRequestEnd() {
        track("hot_start_end");
    }

    public static void onHotStartRequestError() {
        track("hot_start_error");
    }

    private static void track(String tracker) {
        if (!tracked.add(tracker)) {
            return;
        }
        // The process start time is only available from API 24 (N), so older devices log 0; e.g.
        // elapsedRealtime 12000 minus a start of 11500 gives 500.
        long sinceStart = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime() : 0;
        PushEventLogger.INSTANCE.logPushToMainProcessTracker("launch", "none", tracker, sinceStart);
    }

    /**
     * A refused or failed bind is only logged.
     */
    public static void warmUp() {
        Context context = AppEnvironment.getApplication();
        // Taken before bindService so that the connected event measures the whole bind.
        long bindStart = SystemClock.elapsedRealtime();
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                PushEventLogger.INSTANCE.logPushToMainProcessTracker("warm_up", "bind_service", "connected", SystemClock.elapsedRealtime() - bindStart);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                PushTinyLog.info(TAG, "onServiceDisconnected");
            }
        };
        try {
            // A false return means the system could not bind; the connection is never unbound
            // here.
            if (!context.bindService(new Intent(context, PushProcessorService.class), connection, Context.BIND_AUTO_CREATE)) {
                PushTinyLog.error(TAG, "bindService refused");
            }
        } catch (Exception e) {
            PushTinyLog.logError(TAG, "warmUp", e.getMessage());
        }
    }
}
