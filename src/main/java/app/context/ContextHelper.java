package app.context;

import android.app.Application;

/**
 * Keeps the application for code that has no context of its own.
 */
public final class ContextHelper {
    public static volatile Application application;

    private ContextHelper() {
    }

    public static void init(Application app) {
        application = app;
    }
}
