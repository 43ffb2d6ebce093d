package app.feed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of the photos the feeds have fetched so far in this process.
 */
public final class TinyFeedTracker {
    private static final Set<String> photoIds = Collections.synchronizedSet(new LinkedHashSet<String>());

    private TinyFeedTracker() {
    }

    public static void trackPhotoIds(Collection<String> ids) {
        if (ids != null) {
            photoIds.addAll(ids);
        }
    }
}
