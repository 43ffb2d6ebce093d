/*
 * Runs the safe-mode cleanup round and records its timing. startSafeMode marks entry, starts a
 * CleanupThread and blocks the caller on a one-count latch for up to timeoutSeconds. The thread
 * increments the stored enter count, requests the cleanup config, hands the response to
 * SafeModeCleaner and then counts the latch down. The stage flags and the start and end times feed
 * reportTimeCost, which sends at most one analytics event per instance, and only after
 * enableSafeMode has run.
 */
package app.info;

import android.content.Context;

import app.log3.Analytics;
import com.velbeno.bugly.CrashReporter;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import org.json.JSONObject;
import kotlin.Unit;

public final class SafeModeController {
    public static final ControllerCompanion Companion = new ControllerCompanion();
    public static final SafeModeController INSTANCE = new SafeModeController();
    /**
     * Set on the first report, so later reportTimeCost calls do nothing.
     */
    public boolean mReported;
    /**
     * mStartTime is set by enableSafeMode and mEndTime in the finally block of startSafeMode; the
     * reported total is their difference, so it is meaningful only after both have run.
     */
    public long mStartTime;
    public long mEndTime;
    public boolean mEnteredSafeMode;
    public boolean mCleanCountdown;
    public boolean mCleanConfigStart;
    public boolean mSafeModeEnabled;
    public int maxCount;
    public AppInfoProvider mTinySafeModeConfiguration;
    /**
     * Created with count 1 and never replaced, so after the first countDown every later await
     * returns at once.
     */
    public CountDownLatch mLatch = new CountDownLatch(1);
    public final long timeoutSeconds;

    public final void reportSafeModeCost(Map<String, ? extends Object> map) {
        this.reportTimeCost(map);
    }

    /**
     * Fixed keys are written first and the map's entries after, so a map key such as "total"
     * replaces the computed value. Failures while building the JSON are logged, and mReported
     * stays true.
     */
    public final void reportTimeCost(Map<String, ? extends Object> map) {
        if (mSafeModeEnabled) {
            if (mReported) {
                return;
            }

            mReported = true;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("total", mEndTime - mStartTime);
                jsonObject.put("maxCount", maxCount);
                jsonObject.put("stageEnteredReallySafeMode", mEnteredSafeMode);
                jsonObject.put("stageCleanConfigStart", mCleanConfigStart);
                jsonObject.put("stageCleanCountdown", mCleanCountdown);
                Iterator iterator = map.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    jsonObject.put((String) entry.getKey(), entry.getValue());
                }
                String value = "启动后上报 key=safemode_time_cost: " + jsonObject.toString();
                Analytics.logger.logCustomEvent("tiny_safemode_time_cost", jsonObject.toString());
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }

    }


    /**
     * The steps run in this order so the configuration exists before the thread reads it. Any
     * throwable is logged, and mEndTime is set even on failure.
     */
    public final void startSafeMode(Context context, int MaxCount) {
        try {
            this.maxCount = MaxCount;
            this.markEnteredSafeMode();
            this.createConfiguration();
            this.startCleanupThread(context);
            this.awaitCleanup();
        } catch (Throwable e) {
            CrashReporter.logException(e);
        } finally {
            this.mEndTime = System.currentTimeMillis();
        }

    }

    public final void awaitCleanup() throws InterruptedException {
        // Returns when the thread counts down or after timeoutSeconds, whichever comes first; the
        // caller proceeds either way, and the thread may still be running.
        this.mLatch.await(timeoutSeconds, TimeUnit.SECONDS);
        StartupReporter reporter = StartupReporter.INSTANCE;
    }

    public final void createConfiguration() {
        this.mTinySafeModeConfiguration = new AppInfoProvider(false);
    }

    public final void startCleanupThread(Context context) {
        (new SafeModeController.CleanupThread(this, context)).start();
    }

    public final void markEnteredSafeMode() {
        this.mEnteredSafeMode = true;
    }

    public final void enableSafeMode() {
        this.mSafeModeEnabled = true;
        this.mStartTime = System.currentTimeMillis();
    }

    public final void exitSafeMode() {
        StartupReporter reporter = StartupReporter.INSTANCE;
        // The gate resets the launch-failed count whenever it has a config; the enter count here
        // is reset only if enableSafeMode has run.
        SafeModeGate.exitSafeMode("安全模式退出");
        if (this.mSafeModeEnabled) {
            SafeModeCounter.resetCount();
        }

    }

    public SafeModeController() {
        this.timeoutSeconds = (long) 3;
    }

    public final CountDownLatch getMLatch() {
        return this.mLatch;
    }

    public static final class ControllerCompanion {
        public ControllerCompanion() {
        }

        public final SafeModeController getInstance() {
            return SafeModeController.INSTANCE;
        }
    }

    public static final class CleanupThread extends Thread {
        public final SafeModeController controller;
        public final Context context;

        @Override
        public void run() {
            this.controller.mCleanConfigStart = true;

            try {
                // The count is incremented before the request, so a failed request still counts: a
                // stored 1 becomes 2, and 2 is passed as crashCount.
                int crashCount = SafeModeCounter.incrementCount();
                AppInfoProvider configuration = this.controller.mTinySafeModeConfiguration;

                Response response = TinyRequests.sendRequest(configuration, "SafeModeClean");
                // A null response skips cleaning; the latch is still released in finally.
                if (response != null) {
                    SafeModeCleaner cleaner = SafeModeCleaner.INSTANCE;
                    SafeModeCleaner.handleCleanConfigResponse(response, this.context, crashCount, new CleanupCallback(this.controller));
                }
            } catch (Exception e) {
                StartupReporter reporter = StartupReporter.INSTANCE;
                CrashReporter.logException(e);
            } finally {
                // mCleanCountdown is set before countDown, so a thread released by the latch
                // reads true.
                this.controller.mCleanCountdown = true;
                this.controller.getMLatch().countDown();
            }

        }

        public static final Unit onFilesCleaned(SafeModeController controller) {
            Objects.requireNonNull(controller);
            return Unit.INSTANCE;
        }

        public static Unit runCallback(SafeModeController controller) {
            onFilesCleaned(controller);
            return Unit.INSTANCE;
        }

        public CleanupThread(SafeModeController controller, Context context) {
            super("tiny_safe_mode_cleanup_config");
            this.controller = controller;
            this.context = context;
        }
    }
}
