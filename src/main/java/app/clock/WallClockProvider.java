package app.clock;

import app.inject.InstanceProvider;
import app.inject.NullChecks;

public final class WallClockProvider implements InstanceProvider<TimeSource> {
    @Override
    public TimeSource get() {
        return provideWallClock();
    }

    public static TimeSource provideWallClock() {
        TimeSource clock = TimeSourceFactory.createWallClock();
        // Throws instead of handing out null, so callers never receive a null clock.
        NullChecks.checkNotNull(clock, "Cannot return null from a non-@Nullable @Provides method");
        return clock;
    }

    /**
     * The holder class creates the shared instance the first time it is accessed.
     */
    public static final class WallClockProviderHolder {
        public static final WallClockProvider INSTANCE = new WallClockProvider();
    }
}
