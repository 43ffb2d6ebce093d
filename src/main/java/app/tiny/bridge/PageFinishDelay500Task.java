/*
 * Posted 500 ms after page load. It writes back the playback status as a boolean, true only when
 * the status equals 1.
 */
package app.tiny.bridge;

import app.playback.PlaybackStats;

public final class PageFinishDelay500Task implements Runnable {
    public static final PageFinishDelay500Task INSTANCE = new PageFinishDelay500Task();

    @Override
    public final void run() {
        boolean statusOn = PlaybackStats.getStatus() == 1;
        PlaybackStats.setStatus(statusOn);
    }
}
