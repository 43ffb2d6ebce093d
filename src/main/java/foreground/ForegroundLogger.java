package foreground;

import app.diagnostics.DebugInfo;

/**
 * Records each switch between foreground and background, with its time, in the crash
 * diagnostics.
 */
public final class ForegroundLogger {

    private ForegroundLogger() {
    }

    public static void report(boolean foreground) {
        DebugInfo.put("AppState", (foreground ? "foreground:" : "background:") + System.currentTimeMillis());
    }
}
