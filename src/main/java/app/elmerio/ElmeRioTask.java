/*
 * For the main process, marks the app as launched in TinyPrefs. Only when
 * AppEnvironment.debugOverride is set, it also registers a split init event and starts background
 * split work on InitExecutor. On Android 9 and lower only the install step runs; newer versions
 * run the same install step and may then register a dex2oat callback. Each step is gated by
 * TinyPrefs flags and CyneNexHelper state. Each logs its cost as a custom analytics event only
 * when CyneNexHelper is initialized and the basis split feature is ready.
 */
package app.elmerio;

import android.os.Build;
import android.os.SystemClock;

import app.common.TinyPrefs;
import json.EventParams;
import split.SplitGroup;
import app.log3.Analytics;
import app.log3.AppLogger;
import app.dexopt.OdexUtils;
import kotlin.Unit;
import app.split.CyneNexHelper;
import app.split.SplitManager;
import app.system.AppEnvironment;
import app.util.StringChecks;
import app.utils.ActivityLifecycleHelper;

import com.kwai.oversea.split.event.SplitApkDex2OatFinishEvent;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.plugin.PluginManager;

public final class ElmeRioTask extends BaseInitTask {
    public static final ElmeRioTask INSTANCE = new ElmeRioTask();

    @Override
    public void executeInner() {
        if (AppEnvironment.isMainProcess) {
            TinyPrefs.setTinyAppLaunched(true);
        }

        if (AppEnvironment.debugOverride) {
            PluginManager.get(ITinyBusinessPlugin.class).registerSplitInitEvent();

            // SDK_INT <= P means API level 28 or lower.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                this.runAsync(SplitInstallRunnable.INSTANCE);
            } else {
                this.runAsync(SplitDex2OatRunnable.INSTANCE);
            }
        }

    }

    @Override
    public String getName() {
        return "ElmeRioTask";
    }

    public static final class SplitDex2OatRunnable implements Runnable {
        public static final SplitDex2OatRunnable INSTANCE = new SplitDex2OatRunnable();

        @Override
        public final void run() {
            long start;
            // Runs only if the basis download was triggered, the below-10 dex2oat flag is unset
            // and CyneNexHelper is not yet initialized. Cost is wall-clock milliseconds around
            // initCyneNexWithFlags.
            if (TinyPrefs.isBasisDownloadTriggered() && !TinyPrefs.isDex2oatFinishedBelow10() && !CyneNexHelper.isCompatInitialized()) {
                start = System.currentTimeMillis();
                CyneNexHelper.initCyneNexWithFlags(false, 1);
                long cost = System.currentTimeMillis() - start;
                if (CyneNexHelper.isCompatInitialized() && ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.basis)) {
                    AppLogger logger = Analytics.logger;

                    EventParams params = new EventParams();
                    params.putLong("cost", cost);
                    logger.logCustomEvent("cynenex_async_install", params.toString());
                }
            }

            // Needs the above-10 flag unset and CyneNexHelper initialized with the basis feature
            // ready, either by the step above or earlier. Start uses elapsedRealtime because
            // reportDex2OatResult subtracts from elapsedRealtime.
            if (TinyPrefs.isBasisDownloadTriggered() && !TinyPrefs.isDex2oatFinishedAbove10() && CyneNexHelper.isCompatInitialized() && ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.basis)) {
                start = SystemClock.elapsedRealtime();
                // OdexUtils later invokes the callback with a success flag and an exception name,
                // which SplitDex2OatCallback forwards to onDex2OatFinished.
                OdexUtils.registerCallback(new SplitDex2OatCallback(start));
            }

        }

        public static Unit onDex2OatFinished(long start, boolean isSuccess, String exceptionName) {
            reportDex2OatResult(start, isSuccess, exceptionName);
            return Unit.INSTANCE;
        }

        public static final Unit reportDex2OatResult(long start, boolean isSuccess, String exceptionName) {
            // Example: a start of 10000 and elapsedRealtime of 12500 on completion give a cost of
            // 2500 ms.
            long cost = SystemClock.elapsedRealtime() - start;
            // The finish event is posted for every outcome, before the readiness check that gates
            // logging.
            ActivityLifecycleHelper.getInstance().post(new SplitApkDex2OatFinishEvent());
            if (CyneNexHelper.isCompatInitialized() && ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.basis)) {
                AppLogger logger = Analytics.logger;

                EventParams params = new EventParams();
                params.putBoolean("success", isSuccess);
                params.putLong("cost", cost);
                // "msg" is added only for a non-empty exception name.
                if (StringChecks.isNotEmpty(exceptionName)) {
                    params.putString("msg", exceptionName);
                }

                logger.logCustomEvent("cynenex_async_dex2oat", params.toString());
            }

            return Unit.INSTANCE;
        }
    }

    public static final class SplitInstallRunnable implements Runnable {
        public static final SplitInstallRunnable INSTANCE = new SplitInstallRunnable();

        @Override
        public final void run() {
            // Same gate, timing and event as the install step of SplitDex2OatRunnable, with no
            // dex2oat step after it.
            if (TinyPrefs.isBasisDownloadTriggered() && !TinyPrefs.isDex2oatFinishedBelow10() && !CyneNexHelper.isCompatInitialized()) {
                long start = System.currentTimeMillis();
                CyneNexHelper.initCyneNexWithFlags(false, 1);
                long cost = System.currentTimeMillis() - start;
                if (CyneNexHelper.isCompatInitialized() && ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.basis)) {
                    AppLogger logger = Analytics.logger;

                    EventParams params = new EventParams();
                    params.putLong("cost", cost);
                    logger.logCustomEvent("cynenex_async_install", params.toString());
                }
            }

        }
    }
}
