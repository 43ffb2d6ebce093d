package app.web;

import arrays.Lists;

import java.util.List;

public final class ShareHosts {
    public static final List<String> primaryHosts = Lists.of("s.shortlink.example");
    public static final List<String> secondaryHosts = Lists.ofArray(new String[]{"m.sharesite.example", "share.sharesite.example"});

    /**
     * The getters return the same shared list instances on every call.
     */
    public static final List<String> getPrimaryHosts() {
        return primaryHosts;
    }

    public static final List<String> getSecondaryHosts() {
        return secondaryHosts;
    }
}
