/*
 * Base for the runtime's dependency component; closing it closes its event store. Subclasses
 * supply both the store and the runtime.
 */
package transport.runtime;

import app.store.log.EventStore;

import java.io.Closeable;
import java.io.IOException;

public abstract class TransportRuntimeComponent implements Closeable {
    @Override
    public void close() throws IOException {
        getEventStore().close();
    }

    public abstract EventStore getEventStore();

    public abstract TransportRuntime getTransportRuntime();

    public interface Builder {
    }
}
