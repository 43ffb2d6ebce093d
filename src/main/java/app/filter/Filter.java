package app.filter;

import java.util.Map;

import proto.ProtoParser;

public interface Filter<T extends ProtoParser> {
    /**
     * Decides on one parsed item, given its string parameter map.
     */
    boolean accept(T item, Map<String, String> params);
}
