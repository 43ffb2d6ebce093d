/*
 * Stand-in, not the app's code: the maker's hook of the framework's activity Instrumentation
 * (ActivityThread internals, by reflection), which is not part of this tree and is not rebuilt.
 * It installs nothing, and activities start through the framework's own Instrumentation.
 */
package app.hook;

public final class InstrumentationHook {
    private InstrumentationHook() {
    }

    public static void installInstrumentation() {
    }
}
