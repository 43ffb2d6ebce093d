/*
 * Posted 200 ms after page load. It writes back the playback status as a boolean, true only when
 * the status equals 1.
 */
package app.tiny.bridge;

import app.playback.PlaybackStats;

public final class PageFinishDelay200Task implements Runnable {
    public static final PageFinishDelay200Task INSTANCE = new PageFinishDelay200Task();

    @Override
    public final void run() {
        boolean statusOn = PlaybackStats.getStatus() == 1;
        PlaybackStats.setStatus(statusOn);
    }
}
