/*
 * Provides a clock that counts time since device boot, through the javax.inject Provider interface
 * or the static provideElapsedClock method. Each call builds a new ElapsedRealtimeSource through
 * TimeSourceFactory. The holder class creates its shared INSTANCE only when the holder is first
 * used.
 */
package app.clock;

import java.util.Objects;
import javax.inject.Provider;

public final class ElapsedClockProvider implements Provider<TimeSource> {
    @Override
    public TimeSource get() {
        return provideElapsedClock();
    }

    public static TimeSource provideElapsedClock() {
        TimeSource clock = TimeSourceFactory.createElapsedClock();
        // The factory always returns a new object here, so this check only matters if the factory
        // changes.
        Objects.requireNonNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }

    public static final class ElapsedClockProviderHolder {
        public static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
    }
}
