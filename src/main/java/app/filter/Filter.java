/*
 * Generic predicate accepting or rejecting a nano protobuf message given parameters.
 */
package app.filter;

import java.util.Map;

import com.google.protobuf.nano.MessageNano;

public interface Filter<T extends MessageNano> {
    boolean accept(T item, Map<String, String> params);
}
