/*
 * Turns events into send requests. Each send packs the event with this transport's encoder, name,
 * transformer and encoding, then hands the request to the runtime, which forwards it for upload.
 * send behaves like sendWithCallback with a callback that does nothing.
 */
package transport.runtime;

import com.google.android.datatransport.Event;

import app.transform.Transformer;

import transport.api.Encoding;
import transport.api.Transport;

public final class EventTransport<T> implements Transport<T> {
    public final BackendRequest encoder;
    public final String transportName;
    public final Encoding encoding;
    public final Transformer transformer;
    public final Scheduler scheduler;

    public EventTransport(BackendRequest encoder, String transportName, Encoding encoding, Transformer transformer, Scheduler scheduler) {
        this.encoder = encoder;
        this.transportName = transportName;
        this.encoding = encoding;
        this.transformer = transformer;
        this.scheduler = scheduler;
    }

    public void send(Event<T> event) {
        sendWithCallback(event, Callback.NO_OP);
    }

    public void sendWithCallback(Event<T> event, Callback callback) {
        // The scheduler must be a TransportRuntime; any other Scheduler makes the cast at dispatch
        // throw ClassCastException.
        Scheduler scheduler = this.scheduler;
        SendRequest.Builder builder = SendRequest.builder();
        builder.setEncoder(this.encoder);
        builder.setEvent(event);
        builder.setTransportName(this.transportName);
        builder.setTransformer(this.transformer);
        builder.setEncoding(this.encoding);
        SendRequest request = builder.build();
        ((TransportRuntime) scheduler).dispatch(request, callback);
    }
}
