/*
 * Gathers photo ids into one process-wide set that keeps first-insertion order and drops
 * duplicates. Both entry points only add, so ids build up until the process ends, and the
 * synchronized wrapper lets callers on different threads add at the same time.
 */
package app.feed;

import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The ids of the photos the feeds have fetched so far in this process.
 */
public final class TinyFeedTracker {
    public static final TinyFeedTracker INSTANCE = new TinyFeedTracker();
    private static final Set<String> photoIds = Collections.synchronizedSet(new LinkedHashSet<String>());

    private TinyFeedTracker() {
    }

    public static void trackPhotoIds(Collection<String> ids) {
        if (ids != null) {
            photoIds.addAll(ids);
        }
    }

    public static void trackPhotos(List<TinyDiscoveryPhoto> photos) {
        if (photos != null) {
            for (TinyDiscoveryPhoto photo : photos) {
                // A photo whose id is null is skipped, while a null list or collection leaves the
                // set unchanged.
                if (photo.getPhotoId() != null) {
                    photoIds.add(photo.getPhotoId());
                }
            }
        }
    }
}
