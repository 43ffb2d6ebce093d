/*
 * Maps a string to a named bucket. The prefix plus the platform name is hashed with the seed, and
 * the first map entry whose array holds that number names the result.
 */
package experiment.flags;

import app.common.StringHashUtil;
import app.system.AppEnvironment;

import java.util.Arrays;
import java.util.Map;

public final class ExperimentBucketResolver {
    public String prefix;
    public final int seed;
    public final Map<String, int[]> buckets;

    public final boolean containsBucket(int bucket, int[] bucketValues) {
        // binarySearch needs each array sorted ascending; on an unsorted array its result is
        // undefined.
        return Arrays.binarySearch(bucketValues, bucket) >= 0;
    }

    public final String resolveBucket() {
        int hashToBucket = StringHashUtil.hashToBucket(this.prefix + AppEnvironment.platformName, this.seed);
        // If two arrays share a number, the entry met first in the map's iteration order wins.
        for (Map.Entry<String, int[]> entry : this.buckets.entrySet()) {
            if (containsBucket(hashToBucket, entry.getValue())) {
                return entry.getKey();
            }
        }
        // When no entry matches, the result is an empty string, not null.
        return "";
    }

    public ExperimentBucketResolver(String prefix, int seed, String name, Map<String, int[]> buckets) {
        this.prefix = prefix;
        this.seed = seed;
        this.buckets = buckets;
    }
}
