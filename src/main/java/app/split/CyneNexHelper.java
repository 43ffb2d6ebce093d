/*
 * Applies Play Core SplitCompat so installed splits become usable in the app and its activities,
 * and reports install state to analytics. The init methods funnel into initCyneNexInternal, which
 * installs SplitCompat on the application and sets the shared volatile compatInitialized flag. The
 * apply methods take activities from AppEnvironment's service instance when isConnected() is true,
 * and otherwise from the local ActivityStack singleton, then install SplitCompat on each.
 * reportInstallCost logs a feature_installation event with per-group readiness and timing values.
 */
package app.split;

import json.EventParams;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.dexopt.OdexUtils;
import app.log3.Analytics;
import app.system.AppEnvironment;
import app.utils.ActivityLifecycleHelper;
import app.utils.CollectionUtils;

import com.google.android.play.core.splitcompat.SplitCompat;

import com.kwai.oversea.split.event.SplitCompatInitFinishEvent;
import com.velbeno.utility.singleton.Singleton;

import split.SplitGroup;

import app.activity.ActivityStack;

import java.lang.ref.WeakReference;
import java.util.List;

public final class CyneNexHelper {
    /**
     * Set to true by initCyneNexInternal after SplitCompat.install; volatile so other threads see
     * the change without a lock.
     */
    public static volatile boolean compatInitialized;

    public static final boolean isCompatInitialized() {
        return compatInitialized;
    }

    /**
     * Same as applyContext(null), so it targets the current top activity.
     */
    public static final void applyCurrentActivity() {
        applyContext(null);
    }

    public static final void applyActivityStack() {
        System.currentTimeMillis();
        try {
            if (AppEnvironment.isConnected()) {
                List<WeakReference<? extends Activity>> references = AppEnvironment.getServiceInstance().getActivityReferences();
                // Every live activity in the list is handled, and the top activity is used only
                // when the list is empty; weak references that were already cleared are skipped.
                if (!CollectionUtils.isEmpty(references)) {
                    for (WeakReference<? extends Activity> weakReference : references) {
                        Activity activity = weakReference.get();
                        if (activity != null) {
                            SplitCompat.installActivity(activity);
                        }
                    }
                } else {
                    Activity topActivity = AppEnvironment.getServiceInstance().getTopActivity();
                    if (topActivity != null) {
                        SplitCompat.installActivity(topActivity);
                    }
                }
            } else {
                List<WeakReference<? extends Activity>> stackReferences = Singleton.get(ActivityStack.class).getActivityReferences();
                if (!CollectionUtils.isEmpty(stackReferences)) {
                    for (WeakReference<? extends Activity> stackReference : stackReferences) {
                        Activity stackActivity = stackReference.get();
                        if (stackActivity != null) {
                            SplitCompat.installActivity(stackActivity);
                        }
                    }
                } else {
                    Activity stackTopActivity = Singleton.get(ActivityStack.class).getTopActivity();
                    if (stackTopActivity != null) {
                        SplitCompat.installActivity(stackTopActivity);
                    }
                }
            }
        } catch (Throwable th) {
        }
        System.currentTimeMillis();
    }

    /**
     * With mask 1, as initCyneNex passes, skip becomes false whatever the caller gave; with mask 0
     * the caller's skip is kept.
     */
    public static void initCyneNexWithFlags(boolean skip, int mask) {
        // Bit 0 of the mask means "use the default", which is not to skip.
        if ((mask & 1) != 0) {
            skip = false;
        }
        initCyneNexInternal(skip);
    }

    public static final void reportInstallCost() {
        EventParams eventParams = new EventParams();
        for (SplitGroup splitGroup : SplitGroup.values()) {
            // Only groups that are neither candidate downloads nor language splits are reported,
            // each under its enum name.
            if (!splitGroup.isCandidateDownload() && !splitGroup.isSplitLanguage()) {
                eventParams.putBoolean(splitGroup.name(), ((SplitManager) SplitManager.getInstance()).isFeatureReady(splitGroup));
            }
        }
        long installCost = AppEnvironment.processStartTime;
        // Each timing value is added only when it is non-negative, so a negative value leaves its
        // key out of the event.
        if (installCost >= 0) {
            eventParams.putNumber("install_cost", installCost);
        }
        long baseIocCost = AppEnvironment.pidStart;
        if (baseIocCost >= 0) {
            eventParams.putNumber("base_ioc_cost", baseIocCost);
        }
        long disableClassVerifyCost = AppEnvironment.lastResumeTime;
        if (disableClassVerifyCost >= 0) {
            eventParams.putNumber("disable_class_verify_cost", disableClassVerifyCost);
        }
        // basis_odex_exists is reported only on Android 10 (API 29) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            eventParams.putBoolean("basis_odex_exists", OdexUtils.odexExists());
        }
        Analytics.AnalyticsLogger.logCustomEvent("feature_installation", eventParams.toString());
    }

    public static final void initCyneNexInternal(boolean skip) {
        boolean notifyFinish;
        if (!skip) {
            System.currentTimeMillis();
            // Computed before compatInitialized is set, so it sees the previous state. On API 28
            // or lower it is true when a repeat init finds the basis group ready, or on a debug
            // build's first init. E.g. a first release-build init on API 28 posts nothing, and a
            // later one after basis is installed posts the event.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ((compatInitialized && ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.basis)) || (AppEnvironment.isDebugBuild && !compatInitialized))) {
                notifyFinish = true;
            } else {
                notifyFinish = false;
            }
            // Runs on every call that is not skipped, even if SplitCompat was already initialized.
            SplitCompat.install(AppEnvironment.getApplication());
            compatInitialized = true;
            if (notifyFinish) {
                ActivityLifecycleHelper.getInstance().post(new SplitCompatInitFinishEvent());
            }
            System.currentTimeMillis();
        }
    }

    public static final void initCyneNex() {
        initCyneNexWithFlags(false, 1);
    }

    /**
     * A null context falls back to the top activity from the service instance or from
     * ActivityStack; if there is none, nothing is installed.
     */
    public static final void applyContext(Context context) {
        System.currentTimeMillis();
        Context target = context;
        if (target == null) {
            if (AppEnvironment.isConnected()) {
                target = AppEnvironment.getServiceInstance().getTopActivity();
            } else {
                target = Singleton.get(ActivityStack.class).getTopActivity();
            }
        }
        if (target != null) {
            SplitCompat.installActivity(target);
        }
        System.currentTimeMillis();
    }
}
