/*
 * Times one launch: startLaunch fixes the base wall-clock time and posts the timeout task with a
 * delay of 60000, markNode stores each checkpoint's offset from that base, and finish cancels the
 * timeout and hands the tracker to ReportTask on a background executor. The finished flag makes
 * finish act once per started launch, whichever of the hooks or the timeout reaches it first.
 */
package app.privodex;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import executor.BackgroundExecutor;

import app.info.LaunchStage;
import app.info.StartupReporter;
import app.info.PrivoDexHooks;

import app.StartupRequestReporter;

import app.utils.LocaleUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class LaunchTracker {

    /**
     * Weak, so the tracked activity can still be collected; isTrackedActivity then returns false.
     */
    public WeakReference<Activity> activityRef;
    public boolean finished;
    public String jumpUrl;
    public int enterDiscoveryPage;

    public LaunchMode launchMode = LaunchMode.COLD;
    public long launchTimeMillis = -1;
    /**
     * Keyed by node name; values are milliseconds after launchTimeMillis.
     */
    public final ConcurrentHashMap<String, Long> nodeTimes = new ConcurrentHashMap<>();

    // Ends the launch if it is still running when the timeout fires
    public final Runnable timeoutTask = () -> {
        LaunchTracker.this.finish(FinishReason.Timeout);
    };

    public LaunchNode currentNode = LaunchNode.unknow;

    /**
     * Bit 2 of i set means the caller gave no time, so -1 is passed and markNode uses the current
     * time; e.g. i = 2 gives 2 & 2 = 2.
     */
    public static void markNode$default(LaunchTracker launchTracker,
                                        LaunchNode launchNode, long j, int i) {
        boolean z = (i & 2) != 0;
        launchTracker.markNode(launchNode, z ? -1 : j);
    }

    public final void setActivityRef(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public final void setJumpUrl(String str) {
        jumpUrl = str;
    }

    public final String getJumpUrl() {
        return jumpUrl;
    }

    public final void setEnterDiscoveryPage(int i) {
        enterDiscoveryPage = i;
    }

    public final int getEnterDiscoveryPage() {
        return enterDiscoveryPage;
    }

    public final void markNode(LaunchNode launchNode, long j) {
        if (j == -1) {
            j = System.currentTimeMillis();
        }
        // Only the first mark of a node per launch is kept; a repeat still moves currentNode.
        if (!nodeTimes.containsKey(launchNode.getNodeName())) {
            nodeTimes.put(launchNode.getNodeName(), j - launchTimeMillis);
        }
        currentNode = launchNode;
    }

    public static void startLaunch$default(
            LaunchTracker launchTracker,
            LaunchMode launchMode, long j, int i) {
        boolean z = (i & 2) != 0;
        launchTracker.startLaunch(launchMode, z ? -1 : j);
    }

    public final void startLaunch(LaunchMode launchMode,
                                  long l) {
        this.launchMode = launchMode;
        if (l == -1) {
            l = System.currentTimeMillis();
        }
        // Removing first means a restart replaces the pending timeout instead of adding a second
        // one.
        LocaleUtils.removeCallbacks(timeoutTask);
        LocaleUtils.postDelayed(timeoutTask, 60000L);
        finished = false;
        switch (launchMode) {
            case COLD:
                nodeTimes.clear();
                launchTimeMillis = l;
                break;
            case WARM:
                nodeTimes.clear();
                launchTimeMillis = l;
                break;
            // HOT and UNKNOW keep the earlier node times and base time, so their offsets stay
            // measured from the last COLD or WARM start.
            default:
                break;
        }
    }

    public final void finish(FinishReason finishReason) {
        if (finished) {
            return;
        }
        LocaleUtils.removeCallbacks(timeoutTask);
        finished = true;
        StartupReporter startupReporter = StartupReporter.INSTANCE;
        PrivoDexHooks.onLaunchStage(LaunchStage.APP_LAUNCH_FINISH);
        StartupRequestReporter.onOpportunity(1);
        // ReportTask gets the tracker itself, so it reads node times and currentNode when it runs
        // rather than at this call.
        BackgroundExecutor.execute(new ReportTask(finishReason, this));
    }

    public final boolean isTrackedActivity(Activity activity) {
        return activity != null && Intrinsics.areEqual(activityRef != null ? (Activity) activityRef.get() : null, activity);
    }

}
