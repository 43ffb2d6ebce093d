/*
 * Runs the basis split's dex2oat step on a background thread. On API 28 and below it only
 * initializes CyneNex and marks the step finished. On newer releases it starts an async dex2oat
 * whose callback later calls onDex2OatFinished. Either way the outcome sets DfmManager ready and
 * posts progress 100. A throw clears DfmManager.dex2OatStarted so that postDex2OatTask can run
 * this task again.
 */
package dfm.loader;

import android.os.Build;
import android.os.SystemClock;

import app.util.StringChecks;
import app.dexopt.OdexUtils;
import json.EventParams;
import kotlin.Unit;
import app.log3.AppLogger;
import app.log3.Analytics;
import app.common.TinyPrefs;
import app.split.CyneNexHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Dex2OatTask implements Runnable {

    public static final Dex2OatTask INSTANCE = new Dex2OatTask();

    @Override
    public final void run() {
        try {
            // P is API 28, so this branch covers every release that uses the Below10 preference.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                CyneNexHelper.initCyneNexWithFlags(false, 1);
                TinyPrefs.setDex2oatFinishedBelow10(true);
                DfmManager manager = DfmManager.INSTANCE;
                DfmManager.isReady = true;
                DfmManager.isLoading = false;
                manager.updateProgress(100);
                return;
            }
            CyneNexHelper.initCyneNexWithFlags(false, 1);
            // elapsedRealtime is monotonic, so the cost computed in the callback is not skewed by
            // wall-clock changes.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            OdexUtils.dex2OatAsync(new DexOptCallback(elapsedRealtime));
        } catch (Throwable unused) {
            // Clearing the flag lets a later postDex2OatTask retry.
            AtomicBoolean atomicBoolean = DfmManager.dex2OatStarted;
            atomicBoolean.set(false);
        }
    }

    /**
     * Sets the Above10 flag, isReady and progress 100 whether success is true or false, so a
     * failed compile still ends loading.
     */
    public static final Unit onDex2OatFinished(long startTime, boolean success, String message) {
        TinyPrefs.setDex2oatFinishedAbove10(true);
        DfmManager manager = DfmManager.INSTANCE;
        DfmManager.isReady = true;
        DfmManager.isLoading = false;
        // For example, a start of 1000 and a finish at 4500 log a cost of 3500 ms.
        long cost = SystemClock.elapsedRealtime() - startTime;
        AppLogger logger = Analytics.logger;
        EventParams params = new EventParams();
        params.addBoolean("success", success);
        params.addLong("cost", cost);
        // The msg key is omitted for a null or empty message.
        if (StringChecks.isNotEmpty(message)) {
            params.addString("msg", message);
        }
        Unit result = Unit.INSTANCE;
        logger.logCustomEvent("cynenex_async_dex2oat", params.toString());
        manager.updateProgress(100);
        return result;
    }

    /**
     * DexOptCallback calls this method, and the Unit it returns is discarded.
     */
    public static Unit handleDex2OatResult(long startTime, boolean success, String message) {
        onDex2OatFinished(startTime, success, message);
        return Unit.INSTANCE;
    }
}
