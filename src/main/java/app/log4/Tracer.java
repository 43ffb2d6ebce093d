package app.log4;

import android.os.Trace;

/**
 * Named sections of the system trace around the logger's setup steps.
 */
public final class Tracer {
    private Tracer() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }

    public static void endSection(String name) {
        Trace.endSection();
    }
}
