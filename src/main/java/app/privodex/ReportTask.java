/*
 * Builds and sends one launch report on the executor that finish hands it to. It copies the reason
 * code, mode, jump URL, last node and discovery flag into a LaunchInfo, derives totalCost from the
 * node offsets according to the mode, copies every known node offset into LaunchTimes, and logs
 * the Gson JSON as one custom analytics event.
 */
package app.privodex;

import com.google.gson.Gson;

import net.ellazo.GsonHolder;
import app.log3.Analytics;

public final class ReportTask implements Runnable {
    /**
     * Fixed at construction; the tracker fields, by contrast, are read only when run executes.
     */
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
        // A missing jump URL is sent as an empty string rather than dropped from the JSON.
        if (jumpUrl == null) {
            jumpUrl = "";
        }
        launchInfo.jumpUrl = jumpUrl;
        // startLaunch does not reset currentNode, so this is the last node marked since the
        // tracker was created, which may come from an earlier launch when nothing was marked in
        // this one.
        launchInfo.finishStatus = tl.currentNode.getNodeName();
        launchInfo.enterDiscoveryPage = tl.getEnterDiscoveryPage();
        // For WARM the cost runs from activityCreateBegin to the last marked node: with
        // activityCreateBegin at 5 ms and the current node at 1200 ms it is 1195; a missing entry
        // counts as 0.
        if (launchInfo.mode == LaunchMode.WARM.getModel()) {
            Long lastNode = tl.nodeTimes.get(tl.currentNode.getNodeName());
            long lastNodeTime = lastNode == null ? 0L : lastNode;
            Long createBegin = tl.nodeTimes.get(LaunchNode.activityCreateBegin.getNodeName());
            launchInfo.totalCost = lastNodeTime - (createBegin == null ? 0L : createBegin);
        } else if (launchInfo.mode == LaunchMode.COLD.getModel()) {
            Long lastNode = tl.nodeTimes.get(tl.currentNode.getNodeName());
            launchInfo.totalCost = lastNode == null ? 0
                    : lastNode;
        } else {
            // HOT and UNKNOW report 0; a HOT launch is finished the moment it starts.
            launchInfo.totalCost = 0;
        }
        // Each field takes the offset stored under the node's name, with 0 when the node is not in
        // the map.
        LaunchInfo.LaunchTimes launchTimes = new LaunchInfo.LaunchTimes();
        Long frameworkAttachEnd = tl.nodeTimes.get(LaunchNode.frameworkAttachEnd.getNodeName());
        launchTimes.frameworkAttachEnd = frameworkAttachEnd == null ? 0L : frameworkAttachEnd;
        // The node is named frameworkOnCreateStart but its report field is frameworkCreateStart.
        Long frameworkCreateStart = tl.nodeTimes.get(LaunchNode.frameworkOnCreateStart.getNodeName());
        launchTimes.frameworkCreateStart = frameworkCreateStart == null ? 0L : frameworkCreateStart;
        Long frameworkCreateEnd = tl.nodeTimes.get(LaunchNode.frameworkCreateEnd.getNodeName());
        launchTimes.frameworkCreateEnd = frameworkCreateEnd == null ? 0L : frameworkCreateEnd;
        Long activityCreateBegin = tl.nodeTimes.get(LaunchNode.activityCreateBegin.getNodeName());
        launchTimes.activityCreateBegin = activityCreateBegin == null ? 0L : activityCreateBegin;
        Long activityCreateEnd = tl.nodeTimes.get(LaunchNode.activityCreateEnd.getNodeName());
        launchTimes.activityCreateEnd = activityCreateEnd == null ? 0L : activityCreateEnd;
        Long activityPageVisible = tl.nodeTimes.get(LaunchNode.activityPageVisible.getNodeName());
        launchTimes.activityPageVisible = activityPageVisible == null ? 0L : activityPageVisible;
        Long webViewLoadUrlStart = tl.nodeTimes.get(LaunchNode.webViewLoadUrlStart.getNodeName());
        launchTimes.webViewLoadUrlStart = webViewLoadUrlStart == null ? 0L : webViewLoadUrlStart;
        Long webViewLoadUrlEnd = tl.nodeTimes.get(LaunchNode.webViewLoadUrlEnd.getNodeName());
        launchTimes.webViewLoadUrlEnd = webViewLoadUrlEnd == null ? 0L : webViewLoadUrlEnd;
        Long h5VideoFirstFrame = tl.nodeTimes.get(LaunchNode.h5VideoFirstFrame.getNodeName());
        launchTimes.h5VideoFirstFrame = h5VideoFirstFrame == null ? 0L : h5VideoFirstFrame;
        Long h5PageLoadFinish = tl.nodeTimes.get(LaunchNode.h5PageLoadFinish.getNodeName());
        launchTimes.h5PageLoadFinish = h5PageLoadFinish == null ? 0L : h5PageLoadFinish;
        Long playbackFailed = tl.nodeTimes.get(LaunchNode.playbackFailed.getNodeName());
        launchTimes.playbackFailed = playbackFailed == null ? 0L : playbackFailed;
        Long enterInterestDiscovery = tl.nodeTimes.get(LaunchNode.enterInterestDiscovery.getNodeName());
        launchTimes.enterInterestDiscovery = enterInterestDiscovery == null ? 0L : enterInterestDiscovery;
        Long requestDiscoveryFeedStart = tl.nodeTimes.get(LaunchNode.requestDiscoveryFeedStart.getNodeName());
        launchTimes.requestDiscoveryFeedStart = requestDiscoveryFeedStart == null ? 0L : requestDiscoveryFeedStart;
        Long requestDiscoveryFeedEnd = tl.nodeTimes.get(LaunchNode.requestDiscoveryFeedEnd.getNodeName());
        launchTimes.requestDiscoveryFeedEnd = requestDiscoveryFeedEnd == null ? 0L : requestDiscoveryFeedEnd;
        Long parseDiscoveryDataStart = tl.nodeTimes.get(LaunchNode.parseDiscoveryDataStart.getNodeName());
        launchTimes.parseDiscoveryDataStart = parseDiscoveryDataStart == null ? 0L : parseDiscoveryDataStart;
        Long parseDiscoveryDataEnd = tl.nodeTimes.get(LaunchNode.parseDiscoveryDataEnd.getNodeName());
        launchTimes.parseDiscoveryDataEnd = parseDiscoveryDataEnd == null ? 0L : parseDiscoveryDataEnd;
        Long discoveryVideoFirstFrame = tl.nodeTimes.get(LaunchNode.discoveryVideoFirstFrame.getNodeName());
        launchTimes.discoveryVideoFirstFrame = discoveryVideoFirstFrame == null ? 0L : discoveryVideoFirstFrame;
        Long discoveryVideoPlaybackFailed = tl.nodeTimes.get(LaunchNode.discoveryVideoPlaybackFailed.getNodeName());
        launchTimes.discoveryVideoPlaybackFailed = discoveryVideoPlaybackFailed == null ? 0L : discoveryVideoPlaybackFailed;
        launchInfo.launchMode = launchTimes;
        // Gson writes the SerializedName keys, so the JSON uses model and launchNode for the mode
        // and timings.
        String json = gson.toJson(launchInfo);
        Analytics.INSTANCE.logCustomEvent("tiny_launch_info", json);
    }

}
