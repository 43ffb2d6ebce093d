/*
 * Sub-interface of Filter that adds no methods of its own.
 */
package app.filter;

import com.google.protobuf.nano.MessageNano;

public interface TypedFilter<T extends MessageNano> extends Filter<T> {
}
