/*
 * Lists why a launch measurement ended; ReportTask sends the integer code, from 1 to 9, as the
 * report's reason.
 */
package app.privodex;

public enum FinishReason {
    Timeout(1),
    firstFrame(2),
    onApplicationCreateEnd(3),
    onHotAcivityResume(4),
    onBackGround(5),
    playFailure(6),
    onH5PageLoadFinish(7),
    discoveryVideoFirstFrame(8),
    discoveryVideoPlayFailure(9);

    public final int reason;

    FinishReason(int reason) {
        this.reason = reason;
    }

    public final int getReason() {
        return this.reason;
    }
}
