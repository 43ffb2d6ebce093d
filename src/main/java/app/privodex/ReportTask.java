package app.privodex;

import com.google.gson.Gson;

import net.ellazo.GsonHolder;
import app.log3.Analytics;

/**
 * Builds a LaunchInfo from the tracker and logs it as JSON. The tracker is read when this runs,
 * not when finish was called, so marks made in between are included.
 */
public final class ReportTask implements Runnable {
    public final FinishReason finishReason;
    public final LaunchTracker tracker;

    public ReportTask(FinishReason finishReason, LaunchTracker tracker) {
        this.finishReason = finishReason;
        this.tracker = tracker;
    }

    @Override
    public void run() {
        Gson gson = GsonHolder.INSTANCE.getGson();
        LaunchInfo launchInfo = new LaunchInfo();
        FinishReason finishReason = this.finishReason;
        LaunchTracker tl = this.tracker;
        launchInfo.reason = finishReason.getReason();
        launchInfo.mode = tl.launchMode.getModel();
        String jumpUrl = tl.getJumpUrl();
        // A null jump URL is sent as an empty string.
        if (jumpUrl == null) {
            jumpUrl = "";
        }
        launchInfo.jumpUrl = jumpUrl;
        launchInfo.finishStatus = tl.currentNode.getNodeName();
        launchInfo.enterDiscoveryPage = tl.getEnterDiscoveryPage();
        // WARM cost runs from activityCreateBegin to the last marked node. For example, a last
        // node at 820 and activityCreateBegin at 5 give 815. A missing node counts as 0.
        if (launchInfo.mode == LaunchMode.WARM.getModel()) {
            Long l = tl.nodeTimes.get(tl.currentNode.getNodeName());
            long j = l == null ? 0L : l;
            Long l2 = tl.nodeTimes.get(LaunchNode.activityCreateBegin.getNodeName());
            launchInfo.totalCost = j - (l2 == null ? 0L : l2);
        } else if (launchInfo.mode == LaunchMode.COLD.getModel()) {
            Long l = tl.nodeTimes.get(tl.currentNode.getNodeName());
            launchInfo.totalCost = l == null ? 0
                    : l;
        } else {
            // HOT and UNKNOW launches always report a cost of 0.
            launchInfo.totalCost = 0;
        }
        // Nodes not marked in this launch are sent as 0. A 0 here can mean either absent or marked
        // at the start instant.
        LaunchInfo.LaunchTimes launchTimes = new LaunchInfo.LaunchTimes();
        Long l3 = tl.nodeTimes.get(LaunchNode.frameworkAttachEnd.getNodeName());
        launchTimes.frameworkAttachEnd = l3 == null ? 0L : l3;
        Long l4 = tl.nodeTimes.get(LaunchNode.frameworkOnCreateStart.getNodeName());
        launchTimes.frameworkCreateStart = l4 == null ? 0L : l4;
        Long l5 = tl.nodeTimes.get(LaunchNode.frameworkCreateEnd.getNodeName());
        launchTimes.frameworkCreateEnd = l5 == null ? 0L : l5;
        Long l6 = tl.nodeTimes.get(LaunchNode.activityCreateBegin.getNodeName());
        launchTimes.activityCreateBegin = l6 == null ? 0L : l6;
        Long l7 = tl.nodeTimes.get(LaunchNode.activityCreateEnd.getNodeName());
        launchTimes.activityCreateEnd = l7 == null ? 0L : l7;
        Long l8 = tl.nodeTimes.get(LaunchNode.activityPageVisible.getNodeName());
        launchTimes.activityPageVisible = l8 == null ? 0L : l8;
        Long l9 = tl.nodeTimes.get(LaunchNode.webViewLoadUrlStart.getNodeName());
        launchTimes.webViewLoadUrlStart = l9 == null ? 0L : l9;
        Long l10 = tl.nodeTimes.get(LaunchNode.webViewLoadUrlEnd.getNodeName());
        launchTimes.webViewLoadUrlEnd = l10 == null ? 0L : l10;
        Long l11 = tl.nodeTimes.get(LaunchNode.h5VideoFirstFrame.getNodeName());
        launchTimes.h5VideoFirstFrame = l11 == null ? 0L : l11;
        Long l12 = tl.nodeTimes.get(LaunchNode.h5PageLoadFinish.getNodeName());
        launchTimes.h5PageLoadFinish = l12 == null ? 0L : l12;
        Long l13 = tl.nodeTimes.get(LaunchNode.playbackFailed.getNodeName());
        launchTimes.playbackFailed = l13 == null ? 0L : l13;
        Long l14 = tl.nodeTimes.get(LaunchNode.enterInterestDiscovery.getNodeName());
        launchTimes.enterInterestDiscovery = l14 == null ? 0L : l14;
        Long l15 = tl.nodeTimes.get(LaunchNode.requestDiscoveryFeedStart.getNodeName());
        launchTimes.requestDiscoveryFeedStart = l15 == null ? 0L : l15;
        Long l16 = tl.nodeTimes.get(LaunchNode.requestDiscoveryFeedEnd.getNodeName());
        launchTimes.requestDiscoveryFeedEnd = l16 == null ? 0L : l16;
        Long l17 = tl.nodeTimes.get(LaunchNode.parseDiscoveryDataStart.getNodeName());
        launchTimes.parseDiscoveryDataStart = l17 == null ? 0L : l17;
        Long l18 = tl.nodeTimes.get(LaunchNode.parseDiscoveryDataEnd.getNodeName());
        launchTimes.parseDiscoveryDataEnd = l18 == null ? 0L : l18;
        Long l19 = tl.nodeTimes.get(LaunchNode.discoveryVideoFirstFrame.getNodeName());
        launchTimes.discoveryVideoFirstFrame = l19 == null ? 0L : l19;
        Long l20 = tl.nodeTimes.get(LaunchNode.discoveryVideoPlaybackFailed.getNodeName());
        launchTimes.discoveryVideoPlaybackFailed = l20 == null ? 0L : l20;
        // Despite its name, this field carries the per-node times.
        launchInfo.launchMode = launchTimes;
        String json = gson.toJson(launchInfo);
        // The event name is what consumers of the analytics log filter on.
        Analytics.INSTANCE.logCustomEvent("tiny_launch_info", json);
    }

}
