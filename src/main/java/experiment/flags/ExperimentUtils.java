/*
 * Resolves a config's value with a fresh holder; storage, not the holder, keeps the value stable.
 */
package experiment.flags;

public class ExperimentUtils {
    public static String resolveValue(ExperimentConfig config) {
        return new ExperimentHolder(config).getValue();
    }
}
