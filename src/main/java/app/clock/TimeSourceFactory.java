/*
 * Builds clocks: a wall-clock source, or one counting from boot. Each call returns a new instance.
 */
package app.clock;

public abstract class TimeSourceFactory {
	public static final TimeSource createWallClock() {
		return (TimeSource) new SystemTimeSource();
	}

	public static final TimeSource createElapsedClock() {
		return (TimeSource) new ElapsedRealtimeSource();
	}
}
