/*
 * Reads wall-clock milliseconds since the Unix epoch, which can jump when the device clock is
 * changed.
 */
package app.clock;

public class SystemTimeSource implements TimeSource {
    @Override
    public long getTime() {
        long now = System.currentTimeMillis();
        return now;
    }
}
