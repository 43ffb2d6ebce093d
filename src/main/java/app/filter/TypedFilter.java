package app.filter;

import proto.ProtoParser;

/**
 * Adds nothing to Filter and serves as a named subtype of it.
 */
public interface TypedFilter<T extends ProtoParser> extends Filter<T> {
}
