/*
 * Builds TransportRuntime instances from five providers. get reads each provider once per call and
 * passes the results to newInstance. Each call therefore makes a new runtime and, through that
 * runtime's constructor, starts the dispatcher it was given.
 */
package transport.runtime;

import javax.inject.Provider;

import app.clock.TimeSource;
import app.inject.Factory;
import app.upload.BridgeEventDispatcher;
import app.warmup.Config;
import app.warmup.TaskDispatcher;

public final class TransportRuntimeFactory implements Factory<TransportRuntime> {
    public final Provider<TimeSource> wallClock;
    public final Provider<TimeSource> monotonicClock;
    public final Provider<BridgeEventDispatcher> uploader;
    public final Provider<Config> config;
    public final Provider<TaskDispatcher> dispatcher;

    @Override
    public TransportRuntime get() {
        // Java evaluates the arguments left to right, so the providers are read in the order wall
        // clock, monotonic clock, uploader, config, dispatcher.
        return newInstance(this.wallClock.get(), this.monotonicClock.get(), this.uploader.get(), this.config.get(), this.dispatcher.get());
    }

    /**
     * A static helper equal to the constructor, for callers that want a factory object.
     */
    public static TransportRuntimeFactory create(Provider<TimeSource> wallClock, Provider<TimeSource> monotonicClock, Provider<BridgeEventDispatcher> uploader, Provider<Config> config, Provider<TaskDispatcher> dispatcher) {
        return new TransportRuntimeFactory(wallClock, monotonicClock, uploader, config, dispatcher);
    }

    public static TransportRuntime newInstance(TimeSource wallClock, TimeSource monotonicClock, BridgeEventDispatcher uploader, Config config, TaskDispatcher dispatcher) {
        // Usable without providers when all five dependencies are already at hand.
        TransportRuntime transportScheduler = new TransportRuntime(wallClock, monotonicClock, uploader, config, dispatcher);
        return transportScheduler;
    }

    public TransportRuntimeFactory(Provider<TimeSource> wallClock, Provider<TimeSource> monotonicClock, Provider<BridgeEventDispatcher> uploader, Provider<Config> config, Provider<TaskDispatcher> dispatcher) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.uploader = uploader;
        this.config = config;
        this.dispatcher = dispatcher;
    }
}
