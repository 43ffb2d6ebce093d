/*
 * Gives an experiment a sticky value. getValue returns the stored value if there is one; otherwise
 * it computes the bucket, stores it and returns it.
 */
package experiment.flags;

public final class ExperimentHolder {
    public ExperimentBucketResolver bucketResolver;
    public CachedValue cache;

    public ExperimentHolder(ExperimentConfig config) {
        // The id becomes the resolver prefix and the bucket count its seed.
        this.bucketResolver = new ExperimentBucketResolver(config.getId(), config.getBucketCount(), config.getName(), config.getBuckets());
        // The stored value is keyed by the id followed by the name.
        this.cache = new CachedValue(config.getId(), config.getName());
    }

    public final String getBucketValue() {
        return this.bucketResolver.resolveBucket();
    }

    public final String getValue() {
        String resolve = this.cache.resolve();
        if (resolve == null) {
            resolve = this.bucketResolver.resolveBucket();
            this.cache.setValue(resolve);
        }
        return resolve;
    }
}
