/*
 * Reads Android's elapsed time since boot in milliseconds, which counts deep sleep and ignores
 * wall-clock changes.
 */
package app.clock;

import android.os.SystemClock;

public class ElapsedRealtimeSource implements TimeSource {
	@Override
	public long getTime() {
		long timeDiff = SystemClock.elapsedRealtime();
		return timeDiff;
	}
}
