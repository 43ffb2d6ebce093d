/*
 * Fans app and activity lifecycle callbacks out to a static list of StartupTask modules. The class
 * initializer fills that list, but only in the main process. Background and foreground events
 * arrive through EventBus methods delivered on the main thread. Each one calls every task in turn
 * and records any call lasting 10 ms or more in a per-instance timing map, keyed first by callback
 * name and then by task key. Because the list is static, every manager instance drives the same
 * tasks.
 */
package app.startup;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import com.velbeno.drabelia.init.event.OnBackgroundEvent;
import com.velbeno.drabelia.init.event.OnForegroundEvent;
import com.velbeno.drabelia.init.module.TinyCacheSizeCalculateInitModule;
import com.velbeno.drabelia.init.module.TinyConfigInitModule;
import com.velbeno.drabelia.init.module.TordaLiaInitModule;

import app.system.AppEnvironment;

import executor.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class StartupManager implements executor.StartupTask {
    /**
     * Static and unsynchronized; tasks are called in insertion order. Calling addTask during one
     * of the loops below would throw ConcurrentModificationException.
     */
    public static final List<StartupTask> tasks = new ArrayList<>();
    /**
     * Per instance: callback name, then task key, then elapsed milliseconds. A later slow call of
     * the same task overwrites the earlier value.
     */
    public final Map<String, Map<String, Long>> timings = new HashMap<>();

    static {
        if (AppEnvironment.isMainProcess) {
            addTask(new TinyConfigInitModule());
            addTask(new TordaLiaInitModule());
            addTask(new TinyCacheSizeCalculateInitModule());
        }
    }

    private void runForegroundTask(final StartupTask startupTask) {
        long startForegroundTime = SystemClock.elapsedRealtime();
        startupTask.onForeground();
        recordTiming(startupTask, "onForeground", SystemClock.elapsedRealtime() - startForegroundTime);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (StartupTask startupTask : tasks) {
            startupTask.onActivityResumed(activity);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnBackgroundEvent onBackgroundEvent) {
        for (StartupTask startupTask : tasks) {
            long startBackgroundTime = SystemClock.elapsedRealtime();
            startupTask.onBackground();
            recordTiming(startupTask, "onBackground", SystemClock.elapsedRealtime() - startBackgroundTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnForegroundEvent onForegroundEvent) {
        for (StartupTask startupTask : tasks) {
            // Each task's onForeground runs directly on the calling thread, not posted, and is
            // timed by runForegroundTask.
            new ForegroundDispatchTask(this, startupTask).run();
        }
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        for (StartupTask startupTask : tasks) {
            startupTask.onActivityCreate(activity, savedInstanceState, ActivityEvent.CREATE);
        }
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        for (StartupTask startupTask : tasks) {
            startupTask.onActivityEvent(activity, ActivityEvent.DESTROY);
        }
    }

    public static void addTask(StartupTask startupTask) {
        tasks.add(startupTask);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        for (StartupTask startupTask : tasks) {
            startupTask.onActivityPreCreated(activity, bundle);
        }
    }

    public final void recordTiming(StartupTask startupTask, String key, long time) {
        // Calls under 10 ms are dropped. For example, onBackground timings of 4 ms and 12 ms leave
        // only the 12 ms entry.
        if (time >= 10) {
            Map<String, Long> timingMapForKey = timings.get(key);
            if (timingMapForKey == null) {
                timingMapForKey = new HashMap<>();
                timings.put(key, timingMapForKey);
            }
            timingMapForKey.put(startupTask.getKey(), time);
        }
    }

    public static void dispatchForeground(StartupManager manager, StartupTask startupTask) {
        manager.runForegroundTask(startupTask);
    }
}
