package app.hook;

/**
 * Hook of the framework's activity Instrumentation (ActivityThread internals, by reflection). The
 * maker's hook is not part of this tree and is not rebuilt: this installs nothing, and activities
 * start through the framework's own Instrumentation.
 */
public final class InstrumentationHook {
    private InstrumentationHook() {
    }

    public static void installInstrumentation() {
    }
}
