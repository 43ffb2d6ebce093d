/*
 * Keeps one process-wide record of the app's activities and of whether the app is in the
 * foreground. Activity callbacks add each created or resumed activity to a list of weak references
 * and drop it when it is destroyed. They also remember the latest activity overall and the latest
 * of two marked kinds. The start and stop callbacks of the observed lifecycle owner flip the
 * shared inBackground flag, and only a real change posts an event and reports to the launch
 * tracker, the foreground logger and the usage-tracker plugin. The first create and the first
 * resume in the main process each start a one-time report on a background executor.
 */
package com.velbeno.drabelia.core;

import app.activity.ActivityStack;
import app.launch.LaunchTracker;
import app.log3.Analytics;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.velbeno.drabelia.api.log.IAppUsageTrackerPlugin;
import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.init.event.OnBackgroundEvent;
import com.velbeno.drabelia.init.event.OnForegroundEvent;
import com.velbeno.drabelia.ioc.ITinyRouterPlugin;
import com.velbeno.utility.plugin.PluginManager;

import app.system.AppEnvironment;

import executor.BackgroundExecutor;

import split.SplitGroup;

import foreground.ForegroundLogger;

import heartbeat.HeartBeatManager;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lifecycle.ActivityLifecycleBase;

import lookup.LookupActivity;

import json.EventParams;

import app.common.TinyPrefs;

import app.split.CyneNexHelper;
import app.split.SplitManager;

import callback.Marker;

import app.utils.ActivityLifecycleHelper;
import app.utils.CollectionUtils;

public final class TinySprKwaiActivityContext extends ActivityLifecycleBase implements ComponentCallbacks, DefaultLifecycleObserver, ActivityStack {
    /**
     * Starts true so the first onStart counts as a change and reports foreground. The guards in
     * onBecomeForeground and onBecomeBackground return early when the flag already matches, so
     * repeated start or stop calls report only once.
     */
    public boolean inBackground = true;
    /**
     * One-shot guards, set on the first resume and the first create, so that the background
     * reports they start run once per process.
     */
    public boolean resumeInitDone;
    public boolean createInitDone;
    /**
     * Set on the first create and never cleared. onActivityStarted resets activityVisible only
     * while this is still false.
     */
    public boolean hasCreatedActivity;
    /**
     * Volatile so that readers on other threads see the latest write. A create while in background
     * sets it true, and a start while in background before any create sets it false.
     */
    public volatile boolean activityVisible;

    /**
     * Latest activity passed to recordActivity. removeActivity does not clear it, so
     * getLastActivity can still return a destroyed activity until it is collected.
     */
    public WeakReference<Activity> lastActivity;
    /**
     * The latest recorded activity that implements Marker, and below it the latest that is a
     * LookupActivity. Only an activity of the matching kind replaces each one.
     */
    public WeakReference<Activity> lastTrackedActivity;
    public WeakReference<Activity> lastLookupActivity;

    /**
     * One entry per live activity instance, changed only inside the synchronized recordActivity
     * and removeActivity. Entries whose activity was collected stay until the next removeActivity.
     */
    public final List<WeakReference<? extends Activity>> activities = new ArrayList<>();

    /**
     * The holder class is initialized on the first call, so the single instance is created lazily
     * and only once, under the JVM's class-initialization guarantee.
     */
    public static TinySprKwaiActivityContext getInstance() {
        return InstanceHolder.instance;
    }

