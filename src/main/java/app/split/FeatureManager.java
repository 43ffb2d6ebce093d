package app.split;

/**
 * The split feature manager, as SplitManager.getInstance hands it out.
 */
public interface FeatureManager {
}
