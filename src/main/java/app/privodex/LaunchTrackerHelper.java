/*
 * Turns process, activity, WebView, video and discovery events into calls on one shared
 * LaunchTracker and decides the launch kind. onApplicationAttach starts a COLD launch; the first
 * non-ignored activity created while none is recorded starts a WARM one unless the state is still
 * COLD; a return to a visible page over 30 seconds after onBackground starts and at once ends a
 * HOT one. A launch ends at an H5 or discovery video first frame or playback failure, at an H5
 * page load when a jump URL is set, at onBackground, when onFrameworkCreateEnd finds no launch
 * component, or on the tracker's timeout.
 */
package app.privodex;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.SystemClock;

import com.velbeno.drabelia.obiwan.plugin.IObiwanLogPlugin;
import com.velbeno.utility.plugin.PluginManager;

import bridge.BridgeRequest;
import lifecycle.LastActivityListener;

import app.launch.LaunchIntentParser;

import app.system.AppEnvironment;

import app.utils.CollectionUtils;
import app.utils.DeviceIdHelper;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * Static hooks that feed lifecycle and page events into the single shared tracker. The discovery
 * hooks, except the video first frame and failure, run without the isTrackingEnabled check that
 * the others make.
 */
public final class LaunchTrackerHelper {
    public static final LaunchTrackerHelper instance = null;
    public static final LaunchTracker tracker = new LaunchTracker();
    /**
     * Activities that reached create end while tracked; while it is non-empty,
     * onActivityCreateBegin starts nothing.
     */
    public static final HashSet<Activity> activities = new HashSet<>();
    /**
     * Set to COLD by onFrameworkCreateEnd, to WARM by onActivityCreateBegin, and back to UNKNOW on
     * background, a HOT launch or a missing launch component; read to choose whether a new launch
     * starts.
     */
    public static volatile LaunchMode launchState = LaunchMode.UNKNOW;
    /**
     * elapsedRealtime of the last onBackground, or 0 when no return is pending.
     */
    public static long lastBackgroundTime;
    // 30秒超时确认为启动
    public static final long hotStartTimeoutMillis = TimeUnit.SECONDS.toMillis(30);

    /**
     * Both the switch value 1 and the main process are needed.
     */
    public static final boolean isTrackingEnabled() {
        if (AppEnvironment.privoDexSwitch == 1 && AppEnvironment.isMainProcess) {
            return true;
        }
        return false;
    }

    public static final void onWebViewLoadUrlStart() {
        if (!isTrackingEnabled()) {
            return;
        } else {
            LaunchTracker.markNode$default(tracker, LaunchNode.webViewLoadUrlStart, 0L, 2);
        }
    }

    public static final void onWebViewLoadUrlEnd() {
        if (!isTrackingEnabled()) {
            return;
        } else {
            LaunchTracker.markNode$default(tracker, LaunchNode.webViewLoadUrlEnd, 0L, 2);
        }
    }

    public static final void onH5VideoFirstFrame(long j) {
        if (!isTrackingEnabled()) {
            return;
        }
        tracker.markNode(LaunchNode.h5VideoFirstFrame, j);
        tracker.finish(FinishReason.firstFrame);
    }

    public static final void onH5PageLoadFinish(long j) {
        if (!isTrackingEnabled()) {
            return;
        }
        tracker.markNode(LaunchNode.h5PageLoadFinish, j);
        // The page load ends the launch only when a jump URL is set; with null or empty it only
        // records the node.
        String jumpUrl = tracker.getJumpUrl();
        boolean z = true;
        if (jumpUrl != null && jumpUrl.length() != 0) {
            z = false;
        }
        if (z) {
            return;
        } else {
            tracker.finish(FinishReason.onH5PageLoadFinish);
        }
    }

    public static final void onPlaybackFailed(long j) {
        if (!isTrackingEnabled()) {
            return;
        } else {
            tracker.markNode(LaunchNode.playbackFailed, j);
            tracker.finish(FinishReason.playFailure);
        }
    }

    public static final void onApplicationAttach(long j) {
        if (!isTrackingEnabled()) {
            return;
        }
        // Convert the elapsed-realtime attach time to wall-clock time; later values are clamped to now
        long delta = j - SystemClock.elapsedRealtime();
        // For example attach at 1000 ms elapsed with elapsed now 1500 gives delta -500, so the
        // start is 500 ms before the current wall time; a positive delta adds 0.
        long startTime = (delta >= 0 ? 0 : delta) + System.currentTimeMillis();
        LaunchTracker tracker2 = tracker;
        tracker2.startLaunch(LaunchMode.COLD, startTime);
        // Marked at the current time, so this offset is about the time from attach to this call.
        LaunchTracker.markNode$default(tracker2, LaunchNode.frameworkAttachEnd, 0, 2);
    }

    public static final void onFrameworkOnCreateStart() {
        if (!isTrackingEnabled()) {
            return;
        }
        LaunchTracker.markNode$default(tracker, LaunchNode.frameworkOnCreateStart, 0, 2);
    }

    public static final void onFrameworkCreateEnd(Context context) {
        if (!isTrackingEnabled()) {
            return;
        } else {
            LaunchTracker.markNode$default(tracker, LaunchNode.frameworkCreateEnd, 0, 2);
            // A non-null component from another package leaves launchState unchanged; null ends
            // the launch at once with onApplicationCreateEnd.
            ComponentName b = DeviceIdHelper.getLaunchComponent();
            if (b != null) {
                if (!LaunchIntentParser.isSameAppPackage(context, b.getPackageName())) {
                    return;
                }
                launchState = LaunchMode.COLD;
            } else {
                launchState = LaunchMode.UNKNOW;
                tracker.finish(FinishReason.onApplicationCreateEnd);
            }
        }
    }


