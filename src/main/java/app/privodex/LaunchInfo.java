package app.privodex;

import annotation.ConfigKey;

/**
 * Payload of one launch report, which ReportTask serializes with Gson. The key name for each field
 * is given in its ConfigKey.
 */
public class LaunchInfo {
    @ConfigKey("reason")
    public int reason;
    @ConfigKey("jumpUrl")
    public String jumpUrl;
    @ConfigKey("finishStatus")
    public String finishStatus;
    /**
     * Holds LaunchMode's int value rather than the enum.
     */
    @ConfigKey("model")
    public int mode;
    /**
     * Milliseconds. ReportTask derives this differently for each launch mode.
     */
    @ConfigKey("totalCost")
    public long totalCost;
    /**
     * Holds per-node offsets even though the field is named launchMode.
     */
    @ConfigKey("launchNode")
    public LaunchTimes launchMode;
    @ConfigKey("enterDiscoveryPage")
    public int enterDiscoveryPage;

    /**
     * Offset in milliseconds from the launch start for each LaunchNode, or 0 when the node was not
     * marked.
     */
    public static class LaunchTimes {
        @ConfigKey("frameworkAttachEnd")
        public long frameworkAttachEnd;
        @ConfigKey("frameworkCreateStart")
        public long frameworkCreateStart;
        @ConfigKey("frameworkCreateEnd")
        public long frameworkCreateEnd;
        @ConfigKey("activityCreateBegin")
        public long activityCreateBegin;
        @ConfigKey("activityCreateEnd")
        public long activityCreateEnd;
        @ConfigKey("activityPageVisible")
        public long activityPageVisible;
        @ConfigKey("webViewLoadUrlStart")
        public long webViewLoadUrlStart;
        @ConfigKey("webViewLoadUrlEnd")
        public long webViewLoadUrlEnd;
        @ConfigKey("h5VideoFirstFrame")
        public long h5VideoFirstFrame;
        @ConfigKey("h5PageLoadFinish")
        public long h5PageLoadFinish;
        @ConfigKey("playbackFailed")
        public long playbackFailed;
        @ConfigKey("enterInterestDiscovery")
        public long enterInterestDiscovery;
        @ConfigKey("requestDiscoveryFeedStart")
        public long requestDiscoveryFeedStart;
        @ConfigKey("requestDiscoveryFeedEnd")
        public long requestDiscoveryFeedEnd;
        @ConfigKey("parseDiscoveryDataStart")
        public long parseDiscoveryDataStart;
        @ConfigKey("parseDiscoveryDataEnd")
        public long parseDiscoveryDataEnd;
        @ConfigKey("discoveryVideoFirstFrame")
        public long discoveryVideoFirstFrame;
        @ConfigKey("discoveryVideoPlaybackFailed")
        public long discoveryVideoPlaybackFailed;
    }

}
