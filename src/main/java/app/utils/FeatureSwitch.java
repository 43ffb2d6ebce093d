package app.utils;

/**
 * The tiny web UI switch. When it is off, the tiny screens show no web UI and only start the
 * feature module load.
 */
public final class FeatureSwitch {
    public static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
