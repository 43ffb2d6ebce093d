/*
 * True while the process lifecycle is at least STARTED.
 */
package app.log4;

public final class ForegroundChecker {
    private ForegroundChecker() {
    }

    public static boolean isForeground() {
        return !AppState.isBackground();
    }
}
