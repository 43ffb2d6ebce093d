package app.info;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class StartupFlags {
    /**
     * Always null; every member is static.
     */
    public static final StartupFlags INSTANCE;
    public static CountDownLatch latch;
    public static boolean startUp;
    public static boolean abtest;
    public static boolean hotStart;
    public static boolean coldStart;
    public static boolean inited;
    public static boolean heavyConfig;
    public static boolean loaded;
    public static boolean preloaded;
    public static boolean patched;
    public static boolean ready;

    public static final boolean isStartUp() {
        return startUp;
    }

    public static final boolean isAbtest() {
        return abtest;
    }

    public static final boolean isHotStart() {
        return hotStart;
    }

    public static final boolean isColdStart() {
        return coldStart;
    }

    public static final boolean isInited() {
        return inited;
    }

    public static final boolean isHeavyConfig() {
        return heavyConfig;
    }

    public static final boolean isLoaded() {
        return loaded;
    }

    public static final boolean isPreloaded() {
        return preloaded;
    }

    public static final boolean isPatched() {
        return patched;
    }

    public static final boolean isReady() {
        return ready;
    }

    /**
     * The stage's request is over, whatever its outcome (its doFinally): sets the stage's flag,
     * which the loader cleared before the request, and releases whoever waits on the latch.
     */
    public static final void markStageBegin(String message) {
        StartupReporter reporter = StartupReporter.INSTANCE;
        setFlag(message, true);
        latch.countDown();
    }

    /**
     * The stage's config has come and been applied: sets its "Requested" flag, paired with the
     * stage as the startup-request report pairs them (abtest - patched, hotStart - inited,
     * coldStart - preloaded, startUp - ready, heavyConfig - loaded).
     */
    public static final void markStageEnd(String message) {
        StartupReporter reporter = StartupReporter.INSTANCE;
        switch (message) {
            case "abtest":
                patched = true;
                break;
            case "hotStart":
                inited = true;
                break;
            case "coldStart":
                preloaded = true;
                break;
            case "startUp":
                ready = true;
                break;
            case "heavyConfig":
                loaded = true;
                break;
            default:
                break;
        }
    }

    /**
     * Returns false on timeout. InterruptedException is rethrown unchecked.
     */
    public static final boolean awaitLatch(long timeoutSeconds) {
        try {
            StartupReporter reporter = StartupReporter.INSTANCE;
            return latch.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only five names are handled and matching is case-sensitive. Unknown names are ignored
     * silently, so inited, loaded, preloaded, patched and ready are never set here. A null name
     * throws NullPointerException.
     */
    public static final void setFlag(String name, boolean value) {
        switch (name) {
            case "startUp":
                startUp = value;
                break;
            case "abtest":
                abtest = value;
                break;
            case "hotStart":
                hotStart = value;
                break;
            case "coldStart":
                coldStart = value;
                break;
            case "heavyConfig":
                heavyConfig = value;
                break;
            default:
                break;
        }

    }

    /**
     * Behaves exactly like setFlag; no extra validation happens here.
     */
    public static final void setFlagChecked(String name, boolean value) {
        StartupReporter reporter = StartupReporter.INSTANCE;
        setFlag(name, value);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        INSTANCE = null;
        // Created once at class initialization with count 1, and never replaced in this class; the
        // first stage request to end counts it down.
        latch = new CountDownLatch(1);
    }
}
