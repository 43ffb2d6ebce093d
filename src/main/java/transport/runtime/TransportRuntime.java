/*
 * Holds the process-wide transport component and turns send requests into uploads. initialize must
 * run before getInstance, which otherwise throws. dispatch stamps each request with wall-clock and
 * uptime times, pairs its backend with the event's priority, and passes both, with the callback,
 * to the uploader.
 */
package transport.runtime;

import android.content.Context;

import app.clock.TimeSource;
import app.destination.Destination;
import app.upload.BridgeEventDispatcher;
import app.warmup.Config;
import app.warmup.TaskDispatcher;

import java.util.Collections;
import java.util.Set;

import transport.api.Backend;
import transport.api.Encoding;

public class TransportRuntime implements Scheduler {
    /**
     * Set once by initialize; volatile so that the double-checked read sees a fully built
     * component.
     */
    public static volatile TransportRuntimeComponent component;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;
    public final BridgeEventDispatcher uploader;
    public final Config config;

    public Config getConfig() {
        return config;
    }

    public static TransportRuntime getInstance() {
        TransportRuntimeComponent current = component;
        if (current == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return current.getTransportRuntime();
    }

    public static Set<Encoding> getSupportedEncodings(BackendInfo backendInfo) {
        // This check is true for any non-null argument, so only null gets the single "proto"
        // encoding; other encodings are returned as a read-only view.
        if (backendInfo instanceof BackendInfo) {
            return Collections.unmodifiableSet(backendInfo.getEncodings());
        }
        return Collections.singleton(Encoding.of("proto"));
    }

    public static void initialize(Context context) {
        // After the first call builds the component, later calls do nothing, so the first context
        // passed is the one kept.
        if (component == null) {
            synchronized (TransportRuntime.class) {
                if (component == null) {
                    ComponentFactory.Builder builder = (ComponentFactory.Builder) ComponentFactory.builder();
                    builder.setContext(context);
                    component = builder.build();
                }
            }
        }
    }

    public final LogEvent createEventInfo(SendRequest sendRequest) {
        LogEvent.Builder builder = LogEvent.builder();
        // Both times are read when the request is dispatched, not when the event was created.
        builder.setEventMillis(this.wallClock.getTime());
        builder.setUptimeMillis(this.monotonicClock.getTime());
        builder.setTransportName(sendRequest.getTransportName());
        builder.setEncodedPayload(new EncodedPayload(sendRequest.getPayload(), sendRequest.getExtras()));
        builder.setCode(sendRequest.getEvent().getCode());
        return builder.build();
    }

    public Backend createBackend(BackendInfo backendInfo) {
        Set<Encoding> encodings = getSupportedEncodings(backendInfo);
        BackendRequest.Builder builder = BackendRequest.builder();
        builder.setBackendName("cct");
        // backendInfo must also be a Destination, or this cast throws.
        builder.setExtras(((Destination) backendInfo).getExtras());
        BackendRequest backendRequest = builder.build();
        return new BackendImpl(encodings, backendRequest, this);
    }

    public void dispatch(SendRequest sendRequest, Callback callback) {
        // The backend is paired with the event's own priority before the upload.
        this.uploader.upload(
                sendRequest.getBackend().withPriority(sendRequest.getEvent().getPriority()),
                createEventInfo(sendRequest), callback);
    }

    public TransportRuntime(TimeSource wallClock, TimeSource monotonicClock, BridgeEventDispatcher uploader, Config config, TaskDispatcher dispatcher) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.uploader = uploader;
        this.config = config;
        // Starting the dispatcher here means that building each runtime starts its dispatcher.
        dispatcher.start();
    }
}
