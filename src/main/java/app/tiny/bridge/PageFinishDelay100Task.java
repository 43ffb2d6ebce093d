/*
 * Posted 100 ms after page load. It writes back the playback status as a boolean, true only when
 * the status equals 1.
 */
package app.tiny.bridge;

import app.playback.PlaybackStats;

public final class PageFinishDelay100Task implements Runnable {
    public static final PageFinishDelay100Task INSTANCE = new PageFinishDelay100Task();

    @Override
    public final void run() {
        boolean statusOn = PlaybackStats.getStatus() == 1;
        PlaybackStats.setStatus(statusOn);
    }
}
