/*
 * Abstracts reading a clock, so callers can swap time sources; both shown implementations return
 * milliseconds.
 */
package app.clock;

public interface TimeSource {
	public abstract long getTime();
}