    private TinySprKwaiActivityContext() {
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public boolean isInForeground() {
        return !inBackground;
    }

    public boolean isActivityVisible() {
        return activityVisible;
    }

    public final void onBecomeBackground() {
        // The early return makes the call idempotent: only a foreground-to-background change
        // reaches the tracker, the posted event, the reports and the plugin below, in that order.
        if (inBackground) return;
        inBackground = true;
        LaunchTracker.markBackground();
        ActivityLifecycleHelper.getInstance().post(new OnBackgroundEvent());

        reportBackground();
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onBackground();
    }

    /**
     * The foreground logger runs in every process. Usage tracking runs only in the main process,
     * and the switch log is sent only when AppEnvironment reports a top activity, which it takes
     * from its service rather than from lastActivity.
     */
    public final void reportBackground() {
        ForegroundLogger.report(false);
        if (AppEnvironment.isMainProcess) {
            PluginManager.get(IAppUsageTrackerPlugin.class).onBackground();
            FragmentActivity lastActivity = AppEnvironment.getServiceInstance().getTopActivity();
            if (lastActivity != null) {
                PluginManager.get(IAppUsageTrackerPlugin.class).sendLog(lastActivity, "switch_to_background");
            }
        }
    }

    public final void onBecomeForeground() {
        // Mirror of onBecomeBackground for the background-to-foreground change, guarded the same
        // way by the flag.
        if (!inBackground) {
            return;
        }
        inBackground = false;
        LaunchTracker.markForeground();
        ActivityLifecycleHelper.getInstance().post(new OnForegroundEvent());

        reportForeground();
    }

    public final void reportForeground() {
        ForegroundLogger.report(true);
        // Hot-launch heartbeat and usage-tracker foreground calls are limited to the main process.
        if (AppEnvironment.isMainProcess) {
            HeartBeatManager.reportHotLaunch();
            PluginManager.get(IAppUsageTrackerPlugin.class).onForeground();
        }
    }

    public Activity getLastActivity() {
        // Null both before any activity is recorded and after the referenced activity has been
        // collected.
        return lastActivity == null ? null : lastActivity.get();

    }

    @Override
    public Activity getCurrentActivity() {
        return getLastActivity();
    }

    @Override
    public Activity getTopActivity() {
        return getLastActivity();
    }

    @Override
    public List<WeakReference<? extends Activity>> getActivityReferences() {
        // Returns the live list itself, not a copy, so callers see later changes.
        return activities;
    }

    /**
     * The home screen (tagged with Marker) last created or resumed; null once it is collected.
     */
    public Activity getLastK63Activity() {
        return lastTrackedActivity == null ? null : lastTrackedActivity.get();
    }

    public Activity getLastLookupActivity() {
        return lastLookupActivity == null ? null : lastLookupActivity.get();
    }

    public boolean isSingleRouterActivity() {
        // True only when exactly one entry is tracked and the router plugin accepts its activity.
        // For example, two entries give false even if one is already collected, and a collected
        // single entry passes null to the plugin.
        if (CollectionUtils.isEmpty(activities)
                || activities.size() != 1) {
            return false;
        }
        WeakReference<? extends Activity> ref = activities.get(0);
        if (ref == null) return false;

        Activity activity = ref.get();
        return PluginManager.get(ITinyRouterPlugin.class).isRouterActivity(activity);
    }

    /**
     * Called from both create and resume, so the same activity arrives twice. The three
     * latest-pointers are updated first, then the scan keeps the second call from adding a
     * duplicate. Example: create A appends A; resume A finds A and returns; create B makes B
     * latest and appends it.
     */
    public final synchronized void recordActivity(Activity activity) {
        if (activity == null) return;

        if (lastActivity == null || lastActivity.get() != activity) {
            lastActivity = new WeakReference<>(activity);
        }
        if ((lastTrackedActivity == null || lastTrackedActivity.get() != activity)
                && activity instanceof Marker) {
            lastTrackedActivity = new WeakReference<>(activity);
        }
        if ((lastLookupActivity == null || lastLookupActivity.get() != activity)
                && activity instanceof LookupActivity) {
            lastLookupActivity = new WeakReference<>(activity);
        }
        for (WeakReference<? extends Activity> ref : activities) {
            Activity other = ref.get();
            if (other == activity) return; // already recorded
        }
        WeakReference<Activity> ref = new WeakReference<>(activity);
        activities.add(ref);
    }

    /**
     * Removes the given activity and, in the same pass, every entry whose activity was collected,
     * so stale entries are pruned whenever any activity is destroyed.
     */
    public final synchronized void removeActivity(Activity activity) {
        if (activity == null) return;

        for (Iterator<WeakReference<? extends Activity>> iterator = activities.iterator(); iterator.hasNext(); ) {
            WeakReference<? extends Activity> ref = iterator.next();
            if (ref == null) continue;
            Activity other = ref.get();
            if (other == activity || other == null) {
                iterator.remove();
            }
        }
    }

    /**
     * When the stored version code differs from the current one, stores the new code. If the basis
     * plugin flag is set and the stored code was not -1, it also logs the old code with basis
     * readiness: stored 100 and current 101 store 101 and log version_code 100. Separately, unless
     * the debug override is on, a ready basis feature logs the two init flags.
     */
    public static void reportVersionFallback() {
        int oldAppCode = TinyPrefs.getDfmVersionCode();
        boolean basisReady = ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.basis);
        if (oldAppCode != AppEnvironment.appCode) {
            TinyPrefs.setDfmVersionCode(AppEnvironment.appCode);
            if (TinyPrefs.isBasisPluginExists() && oldAppCode != -1) {
                EventParams eventParams = new EventParams();
                eventParams.putInt("version_code", oldAppCode);
                eventParams.putBoolean("basis_ready", basisReady);
                Analytics.instance.logCustomEvent("unexpected_fallback_tiny", eventParams.toString());
            }
        }
        if (AppEnvironment.debugOverride) return;
        if (!basisReady) return;
        EventParams eventParams = new EventParams();
        eventParams.putBoolean("dfm_install_success", AppEnvironment.initialized);
        eventParams.putBoolean("base_ioc_success", AppEnvironment.splitRegistered);
        Analytics.instance.logCustomEvent("abnormal_switch_full", eventParams.toString());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        recordActivity(activity);
        // Classifies how the activity was opened and reports a cold or warm launch.
        LaunchTracker.onActivityLaunch(activity);
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onActivityResume(activity);
        if (AppEnvironment.isMainProcess) {
            PluginManager.get(IAppUsageTrackerPlugin.class).onActivityResumed(activity);
        }
        // Only the first resume starts the fallback report, and only in the main process. The flag
        // is set in other processes too, so they never try again.
        if (!resumeInitDone) {
            resumeInitDone = true;
            if (AppEnvironment.isMainProcess) {
                BackgroundExecutor.execute(TinySprKwaiActivityContext::reportVersionFallback);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Start and stop of the observed lifecycle owner, not of single activities, drive the
        // foreground and background transitions.
        onBecomeForeground();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        onBecomeBackground();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        removeActivity(activity);
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onActivityDestroyed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Clears visibility when an activity starts while in background before any activity has
        // been created.
        if (inBackground && !hasCreatedActivity) {
            activityVisible = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onActivityCreateStart(activity);
        // The persisted count grows by one on every activity create, with no process check, not
        // once per app start.
        int startCount = TinyPrefs.getStartCount();
        TinyPrefs.setStartCount(startCount + 1);
        if (!createInitDone) {
            createInitDone = true;
            if (AppEnvironment.isMainProcess) {
                // Only the first create queues the install-cost report, and only in the main
                // process.
                BackgroundExecutor.execute(CyneNexHelper::reportInstallCost);
            }
        }
        recordActivity(activity);
        hasCreatedActivity = true;
        // A create that happens while still in background marks an activity as visible.
        if (inBackground) {
            activityVisible = true;
        }
        // Closes the create-start hook above, so the plugin brackets the counting and recording
        // done in between.
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onActivityCreateEnd(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    public static final class InstanceHolder {
        public static final TinySprKwaiActivityContext instance = new TinySprKwaiActivityContext();
    }
}