    /**
     * Activities of these two types are skipped by every activity hook here.
     */
    public static final boolean isIgnoredActivity(Activity activity) {
        return activity instanceof BridgeRequest || activity instanceof LastActivityListener;
    }

    public static final void onActivityCreateBegin(Activity activity) {
        if (isIgnoredActivity(activity)) {
            return;
        }
        if (!isTrackingEnabled()) {
            return;
        }
        if (!CollectionUtils.isEmpty(activities)) {
            return;
        }
        // A COLD state keeps the base time set at attach; any other state restarts the tracker as
        // WARM with the current time.
        if (launchState != LaunchMode.COLD) {
            launchState = LaunchMode.WARM;
            LaunchTracker.startLaunch$default(tracker, LaunchMode.WARM, 0L, 2);
        }
        LaunchTracker.markNode$default(tracker, LaunchNode.activityCreateBegin, 0, 2);
        // Each accepted create begin replaces the tracked activity, and only that one passes
        // isTrackedActivity later.
        tracker.setActivityRef(activity);
    }

    public static final void onActivityCreateEnd(Activity activity) {
        if (isIgnoredActivity(activity)) {
            return;
        }
        if (!isTrackingEnabled()) {
            return;
        } else if (!tracker.isTrackedActivity(activity)) {
            return;
        } else {
            // Adding here makes later create begins skip until destroys empty the set again.
            activities.add(activity);
            LaunchTracker.markNode$default(tracker, LaunchNode.activityCreateEnd, 0, 2);
        }
    }

    public static final void onActivityDestroy(Activity activity) {
        if (!isIgnoredActivity(activity)) {
            if (!isTrackingEnabled()) {
                return;
            } else {
                // Once the set is empty, the next create begin can start a new WARM launch.
                activities.remove(activity);
            }
        }
    }

    public static final void onActivityPageVisible(Activity activity) {
        if (isIgnoredActivity(activity)) {
            return;
        }
        if (!isTrackingEnabled()) {
            return;
        }
        if (!tracker.isTrackedActivity(activity)) {
            return;
        } else {
            LaunchTracker.markNode$default(tracker, LaunchNode.activityPageVisible, 0, 2);
            // Coming back after more than 30 s in the background counts as a HOT launch that is
            // reported immediately, unless the state is WARM. Either way the pending time is
            // cleared, so only the first return after a background counts.
            if (lastBackgroundTime != 0L && SystemClock.elapsedRealtime() - lastBackgroundTime > hotStartTimeoutMillis) {
                // With background at 100000 ms elapsed and the page visible at 140000, the 40000
                // ms gap exceeds 30000 and reaches here; at 120000 the 20000 ms gap goes to the
                // else branch.
                if (launchState != LaunchMode.WARM) {
                    launchState = LaunchMode.UNKNOW;
                    // Starting HOT keeps the earlier node times, and finish reports it straight
                    // away.
                    LaunchTracker.startLaunch$default(tracker, LaunchMode.HOT, 0L, 2);
                    tracker.finish(FinishReason.onHotAcivityResume);
                }
                lastBackgroundTime = 0L;
            } else {
                lastBackgroundTime = 0L;
            }
        }

    }

    public static final void onBackground() {
        if (!isTrackingEnabled()) {
            return;
        } else {
            // Resetting to UNKNOW lets the next first activity start a WARM launch.
            launchState = LaunchMode.UNKNOW;
            lastBackgroundTime = SystemClock.elapsedRealtime();
            // Has no effect if the launch already finished.
            tracker.finish(FinishReason.onBackGround);
            PluginManager.get(IObiwanLogPlugin.class).i("TinyApmTrackerWrapper", "onBackground");
        }
    }

    public static final void setJumpUrl(String str) {
        if (!isTrackingEnabled()) {
            return;
        } else {
            tracker.setJumpUrl(str);
        }
    }

    public static final void onEnterInterestDiscovery() {
        // Sets the reported flag to 1; startLaunch does not clear it when a new launch starts.
        tracker.setEnterDiscoveryPage(1);
        LaunchTracker.markNode$default(tracker, LaunchNode.enterInterestDiscovery, 0, 2);
    }

    public static final void onRequestDiscoveryFeedStart() {
        LaunchTracker.markNode$default(tracker, LaunchNode.requestDiscoveryFeedStart, 0, 2);
    }

    public static final void onRequestDiscoveryFeedEnd() {
        LaunchTracker.markNode$default(tracker, LaunchNode.requestDiscoveryFeedEnd, 0, 2);
    }

    public static final void onParseDiscoveryDataStart() {
        LaunchTracker.markNode$default(tracker, LaunchNode.parseDiscoveryDataStart, 0, 2);
    }

    public static final void onParseDiscoveryDataEnd() {
        LaunchTracker.markNode$default(tracker, LaunchNode.parseDiscoveryDataEnd, 0, 2);
    }

    public static final void onDiscoveryVideoFirstFrame() {
        if (!isTrackingEnabled()) {
            return;
        }
        LaunchTracker.markNode$default(tracker, LaunchNode.discoveryVideoFirstFrame, 0, 2);
        // Ends the launch like the H5 first frame, under its own reason code 8.
        tracker.finish(FinishReason.discoveryVideoFirstFrame);
    }

    public static final void onDiscoveryVideoPlaybackFailed() {
        if (!isTrackingEnabled()) {
            return;
        }
        LaunchTracker.markNode$default(tracker, LaunchNode.discoveryVideoPlaybackFailed, 0, 2);
        tracker.finish(FinishReason.discoveryVideoPlayFailure);
    }


}
