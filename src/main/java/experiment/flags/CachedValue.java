/*
 * Pairs a storage key with a name so callers can read and write one stored experiment value
 * through ExperimentPrefs.
 */
package experiment.flags;

public final class CachedValue {
    public final String key;
    public final String value;

    public final String resolve() {
        // A missing value comes back as null, because the lookup always passes null as the
        // default.
        return ExperimentPrefs.getOverrideOrNull$default(ExperimentPrefs.INSTANCE, this.key, this.value, null, 4);
    }

    public final void setValue(String newValue) {
        ExperimentPrefs.INSTANCE.setOverride(this.key, this.value, newValue);
    }

    public CachedValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
