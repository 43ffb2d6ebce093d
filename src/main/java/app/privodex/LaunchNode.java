/*
 * Named checkpoints of a launch; the name is the key under which LaunchTracker stores the first
 * time each checkpoint was reached, and the text reported as finishStatus.
 */
package app.privodex;

public enum LaunchNode {

    /**
     * Initial current node of a tracker, so a report before any mark shows unknow.
     */
    unknow("unknow"),
    frameworkAttachEnd("frameworkAttachEnd"),
    /**
     * Its name differs from the report key frameworkCreateStart; ReportTask maps between them.
     */
    frameworkOnCreateStart("frameworkOnCreateStart"),
    frameworkCreateEnd("frameworkCreateEnd"),
    activityCreateBegin("activityCreateBegin"),
    activityCreateEnd("activityCreateEnd"),
    activityPageVisible("activityPageVisible"),
    webViewLoadUrlStart("webViewLoadUrlStart"),
    webViewLoadUrlEnd("webViewLoadUrlEnd"),
    h5VideoFirstFrame("h5VideoFirstFrame"),
    h5PageLoadFinish("h5PageLoadFinish"),
    playbackFailed("playbackFailed"),
    enterInterestDiscovery("enterInterestDiscovery"),
    requestDiscoveryFeedStart("requestDiscoveryFeedStart"),
    requestDiscoveryFeedEnd("requestDiscoveryFeedEnd"),
    parseDiscoveryDataStart("parseDiscoveryDataStart"),
    parseDiscoveryDataEnd("parseDiscoveryDataEnd"),
    discoveryVideoFirstFrame("discoveryVideoFirstFrame"),
    discoveryVideoPlaybackFailed("discoveryVideoPlaybackFailed");

    public final String nodeName;

    LaunchNode(String nodeName) {
        this.nodeName = nodeName;
    }

    public final String getNodeName() {
        return this.nodeName;
    }
}
