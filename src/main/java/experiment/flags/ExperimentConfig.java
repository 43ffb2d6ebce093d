/*
 * Holds an experiment's id, name, bucket map and bucket count, which ExperimentHolder reads to
 * build its resolver and cached value.
 */
package experiment.flags;

import java.util.Map;

public class ExperimentConfig {
    public final String id;
    public final String name;
    public final Map<String, int[]> bucketMap;
    /**
     * This count is passed to ExperimentBucketResolver as its hash seed.
     */
    public final int bucketCount;

    public final Map<String, int[]> getBuckets() {
        return this.bucketMap;
    }

    public final int getBucketCount() {
        return this.bucketCount;
    }

    public final String getName() {
        return this.name;
    }

    public final String getId() {
        return this.id;
    }

    public ExperimentConfig(String id, String name, Map<String, int[]> buckets, int bucketCount) {
        this.id = id;
        this.name = name;
        this.bucketMap = buckets;
        this.bucketCount = bucketCount;
    }

    // Falls back to 1000 buckets when bit 8 of the defaults mask is set.
    public ExperimentConfig(String id, String name, Map buckets, int bucketCount, int defaults) {
        // For example, defaults 8 or 9 give 1000 whatever bucketCount is passed, while defaults 0
        // or 4 keep bucketCount.
        this(id, name, buckets, (defaults & 8) != 0 ? 1000 : bucketCount);
    }
}
