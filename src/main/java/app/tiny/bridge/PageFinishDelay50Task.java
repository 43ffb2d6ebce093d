/*
 * Posted 50 ms after page load. It writes back the playback status as a boolean, true only when
 * the status equals 1.
 */
package app.tiny.bridge;

import app.playback.PlaybackStats;

public final class PageFinishDelay50Task implements Runnable {
    public static final PageFinishDelay50Task INSTANCE = new PageFinishDelay50Task();

    @Override
    public final void run() {
        boolean statusOn = PlaybackStats.getStatus() == 1;
        PlaybackStats.setStatus(statusOn);
    }
}
