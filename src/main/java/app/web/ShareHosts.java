/*
 * Holds two fixed lists of share host names, a primary list and a secondary list.
 */
package app.web;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ShareHosts {
    /**
     * listOf with one element and listOf with an array both give read-only lists, so these host
     * sets cannot be changed through them.
     */
    public static final List<String> primaryHosts = CollectionsKt.listOf("s.shortlink.example");
    public static final List<String> secondaryHosts = CollectionsKt.listOf(new String[]{"m.sharesite.example", "share.sharesite.example"});

    public static final List<String> getPrimaryHosts() {
        return primaryHosts;
    }

    public static final List<String> getSecondaryHosts() {
        return secondaryHosts;
    }
}
