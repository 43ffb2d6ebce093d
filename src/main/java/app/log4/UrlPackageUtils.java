package app.log4;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * Page packages for one event.
 */
public final class UrlPackageUtils {
    private UrlPackageUtils() {
    }

    /**
     * A copy of the page package that the event may change without changing the logger's page;
     * an empty one for null.
     */
    public static ClientEvent.UrlPackage toUrlPackage(ClientEvent.UrlPackage urlPackage) {
        ClientEvent.UrlPackage copy = new ClientEvent.UrlPackage();
        if (urlPackage != null) {
            try {
                MessageNano.mergeFrom(copy, MessageNano.toByteArray(urlPackage));
            } catch (InvalidProtocolBufferNanoException ignored) {
            }
        }
        return copy;
    }
}
