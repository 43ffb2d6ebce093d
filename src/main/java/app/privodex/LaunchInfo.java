/*
 * Holds the values ReportTask collects from a finished LaunchTracker, with one nested object for
 * the per-node timings, in the shape Gson writes to the analytics event.
 */
package app.privodex;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of one launch report, which ReportTask serializes with Gson. The key name for each field
 * is given in its SerializedName.
 */
public class LaunchInfo {
    /**
     * Integer code of the FinishReason that ended the launch.
     */
    @SerializedName("reason")
    public int reason;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    /**
     * Name of the last node marked before the report, or unknow when none has been marked.
     */
    @SerializedName("finishStatus")
    public String finishStatus;
    /**
     * Written under the key model; holds the LaunchMode code, 1 for COLD through 4 for UNKNOW.
     */
    @SerializedName("model")
    public int mode;
    /**
     * Milliseconds: for COLD the current node's offset from launch start, for WARM that offset
     * minus activityCreateBegin's, otherwise 0.
     */
    @SerializedName("totalCost")
    public long totalCost;
    /**
     * Written under the key launchNode despite the field name.
     */
    @SerializedName("launchNode")
    public LaunchTimes launchMode;
    @SerializedName("enterDiscoveryPage")
    public int enterDiscoveryPage;

    /**
     * Each field is a node's offset in milliseconds from the launch start, or 0 when that node was
     * not recorded.
     */
    public static class LaunchTimes {
        @SerializedName("frameworkAttachEnd")
        public long frameworkAttachEnd;
        @SerializedName("frameworkCreateStart")
        public long frameworkCreateStart;
        @SerializedName("frameworkCreateEnd")
        public long frameworkCreateEnd;
        @SerializedName("activityCreateBegin")
        public long activityCreateBegin;
        @SerializedName("activityCreateEnd")
        public long activityCreateEnd;
        @SerializedName("activityPageVisible")
        public long activityPageVisible;
        @SerializedName("webViewLoadUrlStart")
        public long webViewLoadUrlStart;
        @SerializedName("webViewLoadUrlEnd")
        public long webViewLoadUrlEnd;
        @SerializedName("h5VideoFirstFrame")
        public long h5VideoFirstFrame;
        @SerializedName("h5PageLoadFinish")
        public long h5PageLoadFinish;
        @SerializedName("playbackFailed")
        public long playbackFailed;
        @SerializedName("enterInterestDiscovery")
        public long enterInterestDiscovery;
        @SerializedName("requestDiscoveryFeedStart")
        public long requestDiscoveryFeedStart;
        @SerializedName("requestDiscoveryFeedEnd")
        public long requestDiscoveryFeedEnd;
        @SerializedName("parseDiscoveryDataStart")
        public long parseDiscoveryDataStart;
        @SerializedName("parseDiscoveryDataEnd")
        public long parseDiscoveryDataEnd;
        @SerializedName("discoveryVideoFirstFrame")
        public long discoveryVideoFirstFrame;
        @SerializedName("discoveryVideoPlaybackFailed")
        public long discoveryVideoPlaybackFailed;
    }

}
