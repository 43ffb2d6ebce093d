/*
 * Provides a wall-clock TimeSource, through the javax.inject Provider interface or the static
 * provideWallClock method. Each call creates a new SystemTimeSource through TimeSourceFactory. The
 * holder class creates its shared INSTANCE only when the holder is first used.
 */
package app.clock;

import java.util.Objects;
import javax.inject.Provider;

public final class WallClockProvider implements Provider<TimeSource> {
    @Override
    public TimeSource get() {
        return provideWallClock();
    }

    public static TimeSource provideWallClock() {
        TimeSource clock = TimeSourceFactory.createWallClock();
        Objects.requireNonNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }

    public static final class WallClockProviderHolder {
        public static final WallClockProvider INSTANCE = new WallClockProvider();
    }
}
